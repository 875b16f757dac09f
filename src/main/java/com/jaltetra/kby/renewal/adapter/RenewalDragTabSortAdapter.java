/*
 * Pages a fixed set of RenewalWebFragment instances in an order, given as a list of tabIds, that
 * setTabs can change, so tabs can be reordered without creating new fragments. Each tabId maps to
 * one fragment and to one stable item id. getItem and getItemId both resolve a position through
 * getPageTitle, which returns the tabId. After a reorder, notifyDataSetChanged lets the pager ask
 * getItemPosition where each existing fragment now sits.
 */
package com.jaltetra.kby.renewal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.web.fragment.CommonWebFragment;
import com.jaltetra.kby.web.fragment.RenewalWebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenewalDragTabSortAdapter extends FragmentPagerAdapter {

    private RenewalWebFragment currentFragment;
    private Map<String, Fragment> fragmentsByTitle = new HashMap<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<String> allTabIds = new ArrayList<>();
    private int nextItemId = 1;
    private Map<String, Integer> itemIds = new HashMap<>();

    private List<String> lastTitles = new ArrayList<>();

    /**
     * fragmentList must have at least as many entries as menuTabs, since they are paired by index.
     * With a duplicate tabId the first item id is kept, but the later fragment replaces the
     * earlier one.
     */
    public RenewalDragTabSortAdapter(FragmentManager fm, List<RenewalWebFragment> fragmentList, List<MenuBean> menuTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        itemIds.clear();
        lastTitles.clear();
        tabTitles.clear();
        fragmentsByTitle.clear();
        for (int i = 0; i < menuTabs.size(); i++) {
            tabTitles.add(menuTabs.get(i).tabId);
            allTabIds.add(menuTabs.get(i).tabId);
            if (!itemIds.containsKey(menuTabs.get(i).tabId)) {
                // Ids start at 1 in first-seen order, so tabs [a, b, c] get 1, 2 and 3.
                itemIds.put(menuTabs.get(i).tabId, nextItemId++);
            }
            fragmentsByTitle.put(menuTabs.get(i).tabId, fragmentList.get(i));
        }
    }

    public RenewalWebFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Every tabId passed here needs a fragment and an id from the constructor, because both maps
     * are filled only there.
     */
    public void setTabs(List<MenuBean> tabs) {
        tabTitles.clear();
        for (MenuBean bean : tabs) {
            tabTitles.add(bean.tabId);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabTitles != null ? tabTitles.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentsByTitle.get(getPageTitle(position));
    }

    /**
     * 按tabId返回固定的itemId，栏目顺序变化后仍能复用对应的Fragment
     */
    @Override
    public long getItemId(int position) {
        return itemIds.size() > 0 ? itemIds.get(getPageTitle(position)) : super.getItemId(position);
    }

    /**
     * 这个方法会在调用notifyDataSetChange()方法时被调用，来判断Fragment是否发生变化
     */
    @Override
    public int getItemPosition(@NonNull final Object object) {
        CommonWebFragment fragment = (RenewalWebFragment) object;

        // Matching works only if the fragment's getTitle equals its tabId. Example: [a, b, c]
        // becomes [b, a, c]; b has oldPos 1 and newPos 0, so 0 is returned, c stays at 2 and is
        // unchanged, and a tab no longer listed gets POSITION_NONE.
        int oldPos = lastTitles.indexOf(fragment.getTitle());

        final int len = getCount();

        int newPos = -1;
        for (int i = 0; i < len; i++) {
            if (getPageTitle(i).equals(fragment.getTitle())) {
                newPos = i;
                break;
            }
        }

        return (newPos != -1 && newPos == oldPos) ? POSITION_UNCHANGED : ((newPos != -1) ? newPos : POSITION_NONE);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles != null ? tabTitles.get(position) : super.getPageTitle(position);
    }

    /**
     * 记录当前的标题顺序，供getItemPosition()比较位置是否变化
     */
    @Override
    public void notifyDataSetChanged() {
        // super runs before the snapshot, so getItemPosition calls made during it still compare
        // against the previous order.
        super.notifyDataSetChanged();
        lastTitles.clear();

        final int len = getCount();
        for (int i = 0; i < len; i++) {
            lastTitles.add((String) getPageTitle(i));
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Kept so getCurrentFragment returns the page the pager last made primary; it is null
        // until then.
        currentFragment = (RenewalWebFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
