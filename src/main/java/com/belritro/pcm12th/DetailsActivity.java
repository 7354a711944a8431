/*
 * Shows one coupon chosen by the "Category" and "item_pos" extras that CouponsActivity sends, with
 * tap handlers that copy the code and open the app link. When online it reads the static lists of
 * CouponsActivity, and when offline it reads the cached database rows. The position must therefore
 * point into whichever of the two CouponsActivity displayed. "tez" selects Tez data and any other
 * category selects PhonePe data, but only "tez" and "phonepe" set the header texts.
 */
package com.belritro.pcm12th;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belritro.pcm12th.database.DatabaseHandler;
import com.belritro.pcm12th.utils.AppConstants;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DetailsActivity extends AppCompatActivity {
    int item_pos;
    /**
     * app_link is set once in onCreate and opened by the link handler.
     */
    String category,app_link;
    private TextView codeTV;
    private TextView codeDetailTV;
    private TextView notHaveAccountTV;
    LinearLayout ll_back;
    InterstitialAd mInterstitialAd;
    AdView adView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Defaults to 0 when the extra is absent.
        item_pos = getIntent().getIntExtra("item_pos",0);
        category = getIntent().getStringExtra("Category");
        ll_back = findViewById(R.id.ll_back);
        notHaveAccountTV = findViewById(R.id.notHaveAccountTV);
        codeTV = findViewById(R.id.codeTV);
        codeDetailTV = findViewById(R.id.codeDetailTV);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // category comes from the data field of CouponsActivity and must not be null; any value
        // other than these two keeps the layout's own texts and leaves the title unchanged.
        if (category.equals("tez")){
            codeDetailTV.setText(getResources().getString(R.string.detailsGoogleTez));
            notHaveAccountTV.setText("Download Google Tez App");
            notHaveAccountTV.setTextColor(getResources().getColor(R.color.white));

            getSupportActionBar().setTitle("Coupons for Tez");
        } else if (category.equals("phonepe")){
            codeDetailTV.setText(getResources().getString(R.string.detailsGooglePhonepe));
            notHaveAccountTV.setText("Download PhonePe App");
            notHaveAccountTV.setTextColor(getResources().getColor(R.color.white));

            getSupportActionBar().setTitle("Coupons for PhonePe");
        }
        // The online branch needs the static list filled before this screen opens, as
        // CouponsActivity does before its rows can be tapped.
        if (AppConstants.checkInternetConnection(this)) {
            if (category.equals("tez")) {
                Log.d("devtag", "value tez ");
                codeTV.setText(CouponsActivity.beanShareAppList.get(item_pos).getCoupan_code());
                app_link = CouponsActivity.beanShareAppList.get(item_pos).getApp_link();
            }else{
                Log.d("devtag", "value phonepe ");
                codeTV.setText(CouponsActivity.beanPhonepeList.get(item_pos).getCoupan_code());
                app_link= CouponsActivity.beanPhonepeList.get(item_pos).getApp_link();
            }
        } else {
            if (category.equals("tez")) {
                Log.d("devtag", "value tez ");
                // Each lookup opens a fresh DatabaseHandler and reads the whole table, once for
                // the code and once for the link.
                codeTV.setText(new DatabaseHandler(DetailsActivity.this).getAllShareApps().get(item_pos).getCoupan_code());
                app_link= new DatabaseHandler(DetailsActivity.this).getAllShareApps().get(item_pos).getApp_link();

            }else{
                Log.d("devtag", "value phonepe ");
                codeTV.setText(new DatabaseHandler(DetailsActivity.this).getAllPhonepe().get(item_pos).getCoupan_code());
                app_link= new DatabaseHandler(DetailsActivity.this).getAllPhonepe().get(item_pos).getApp_link();

            }
        }
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The code serves as both the clip label and its text.
                ClipData clip = ClipData.newPlainText(codeTV.getText(),codeTV.getText() );
                clipboard.setPrimaryClip(clip);
                Toast.makeText(DetailsActivity.this, getResources().getString(R.string.getCode), Toast.LENGTH_SHORT).show();

            }
        });
        notHaveAccountTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link comes from column C of the sheet row; if no installed app handles the
                // URI, startActivity throws ActivityNotFoundException.
                intent.setData(Uri.parse(app_link));
                startActivity(intent);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout's back control acts like the system back key, which finishes this
                // screen.
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
