/*
 * Creates one EduClassificationFragment per category and passes it the category id under
 * "categoryId". The page count follows a list that only grows through addData. It uses
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed. Whenever the pager
 * sets its primary item, the position is passed to the optional OnPageSelectedListener.
 */
package com.jaltetra.kby.edu.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltetra.kby.beans.edu.ClassificationFirstResult;
import com.jaltetra.kby.edu.fragment.EduClassificationFragment;

import java.util.ArrayList;
import java.util.List;

public class EduClassificationPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ClassificationFirstResult.DatasBean> datas = new ArrayList<>();
    private OnPageSelectedListener listener;

    public EduClassificationPagerAdapter(FragmentManager fragmentManager, OnPageSelectedListener listener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
    }

    /**
     * Appends without notifying. ViewPager requires notifyDataSetChanged after the count changes,
     * so the caller must call it.
     */
    public void addData(List<ClassificationFirstResult.DatasBean> datas) {
        this.datas.addAll(datas);
    }

    public ClassificationFirstResult.DatasBean getItemBean(int position) {
        return datas.get(position);
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. Each
        // fragment gets only the category id.
        ClassificationFirstResult.DatasBean bean = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", bean.id);
        return EduClassificationFragment.newInstance(bundle);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
