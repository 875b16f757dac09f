package com.jaltetra.kby.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.record.screen.RecordUploadActivity;
import com.jaltetra.kby.record.screen.ScreenRecordActivity;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.calendar.RecordStepDatabase;
import app.dimen.ActivityNavigator;
import host.AppHost;
import host.LocalServer;

/** J26, J32, J33: voice clips, recording the sales process and its upload, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private String base;

    @Before
    public void pointAtStubServer() {
        base = LocalServer.startStubServer();
        ApiClient2.getInstance().reset();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** J26: the page asks for a clip of at most 30 s; hold, release, save: the page gets the uploaded path. */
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
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.matches("javascript:recorderResult\\('1','" + base + ".+\\.mp3','[1-9]\\d*'\\)"));
    }

    /** J32 + J33: the order page starts the recording; documents read, steps answered, passed, upload started. */
    @Test
    public void salesRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecordService recorder = Robolectric.buildService(RecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), recorder.onBind(null));
        WebView page = loggedInPage("h5/order/detail");
        host.step("js:kbcStartRecord:康保人寿|RO2025001|康泰终身重疾险|O1|1|P1");
        Activity screen = host.top();
        assertEquals(ScreenRecordActivity.class, screen.getClass());
        host.step("tap:tvPDFNext");
        host.screen("documents-read");
        host.step("tap:tvStartRecordVideo");
        shadowOf(screen).receiveResult(host.sentToSystem.get(host.sentToSystem.size() - 1), Activity.RESULT_OK, new Intent());
        host.settle(500);
        for (String answer : new String[]{"是的，我是本人", "不清楚", "清楚了", "是"}) {
            Bundle said = new Bundle();
            said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(answer)));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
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
        host.step("tap:tvUploadVideo");
        host.step("tap:继续上传"); // on mobile data
        host.settle(3000);
        host.screen("uploading");
        // the step info is saved on the server, which names the upload; the video goes to OSS
        assertTrue(!RecordStepDatabase.getInstance(app).getUploadId("RO2025001", "P1").isEmpty());
        assertEquals("javascript:saveVideo()", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** Agrees in the launch dialog, opens a page as the app does and logs in there as the login page does. */
    WebView loggedInPage(String path) throws Exception {
        host.launch(null);
        if (AppState.getInstance().cityId == -1) {
            host.step("tap:buttonOK");
        }
        ActivityNavigator.startCommonWebActivity(host.top(), base + path);
        host.settle(1500);
        HttpURLConnection c = (HttpURLConnection) new URL(base + "gateway/kbc-ucs/api/noauth/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"phone\":\"13800001001\",\"password\":\"demo1234\"}".getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        host.bridgeCall("kbLoginSuccess", JsonParser.parseString(body).getAsJsonObject().get("datas").toString());
        host.settle(1000);
        return AppHost.findType(host.roots(), WebView.class);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }
}
