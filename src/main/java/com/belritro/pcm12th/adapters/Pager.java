/*
 * Supplies a view pager with tab pages, each a TabFragment built from the matching entry of a
 * fixed two-title array, while the page count is whatever the caller passes to the constructor.
 */
package com.belritro.pcm12th.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belritro.pcm12th.app_intro.TabFragment;

public class Pager extends FragmentStatePagerAdapter {
    private int tabCount;
    private String title[] = {"पुस्तकें", "सोल्यूशन "};

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 have a title; any other position returns null.
        switch (position) {
            case 0:
                return TabFragment.newInstance(title[position]);

            case 1:
                return TabFragment.newInstance(title[position]);



            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
