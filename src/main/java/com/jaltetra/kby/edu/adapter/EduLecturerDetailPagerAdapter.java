/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager. Position i maps to
 * fragments.get(i) and titles[i]. The page count comes from the fragment list, so titles needs at
 * least as many entries.
 */
package com.jaltetra.kby.edu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EduLecturerDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public EduLecturerDetailPagerAdapter(@NonNull FragmentManager fm,
                                         List<Fragment> mFragments, String[] mTitles) {
        // With this behavior only the fragment on screen reaches RESUMED. Fragments on other pages
        // stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = mTitles;
        this.fragments = mFragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
        // After that, the FragmentManager reuses the instance it already has.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
