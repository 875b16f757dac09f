/*
 * Opens the full lecturer list screen. The title bar gives back navigation and a search button
 * that opens the course search page in the common web activity. The list itself is an
 * EduLecturerListFragment added to attentionLayout with "showWhat" set to "lecturer", the same
 * fragment the followed-lecturer screen uses with "focus".
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityEduLecturerListBinding;
import com.jaltetra.kby.edu.fragment.EduLecturerListFragment;
import com.jaltetra.kby.uibase.BaseActivity;

import app.dimen.ActivityNavigator;

import app.common.UrlBuilder;

public class EduLecturerListActivity extends BaseActivity {

    private ActivityEduLecturerListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduLecturerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // 初始化标题栏
        binding.attentionTitle
                .setTitleLeftImage(R.drawable.title_back_black)
                .setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .setSearchClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search page is a web page, built from a relative path by
                        // UrlBuilder.toFullUrl, not a native screen.
                        ActivityNavigator.startCommonWebActivity(EduLecturerListActivity.this, UrlBuilder.toFullUrl("course/searchIndex"));
                    }
                });
        // 加载列表碎片
        if (getSupportFragmentManager().findFragmentById(R.id.attentionLayout) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // This value makes the shared fragment show all lecturers instead of only the followed
        // ones.
        bundle.putString("showWhat", "lecturer");
        Fragment fragment = new EduLecturerListFragment();
        fragment.setArguments(bundle);
        // The fragment is added once in onCreate and capped at RESUMED, so it follows the
        // activity's own lifecycle up to the resumed state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.attentionLayout, fragment)
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }
}
