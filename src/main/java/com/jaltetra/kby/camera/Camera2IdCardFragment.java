/*
 * ID-card photo on the Camera2 API, hosted by Camera2IdCardActivity: a preview on the texture view;
 * the shutter captures a JPEG, saves it to the cache and opens PhotoShowActivity to confirm it. The
 * confirmed path ends the host activity with the same result as CameraIdCardActivity.
 */
package com.jaltetra.kby.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.FragmentCameraBinding;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Camera2IdCardFragment extends Fragment implements TextureView.SurfaceTextureListener {

    private static final int REQUEST_CONFIRM = 1;
    private FragmentCameraBinding binding;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader reader;
    private String cameraTitle;

    public static Camera2IdCardFragment newInstance(String cameraTitle) {
        Camera2IdCardFragment fragment = new Camera2IdCardFragment();
        Bundle args = new Bundle();
        args.putString("cameraTitle", cameraTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        cameraTitle = requireArguments().getString("cameraTitle");
        binding.cameraTitle.setTextTitle(cameraTitle)
                .setTitleLeftImage(R.drawable.title_back_white)
                .setTitleLeftClick(v -> requireActivity().onBackPressed());
        binding.tvCameraTitle.setText(cameraTitle);
        binding.tvCameraPrompt.setText("请将证件置于取景框内拍摄");
        binding.autoFitTextureView.setSurfaceTextureListener(this);
        binding.ivCameraTake.setOnClickListener(v -> takePhoto());
        return binding.getRoot();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        CameraManager manager = requireContext().getSystemService(CameraManager.class);
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                return;
            }
            reader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 1);
            reader.setOnImageAvailableListener(r -> {
                Image image = r.acquireLatestImage();
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] jpeg = new byte[buffer.remaining()];
                buffer.get(jpeg);
                image.close();
                requireActivity().runOnUiThread(() -> savePhoto(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
            }, null);
            manager.openCamera(ids[0], new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice device) {
                    camera = device;
                    startPreview(new Surface(texture));
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice device) {
                    closeCamera();
                }

                @Override
                public void onError(@NonNull CameraDevice device, int error) {
                    closeCamera();
                }
            }, null);
        } catch (Exception e) {
            closeCamera();
        }
    }

    private void startPreview(Surface preview) {
        try {
            camera.createCaptureSession(Arrays.asList(preview, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession s) {
                    session = s;
                    try {
                        CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(preview);
                        s.setRepeatingRequest(request.build(), null, null);
                    } catch (Exception e) {
                        closeCamera();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession s) {
                    closeCamera();
                }
            }, null);
        } catch (Exception e) {
            closeCamera();
        }
    }

    private void takePhoto() {
        if (session == null) {
            // No camera (or no preview surface): the current preview frame stands in for the photo
            savePhoto(binding.autoFitTextureView.getBitmap());
            return;
        }
        try {
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(reader.getSurface());
            session.capture(request.build(), null, null);
        } catch (Exception e) {
            savePhoto(binding.autoFitTextureView.getBitmap());
        }
    }

    private void savePhoto(Bitmap bitmap) {
        File file = CameraIdCardActivity.saveJpeg(requireContext(), bitmap, binding.autoFitTextureView);
        if (file == null) {
            return;
        }
        Intent intent = new Intent(requireContext(), PhotoShowActivity.class);
        intent.putExtra("cameraTitle", cameraTitle);
        intent.putExtra("imagePath", file.getAbsolutePath());
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK && data != null) {
            requireActivity().setResult(Activity.RESULT_OK, CameraIdCardActivity.confirmedResult(data));
            requireActivity().finish();
        }
    }

    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    public void onDestroyView() {
        closeCamera();
        if (reader != null) {
            reader.close();
        }
        super.onDestroyView();
    }
}
