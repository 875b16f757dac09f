/*
 * Shows a photo taken earlier, read from a file path in the launching intent, and lets the user
 * either leave or confirm it. If the user confirms, the same path is returned to the caller as the
 * activity result. onCreate reads the title and path extras, then decodes and displays the file,
 * then wires the buttons and the title bar. Both helpers read those fields, so the extras must be
 * read first.
 */
package com.jaltetra.kby.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityPhotoShowBinding;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jakewharton.rxbinding4.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

public class PhotoShowActivity extends BaseActivity {

    private ActivityPhotoShowBinding binding;
    private String cameraTitle;
    private String imagePath;

    /**
     * BitmapFactory.decodeFile returns null when the path is null or the file cannot be decoded.
     * The view is then given a null bitmap and shows nothing; it does not throw.
     */
    private void showPhoto() {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        binding.photoView.setImageBitmap(bitmap);
    }

    private void goBack(Unit x) throws Throwable {
        onBackPressed();
    }

    /**
     * The path goes back under "photoPath" with RESULT_OK, so the caller reads the confirmed photo
     * in onActivityResult. Leaving by back or by the title arrow sets no result, so the caller
     * gets the default cancelled result.
     */
    private void returnPhotoPath(Unit x) throws Throwable {
        Intent intent = new Intent();
        intent.putExtra("photoPath", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupActions() {
        // Clicks are throttled to one per second
        RxView.clicks(binding.tvReTackPhoto)
           .throttleFirst(1L, TimeUnit.SECONDS)
           .subscribe(this::goBack);
        RxView.clicks(binding.tvUseThisImage)
           .throttleFirst(1L, TimeUnit.SECONDS)
           .subscribe(this::returnPhotoPath);

        // The title-bar arrow does the same as the back button, but it is not throttled. The click
        // is reported to the analytics helper only after onBackPressed has run.
        binding.photoTitle.setTextTitle(cameraTitle)
           .setTitleLeftImage(R.drawable.title_back_white)
           .setTitleLeftClick(
              new View.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(View v) {
                      onBackPressed();
                      SensorsDataAutoTrackHelper.trackViewOnClick(v);
                  }
              }
           )
           .setTitleBgColor(ContextCompat.getColor(appContext, R.color.tran_p0));

        binding.photoTitle.setTopLineVisible(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras may be null if the caller omitted them. Neither value is checked here.
        cameraTitle = getIntent().getStringExtra("cameraTitle");
        imagePath = getIntent().getStringExtra("imagePath");
        showPhoto();
        setupActions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
