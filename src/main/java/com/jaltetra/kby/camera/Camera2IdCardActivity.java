/*
 * Hosts the ID-card camera screen: it inflates its layout through view binding and places a camera
 * fragment, built from the intent's cameraTitle, into the container.
 */
package com.jaltetra.kby.camera;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityCamera2Binding;
import com.jaltetra.kby.uibase.BaseActivity;

/**
 * 身份证拍照页面，承载相机 Fragment
 */
public class Camera2IdCardActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private ActivityCamera2Binding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCamera2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // cameraTitle is null when the caller sets no such extra, and it is passed on unchanged.
        String cameraTitle = getIntent().getStringExtra("cameraTitle");
        fragmentManager = getSupportFragmentManager();
        // replace runs on every onCreate, including recreation, so a new fragment takes the place
        // of any fragment restored into the container.
        fragmentManager.beginTransaction().replace(R.id.container,
                Camera2IdCardFragment.newInstance(cameraTitle)).commit();
    }
}
