/*
 * Offers two buttons, shows a banner ad, and makes the action bar's up arrow return to
 * HomePageActivity. Each button opens CouponsActivity and tells it which button was pressed
 * through the "TEZ" extra.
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

public class TejandPhonepeActivity extends AppCompatActivity {

    Button tez;
    Button phonepe;


    private AdRequest adBRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tez_layput);

        tez=findViewById(R.id.tez_BTN);
        phonepe=findViewById(R.id.phonepe_BTN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Earn");

        mAdView = findViewById(R.id.adView);
        adBRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adBRequest);


        tez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(TejandPhonepeActivity.this,CouponsActivity.class);
                // CouponsActivity receives "tez" here and "phonepe" from the other button, both
                // under the same key, so that value alone tells the two launches apart.
                i.putExtra("TEZ","tez");
                startActivity(i);
            }
        });
        phonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(TejandPhonepeActivity.this,CouponsActivity.class);
                i.putExtra("TEZ","phonepe");
                startActivity(i);
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up starts a new HomePageActivity and finishes this one, so this screen is not left on
        // the back stack; returning true reports the navigation as handled.
        Intent intent = new Intent(this,HomePageActivity.class);
        startActivity(intent);
        finish();
        return true;

    }
}
