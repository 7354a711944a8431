/*
 * Home screen with a banner ad and two buttons that lead to the learning and coupon sections.
 * Leaving it by back or by up opens BackForAllAppsActivity and finishes this screen.
 */
package com.belritro.pcm12th;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Entry screen. The learn button opens ClassActivity and the earn button opens
 * TejandPhonepeActivity.
 */
public class HomePageActivity extends AppCompatActivity {
    Button learn,earn;
    private AdView mAdView;
    private AdRequest adBRequest;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        learn = findViewById(R.id.learn_BTN);
        earn = findViewById(R.id.earn_BTN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // home_layout must contain the ad view; a request is built and loaded once each time the
        // screen is created.
        mAdView = findViewById(R.id.adView);
        adBRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adBRequest);
        learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent learn = new Intent(HomePageActivity.this,ClassActivity.class);
                startActivity(learn);
            }
        });
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent earn = new Intent(HomePageActivity.this,TejandPhonepeActivity.class);
                startActivity(earn);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The new screen starts before this one finishes, and super.onBackPressed then runs on an
        // activity that is already finishing.
        Intent i = new Intent(this,BackForAllAppsActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The same exit as the back key; returning true marks the up press as handled.
        Intent i = new Intent(this,BackForAllAppsActivity.class);
        startActivity(i);
        finish();
        return true;
    }
}
