/*
 * ID-card photo screen on the legacy camera API: a preview on the texture view; the shutter saves a
 * JPEG to the cache and opens PhotoShowActivity to confirm it. The confirmed path goes back to the
 * caller in Matisse's result form, as the web page's request 1003 reads it with obtainPathResult.
 */
package com.jaltetra.kby.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityCameraBinding;
import com.jaltetra.kby.uibase.BaseActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.dimen.ToastUtil;

/**
 * 身份证拍照页面（Camera API）
 */
public class CameraIdCardActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    private static final int REQUEST_CONFIRM = 1;
    private ActivityCameraBinding binding;
    private Camera camera;
    private String cameraTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cameraTitle = getIntent().getStringExtra("cameraTitle");
        binding.titleBar.setTextTitle(cameraTitle)
                .setTitleLeftImage(R.drawable.title_back_white)
                .setTitleLeftClick(v -> onBackPressed());
        binding.titleText.setText(cameraTitle);
        binding.promptText.setText("请将证件置于取景框内拍摄");
        binding.cameraPreview.setSurfaceTextureListener(this);
        binding.takePhotoButton.setOnClickListener(v -> takePhoto());
    }

    private void takePhoto() {
        if (camera == null) {
            // No camera (or no preview surface): the current preview frame stands in for the photo
            savePhoto(binding.cameraPreview.getBitmap());
            return;
        }
        try {
            camera.takePicture(null, null, (data, c) -> {
                savePhoto(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
                c.startPreview();
            });
        } catch (RuntimeException e) {
            // A capture is already in progress; this tap is ignored
        }
    }

    private void savePhoto(Bitmap bitmap) {
        File file = saveJpeg(this, bitmap, binding.cameraPreview);
        if (file == null) {
            ToastUtil.showShortToastText(appContext, "照片保存失败，请重试");
            return;
        }
        Intent intent = new Intent(this, PhotoShowActivity.class);
        intent.putExtra("cameraTitle", cameraTitle);
        intent.putExtra("imagePath", file.getAbsolutePath());
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    /** Saves the photo (or, with none, a blank frame of the preview's size) as a JPEG in the cache; null on failure. */
    static File saveJpeg(Context context, Bitmap bitmap, View preview) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1), Bitmap.Config.ARGB_8888);
        }
        File file = new File(context.getCacheDir(), "idcard_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The confirmed photo's path in Matisse's result form. */
    static Intent confirmedResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(data.getStringExtra("photoPath"));
        return new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, confirmedResult(data));
            finish();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        try {
            camera = Camera.open();
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
