/*
 * Shows one class's title in the action bar, with an up arrow that finishes the activity, and
 * pages its content through a Pager built with the count 2.
 */
package com.belritro.pcm12th;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belritro.pcm12th.adapters.Pager;
import com.belritro.pcm12th.dto.Contents;

/**
 * The two tabs of one class, books and solution; each TabFragment reads the class from this
 * activity's "OBJECT" extra.
 */
public class SubjectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        // The extra is required; without it the title lookup hits null.
        Contents contents = (Contents) getIntent().getSerializableExtra("OBJECT");
        getSupportActionBar().setTitle(contents.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new Pager(getSupportFragmentManager(), 2));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever activity started this one.
        finish();
        return true;
    }
}
