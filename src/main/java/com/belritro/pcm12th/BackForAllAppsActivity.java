/*
 * Hosts the app list fragment, built with the argument "apps", in the activity's full content
 * view.
 */
package com.belritro.pcm12th;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.belritro.pcm12th.fragment.AppsListFragment;

/**
 * Shows the maker's other apps in AppsListFragment.
 */
public class BackForAllAppsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AppsListFragment.newInstance("apps")).commit();
        }
    }
}
