package com.jaltetra.kby.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaltetra.kby.beans.record.RecordStepSQLBean;
import com.jaltetra.kby.beans.record.UploadRecordBean;
import com.jaltetra.kby.record.screen.RecordUploadActivity;
import com.jaltetra.kby.record.screen.ScreenRecordActivity;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.calendar.RecordStepDatabase;
import app.calendar.UploadRecordDb;
import app.dimen.ActivityNavigator;
import host.AppHost;
import host.AppTest;
import host.LocalServer;
import host.StartChainTest;

/** Voice clips, recording the sales process and its upload, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void pointAtStubServer() {
        base = LocalServer.startStubServer();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** The page asks for a clip of at most 30 s; hold, release, save: the page gets the uploaded path. */
    @Test
    public void voiceClip() throws Exception {
        WebView page = loggedInPage("h5/greet/voice");
        host.step("js:kbStartRecorder:30");
        assertEquals(RecordAudioActivity.class, host.top().getClass());
        View hold = host.find("recordView");
        touch(hold, MotionEvent.ACTION_DOWN);
        host.settle(1500);
        touch(hold, MotionEvent.ACTION_UP);
        host.settle(300);
        host.screen("voice-recorded");
        host.step("tap:tvSave");
        String js = AppHost.scripts(page).toString();
        assertTrue(js, AppHost.scripts(page).stream().anyMatch(s -> s.matches("javascript:recorderResult\\('1','" + base + ".+\\.mp3','[1-9]\\d*'\\)")));
    }

    /**
     * The order page starts the recording; documents read, steps answered with the front camera filming (the ID-card
     * step goes on once the card was recognised), passed; the video copied and uploaded.
     */
    @Test
    public void salesRecording() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        WebView page = loggedInPage("h5/order/detail");
        host.step("js:kbcStartRecord:康保人寿|RO2025001|康泰终身重疾险|O1|1|P1");
        host.run("allow;allow;allow;allow"); // storage, location, camera, microphone: each asked in turn
        Activity screen = host.top();
        assertEquals(ScreenRecordActivity.class, screen.getClass());
        PDFView pdf = (PDFView) host.find("pdfView");
        assertEquals(2, pdf.getPageCount()); // the order's terms
        host.step("tap:tvPDFNext");
        host.settle(1000);
        assertEquals(3, pdf.getPageCount()); // its notice
        // before recording: the documents and the agent's intro only, no state view over them
        String read = host.screen("documents-read");
        read = read.substring(read.lastIndexOf("DecorView")); // the recording screen's window
        assertTrue(read, read.contains("#tvAgentIntro") && !read.contains("PageStateView") && !read.contains("#tvNextStep") && !read.contains("#tvQualified"));
        host.step("tap:tvStartRecordVideo");
        host.step("answer"); // the user agrees to the screen capture
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap card = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
            card.eraseColor(Color.BLUE);
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.step("camera:" + picture); // the step's camera preview shows it
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, facing());
        String step = host.screen("first step");
        assertTrue(step, step.contains("#tvNextStep") && step.contains("#ivIDCard") && !step.contains("#tvAgentIntro") && !step.contains("#tvQualified"));
        host.step("say:是的，我是本人");
        host.step("tap:tvNextStep");
        assertTrue(host.screen("no card").contains("\"1/3\"")); // the ID-card step doesn't go on without a card
        host.run("tap:ivIDCard;camera:" + picture + ";tap:ivCameraTake;tap:tvUseThisImage");
        assertEquals("身份证识别成功", ((TextView) host.find("tvIdentifySuccess")).getText().toString());
        host.step("tap:tvNextStep");
        host.step("tap:ivSwitchCamera");
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, facing());
        for (String answer : new String[]{"不清楚", "清楚了", "是"}) {
            host.step("say:" + answer);
            host.step("tap:tvNextStep");
            if (answer.equals("不清楚")) {
                host.step("tap:buttonOK"); // an exit word: the step must be answered again
            }
        }
        host.screen("steps-done");
        assertEquals(3, RecordStepDatabase.getInstance(app).getSteps("RO2025001", "P1").size());
        host.step("tap:tvQualified");
        File video = new File(DirectoryUtils.getDoubleCacheDir(app, "RO2025001", "P1"), "RO2025001.mp4");
        assertTrue(video.length() > 0);
        assertEquals(RecordUploadActivity.class, host.top().getClass());
        assertEquals("javascript:saveVideo()", shadowOf(page).getLastEvaluatedJavascript());
        host.settle(3500); // the video settles and is copied to the gallery
        assertEquals("video/mp4", shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        host.step("tap:tvUploadVideo");
        host.step("tap:继续上传"); // on mobile data
        host.settle(3000);
        // the step info saved on the server names the upload; the video is in OSS, the page told, the record done
        String uploadId = RecordStepDatabase.getInstance(app).getUploadId("RO2025001", "P1");
        assertArrayEquals(Files.readAllBytes(video.toPath()), ossObject(uploadId));
        assertTrue(AppHost.scripts(page).contains("javascript:uploadVideoDown(RO2025001)"));
        assertEquals(100, UploadRecordDb.getInstance(app).getRecordByUploadId(uploadId).progress);
        // the uploaded order recorded again starts from no steps (its upload row has no title); 重录 keeps the new video
        String steps = "camera:" + picture + ";say:是的，我是本人;tap:ivIDCard;camera:" + picture
                + ";tap:ivCameraTake;tap:tvUseThisImage;tap:tvNextStep;say:清楚了;tap:tvNextStep;say:是;tap:tvNextStep";
        host.step("js:kbcStartRecord:康保人寿|RO2025001|康泰终身重疾险|O1|1|P1");
        host.run("tap:tvPDFNext;tap:tvStartRecordVideo;answer;" + steps + ";tap:tvReQualified;" + steps + ";tap:tvQualified;wait:3500");
        assertTrue(video.length() > 0);
        host.run("tap:tvUploadVideo;tap:继续上传;wait:3000");
        assertArrayEquals(Files.readAllBytes(video.toPath()), ossObject(RecordStepDatabase.getInstance(app).getUploadId("RO2025001", "P1")));
    }

    /** Resuming: at a later start home offers the pending upload; "继续上传" uploads it in parts, its floating view then opens the success page. */
    @Test
    public void pendingUploadResumesFromHome() throws Exception {
        loggedInPage("h5/order/detail");
        byte[] video = new byte[2_500_000];
        new Random(1).nextBytes(video);
        Files.write(new File(DirectoryUtils.getDoubleCacheDir(app, "RO2025001", "P1"), "RO2025001.mp4").toPath(), video);
        UploadRecordDb.getInstance(app).insertRecord(new UploadRecordBean("U1001", "RO2025001", "P1", "RU9001", "康保人寿", "康泰终身重疾险", "1", 3, ""));
        host.run("restart;tap:tvJump;tap:继续上传;wait:3000");
        assertArrayEquals(video, ossObject("RU9001"));
        host.step("tap:dragView");
        assertTrue(host.top().getIntent().getStringExtra("webViewUrl").matches(".*lpt/uploadVideoSuccess.*&orderCode=RO2025001"));
    }

    /** An order in parts: recording part P2 starts P2 afresh and keeps the steps part P1 recorded. */
    @Test
    public void recordingOnePartKeepsTheOtherPartsSteps() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        loggedInPage("h5/order/detail");
        RecordStepDatabase db = RecordStepDatabase.getInstance(app);
        for (String part : new String[]{"P1", "P2"}) {
            RecordStepSQLBean s = new RecordStepSQLBean();
            s.orderCode = "RO2025001";
            s.parentId = part;
            s.configId = "CF1";
            s.title = "身份确认";
            db.insertStep(s);
        }
        int partOne = db.getSteps("RO2025001", "P1").size();
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.step("js:kbcStartRecord:康保人寿|RO2025001|康泰终身重疾险|O1|1|P2");
        host.run("allow;allow;allow;allow;tap:tvPDFNext;tap:tvStartRecordVideo;answer");
        assertEquals(0, db.getSteps("RO2025001", "P2").size());
        host.run("camera:" + picture + ";say:是的，我是本人;tap:ivIDCard;camera:" + picture + ";tap:ivCameraTake;tap:tvUseThisImage;tap:tvNextStep");
        assertEquals(1, db.getSteps("RO2025001", "P2").size());
        assertEquals(partOne, db.getSteps("RO2025001", "P1").size());
    }

    /** A recording whose file can't be opened is reported as not started. */
    @Test
    public void recordingThatCannotStartSaysSo() {
        RecordService service = Robolectric.setupService(RecordService.class);
        assertFalse(service.startRecording("RO2025001", "P1", "missing/RO2025001.mp4"));
    }

    /** Which way the camera that the app opened last faces. */
    private static int facing() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(ShadowCamera.getLastOpenedCameraId(), info);
        return info.facing;
    }

    /** The order's video as the stub server's object store holds it. */
    private byte[] ossObject(String uploadId) throws Exception {
        try (InputStream in = new URL(base + "kby-app/doublerecord/RO2025001/" + uploadId + ".mp4").openStream()) {
            return in.readAllBytes();
        }
    }

    /** First start to home, opens a page from there as the app does and logs in there as the login page does. */
    WebView loggedInPage(String path) throws Exception {
        host.launch(null);
        host.run(StartChainTest.FIRST_START);
        ActivityNavigator.startCommonWebActivity(host.top(), base + path);
        host.settle(1500);
        host.logIn("13800001001");
        host.settle(1000);
        return host.webView();
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }
}
