package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowTextureView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the phone's camera device (android.hardware.Camera; Robolectric's own hands out empty photos): every
 * camera the app opens sees the picture of the host's last camera: step. Its preview shows it in the TextureView whose
 * texture the camera previews into, its preview callback gets it as an NV21 frame, and takePicture hands it over as
 * the JPEG. Registered in robolectric.properties for the start command (package host) and the job tests.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    /** What is in front of the cameras: the last camera: step's picture, or nothing yet (a dark frame). */
    private static Bitmap scene;
    private static final List<CameraStandIn> previewing = new ArrayList<>();

    @RealObject
    private Camera camera;
    private SurfaceTexture texture;

    /** The host starts afresh: nothing in front of the cameras, none previewing; the phone has a back camera (0) and a front one (1). */
    static void reset() {
        scene = null;
        previewing.clear();
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        addCameraInfo(0, back);
        addCameraInfo(1, front);
    }

    /** The cameras see this picture; each previewing camera delivers it to its preview callback. False when none previews. */
    static boolean show(Bitmap picture) {
        scene = picture;
        for (CameraStandIn c : new ArrayList<>(previewing)) {
            Camera.Size size = c.camera.getParameters().getPreviewSize();
            int w = size.width, h = size.height;
            int[] px = new int[w * h];
            c.frame(size).getPixels(px, 0, w, 0, 0, w, h);
            // NV21: the brightness of each pixel, then neutral colour
            byte[] nv21 = new byte[w * h * 3 / 2];
            Arrays.fill(nv21, (byte) 128);
            for (int i = 0; i < w * h; i++) {
                nv21[i] = (byte) ((299 * Color.red(px[i]) + 587 * Color.green(px[i]) + 114 * Color.blue(px[i])) / 1000);
            }
            c.invokePreviewCallback(nv21);
        }
        return !previewing.isEmpty();
    }

    /** What the camera sees, at one of its sizes. */
    private Bitmap frame(Camera.Size size) {
        if (scene == null) {
            Bitmap dark = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            dark.eraseColor(Color.BLACK);
            return dark;
        }
        return Bitmap.createScaledBitmap(scene, size.width, size.height, true);
    }

    @Implementation
    protected void setPreviewTexture(SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        if (!previewing.contains(this)) {
            previewing.add(this);
        }
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        previewing.remove(this);
    }

    @Implementation
    @Override
    protected void release() {
        stopPreview();
        super.release();
    }

    /** The shutter: the preview stops (as on a device), the raw callback gets no data, the JPEG callback the picture. */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        stopPreview();
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(camera.getParameters().getPictureSize()).compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null) {
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** A TextureView shows the picture of the camera that previews into its texture (no hardware layers here). */
    @Implements(TextureView.class)
    public static class Preview extends ShadowTextureView {

        @RealObject
        private TextureView view;

        @Implementation
        protected void draw(Canvas canvas) {
            for (CameraStandIn c : previewing) {
                if (c.texture != null && c.texture == view.getSurfaceTexture()) {
                    Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
                    canvas.drawBitmap(c.frame(c.camera.getParameters().getPreviewSize()), null, box, null);
                }
            }
        }
    }
}
