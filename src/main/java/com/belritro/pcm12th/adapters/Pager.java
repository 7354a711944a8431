package com.belritro.pcm12th.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belritro.pcm12th.app_intro.TabFragment;

/**
 * Pager for two tabs; getItem builds only positions 0 and 1, so a tabCount above two makes the
 * extra pages return null.
 */
public class Pager extends FragmentStatePagerAdapter {
    private int tabCount;
    private String title[] = {"पुस्तकें", "सोल्यूशन "};

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // The tab label comes from title by position, so title order must match the tab
                // order.
                TabFragment tab1 = TabFragment.newInstance(title[position]);
                return tab1;

            case 1:
                TabFragment tab2 = TabFragment.newInstance(title[position]);
                return tab2;



            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
