/*
 * Shows a two-column grid of classes 6 to 12 under a banner ad, and opens SubjectActivity with the
 * entry that was tapped. onCreate first asks for permission to write to external storage. It then
 * builds the list in prepareDataSource before the adapter and the click handler receive it, so
 * both index the same list. When onRequestPermissionsResult reports a refusal, a "REQUEST" flag is
 * stored in the default shared preferences. On later launches loadPrefs reads that flag so that
 * onCreate asks again.
 */
package com.belritro.pcm12th;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belritro.pcm12th.adapters.RecyclerViewAd;
import com.belritro.pcm12th.dto.Contents;
import com.belritro.pcm12th.utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ClassActivity extends AppCompatActivity {
    /**
     * Request code that links requestPermission to the matching case in
     * onRequestPermissionsResult; results with any other code pass through the switch untouched.
     */
    private static final int STORAGE_REQUEST =111 ;
    private RecyclerView recyclerView;
    /**
     * Filled once by prepareDataSource; its order is both the grid order and the index used when
     * an item is tapped.
     */
    private ArrayList<Contents> subjectsList;
    private AdRequest adBRequest;
    private AdView mAdView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main1);
        // On API 23 and later without the grant, the system dialog is requested; below API 23
        // checkPermission always returns true, so nothing is asked.
        if(!checkPermission()){
            requestPermission();
        }
        // The stored flag is true only after an earlier refusal, and in that case a request is
        // made here as well, independent of the check above.
        if (loadPrefs()) {
            requestPermission();
        }
        // getSupportActionBar() returns null when the theme has no action bar, so these calls need
        // a theme that provides one.
        getSupportActionBar().setTitle("6 से 12 वीं कक्षा सभी विषय");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = findViewById(R.id.adView);
        adBRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adBRequest);
        prepareDataSource();
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so the seven entries fill four rows and the last row holds only class 12.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new RecyclerViewAd(subjectsList,this,false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ClassActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Intent intent =new Intent(ClassActivity.this, SubjectActivity.class);
                // putExtra accepts Contents only because it is Serializable or Parcelable; the
                // position indexes subjectsList directly, so the list must keep the order the
                // adapter was given.
                intent.putExtra("OBJECT",subjectsList.get(position));
                intent.putExtra("ACTIVITY",true);
                // CLEAR_TOP removes any activities above an existing SubjectActivity in the task
                // instead of stacking another copy, and NO_ANIMATION suppresses the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }));

    }

    /**
     * Creates a fresh list on each call, so calling it again drops the earlier entries; the
     * entries run from class 6 to class 12 in that order, each with its own class drawable and the
     * shared appbar drawable.
     */
    private void prepareDataSource() {
        subjectsList = new ArrayList<>();

        subjectsList.add(new Contents("कक्षा 6वीं","1tf3iELcjsuo7cvCVNYYaG2d3tEFNpdWE",R.drawable.class_6th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 7वीं","1LD0z-IjMQfKTeKLI5ENeBGc5myxFBB3l",R.drawable.class_7th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 8वीं","1V_pHGlZvScr0AJc9luG1x0ahYIysHads",R.drawable.class_8th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 9वीं","0B4el2f4hxGJ4WTYtQWhXOHFJbHM",R.drawable.class_9th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 10वीं","0B4el2f4hxGJ4b2ZNZERER0t0Z3M",R.drawable.class_10th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 11वीं","0B4el2f4hxGJ4VEhyeHJIXy0zRTQ",R.drawable.class_11th,R.drawable.appbar, true, -1));
        subjectsList.add(new Contents("कक्षा 12वीं","0B4el2f4hxGJ4LXJtd0JZejBsSU0",R.drawable.class_12th,R.drawable.appbar, true, -1));
    }

    public boolean checkPermission(){
        // Runtime permissions begin at API 23; older devices grant the permission at install time,
        // so this returns true.
        if(Build.VERSION.SDK_INT>=23){
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {

                return true;
            }
        } else {
            return true;
        }
    }
    public boolean loadPrefs() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getBoolean("REQUEST", false);
    }
    /**
     * The request uses code STORAGE_REQUEST, and its result is delivered to onRequestPermissionsResult.
     */
    public void requestPermission() {
        // Both branches make the same request, so whether a rationale would be shown does not
        // change what is asked.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST:

                // Only one permission is requested, so the first result decides. An empty array,
                // as when the request is interrupted, counts as a refusal. A grant leaves any
                // earlier flag set.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



                } else {
                    // Remember that the permission was refused
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("REQUEST", true);
                    // commit writes synchronously, so the flag is saved before a later launch
                    // reads it in loadPrefs.
                    editor.commit();
                }
                break;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up always opens ClassActivity and finishes this screen, whatever screen started it.
        Intent mainintent =  new Intent(ClassActivity.this, ClassActivity.class);
        startActivity(mainintent);
        finish();
        return true;
    }

}
