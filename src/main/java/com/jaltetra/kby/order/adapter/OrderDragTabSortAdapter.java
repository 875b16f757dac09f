/*
 * Pages one OrderWebFragment per MenuBean tab and lets the tab order change without recreating
 * fragments. Every lookup is keyed by tabId: the constructor maps each tabId to its fragment and
 * to a stable numeric id, and updateTabs only swaps in a new order of tabIds. The overridden
 * notifyDataSetChanged then lets getItemPosition compare each live fragment's old place in
 * titlesBuffer with its new place in titles. setPrimaryItem keeps the shown page for
 * getCurrentFragment.
 */
package com.jaltetra.kby.order.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltetra.kby.beans.order.MenuBean;
import com.jaltetra.kby.web.fragment.OrderWebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDragTabSortAdapter extends FragmentPagerAdapter {
    private Map<String, Fragment> fragmentsByTitle = new HashMap<>();
    private List<String> titles = new ArrayList<>();
    private List<String> allTitles = new ArrayList<>();
    /**
     * Ids start at 1 in order of first appearance, e.g. tabs [A, B, C] get 1, 2, 3;
     * FragmentPagerAdapter tags fragments by getItemId, so a moved tab keeps its fragment.
     */
    private int itemIdCounter = 1;
    private Map<String, Integer> itemIdMap = new HashMap<>();
    private List<String> titlesBuffer = new ArrayList<>();
    private OrderWebFragment currentFragment;

    public OrderWebFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * getItem and getItemId still read the constructor's maps, so every tabId passed here must
     * also have been given to the constructor.
     */
    public void updateTabs(List<MenuBean> tabs) {
        titles.clear();
        for (MenuBean m : tabs) {
            titles.add(m.tabId);
        }
        notifyDataSetChanged();
    }

    public OrderDragTabSortAdapter(@NonNull FragmentManager fm,
                                   List<OrderWebFragment> fragmentsList,
                                   List<MenuBean> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        itemIdMap.clear();
        titlesBuffer.clear();
        titles.clear();
        fragmentsByTitle.clear();
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).tabId);
            allTitles.add(tabs.get(i).tabId);
            if (!itemIdMap.containsKey(tabs.get(i).tabId)) {
                itemIdMap.put(tabs.get(i).tabId, itemIdCounter++);
            }
            // fragmentsList is read by the same index as tabs, so the two lists must line up; a
            // repeated tabId keeps its first id but takes the later fragment.
            fragmentsByTitle.put(tabs.get(i).tabId, fragmentsList.get(i));
        }

    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentsByTitle.get(getPageTitle(position));
    }

    @Override
    public long getItemId(int position) {
        return itemIdMap.size() > 0 ? itemIdMap.get(getPageTitle(position)) : super.getItemId(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        OrderWebFragment fragment = (OrderWebFragment) object;
        // Runs inside super.notifyDataSetChanged before titlesBuffer is refreshed, so oldPos is
        // the previous place. E.g. [A, B, C] reordered to [C, A, B]: A moves from 0 to 1 and
        // returns 1, a tabId no longer listed gives POSITION_NONE, and an unmoved one gives
        // POSITION_UNCHANGED. fragment.getTitle() must equal the tabId.
        int oldPos = titlesBuffer.indexOf(fragment.getTitle());
        int newPos = -1;
        for (int i = 0, count = getCount(); i < count; i++) {
            if (getPageTitle(i).equals(fragment.getTitle())) {
                newPos = i;
                break;
            }
        }
        if (newPos == -1 || newPos != oldPos) {
            return newPos >= 0 ? newPos : POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        titlesBuffer.clear();
        for (int i = 0, count = getCount(); i < count; i++) {
            titlesBuffer.add((String) getPageTitle(i));
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (OrderWebFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
