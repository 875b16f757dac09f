/*
 * Serves a fixed list of fragments and tab titles to a ViewPager. Both are indexed by the same
 * position.
 */
package com.jaltetra.kby.poster.dapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PosterIndexPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public PosterIndexPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        // Only the visible fragment reaches RESUMED. Off-screen fragments stay at STARTED at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = list;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments, so titles must have at least as many entries.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
