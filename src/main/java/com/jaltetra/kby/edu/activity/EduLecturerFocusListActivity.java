/*
 * Opens a screen that lists the lecturers the user follows. It sets the title and back action,
 * then adds an EduLecturerListFragment into attentionLayout with "showWhat" set to "focus", so the
 * fragment picks which list to show from that argument.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityEduLecturerFocusListBinding;
import com.jaltetra.kby.edu.fragment.EduLecturerListFragment;
import com.jaltetra.kby.uibase.BaseActivity;

public class EduLecturerFocusListActivity extends BaseActivity {

    private ActivityEduLecturerFocusListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduLecturerFocusListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // 初始化标题栏
        binding.attentionTitle
                .setTitles(getString(R.string.edu_my_focus))
                .setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        // 加载通用的列表容器
        if (getSupportFragmentManager().findFragmentById(R.id.attentionLayout) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // EduLecturerListActivity passes "lecturer" in the same key, so this value alone sets the
        // two screens apart.
        bundle.putString("showWhat", "focus");
        Fragment fragment = new EduLecturerListFragment();
        fragment.setArguments(bundle);
        // The max lifecycle RESUMED lets the fragment reach the resumed state once the transaction
        // commits.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.attentionLayout, fragment)
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }
}
