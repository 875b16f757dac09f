package com.jaltetra.kby.record.screen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.record.ConfigListBean;
import com.jaltetra.kby.beans.record.DownloadPdfBean;
import com.jaltetra.kby.beans.record.RecordStateEvent;
import com.jaltetra.kby.beans.record.RecordStepSQLBean;
import com.jaltetra.kby.beans.record.RemoteNextEvent;
import com.jaltetra.kby.camera.CameraIdCardActivity;
import com.jaltetra.kby.databinding.ActivityScreenRecordBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.record.RecordLoadingDialog;
import com.jaltetra.kby.record.RecordService;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.record.RecordWhiteConfirmDialog;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.zhihu.matisse.Matisse;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calendar.RecordStepDatabase;
import app.common.UserSession;
import app.dimen.ActivityNavigator;
import app.dimen.ToastUtil;
import download.DownloadCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import reading.ReadingController;

/**
 * Records the sales process of one order: the product documents are downloaded and read, then the
 * screen is recorded into <order>/<parent>/<order>.mp4 while the server's steps are shown one by
 * one; each step's answer is checked against its keywords and kept in RecordStepDatabase. At the
 * end the agent passes the recording (to the upload screen) or redoes a step or all of it. While
 * recording, the camera's preview (front first) shows in the step's camera container; a step with
 * showIdCard "1" goes on only once a photo of the ID card was recognised by the server.
 */
public class ScreenRecordActivity extends BaseActivity implements ReadingController, TextureView.SurfaceTextureListener {
    private static final int REQ_CAPTURE = 1011;
    private static final int REQ_ID_CARD = 1012;

    private ActivityScreenRecordBinding binding;
    private String companyName, orderNumber, productName, orderId, insureNum, parentId;
    private List<ConfigListBean> configs = new ArrayList<>();
    private List<DownloadPdfBean> pdfs = new ArrayList<>();
    private int pdfIndex;
    private boolean pdfDownloaded;
    private int step = -1;
    /** Set while one step is recorded again from the finish list. */
    private boolean redoOne;
    private RecordStepSQLBean current;
    private long recordStartMs, stepStartMs;
    private RecordService.ServiceBinder recorder;
    private SpeechRecognizer speech;
    private Camera camera;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private TextureView cameraPreview;
    private SurfaceTexture previewTexture;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recorder = (RecordService.ServiceBinder) service;
            RecordStepDatabase.getInstance(ScreenRecordActivity.this).deleteSteps(orderNumber, parentId);
            startRecording();
            showStep(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            recorder = null;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScreenRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        Intent it = getIntent();
        companyName = it.getStringExtra("companyName");
        orderNumber = it.getStringExtra("orderNumber");
        productName = it.getStringExtra("productName");
        orderId = it.getStringExtra("orderId");
        insureNum = it.getStringExtra("insureNum");
        parentId = it.getStringExtra("parentId");

        binding.tvTitle.setText(productName);
        binding.tvAgentIntro.setText("您好，我是" + companyName + "的保险销售人员" + UserSession.getInstance().getUserName()
                + "，工号" + UserSession.getInstance().getAgentCode() + "，现在为您办理" + productName + "的投保。");
        binding.rlRecordLayout.setVisibility(View.GONE);
        binding.rlFinishStep.setVisibility(View.GONE);
        binding.tvStartRecordVideo.setText("开始录制");
        binding.tvStartRecordVideo.setEnabled(false);
        binding.tvQualified.setText("合格");
        binding.tvReQualified.setText("重录");
        binding.rvSpeakHint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFinishStepList.setLayoutManager(new LinearLayoutManager(this));

        binding.tvPDFPrevious.setOnClickListener(v -> showPdf(pdfIndex - 1));
        binding.tvPDFNext.setOnClickListener(v -> showPdf(pdfIndex + 1));
        binding.tvStartRecordVideo.setOnClickListener(v -> requestCapture());
        binding.tvNextStep.setOnClickListener(v -> nextStep());
        binding.ivRespeak.setOnClickListener(v -> listen());
        binding.tvQualified.setOnClickListener(v -> finishRecord());
        binding.tvReQualified.setOnClickListener(v -> redoAll());
        binding.ivExitRecord.setOnClickListener(v -> onBackPressed());
        binding.ivSwitchCamera.setOnClickListener(v -> switchCamera());
        binding.ivIDCard.setOnClickListener(v -> takeIdCard());
        loadSteps();
    }

    private Map<String, Object> orderParams() {
        Map<String, Object> p = new HashMap<>();
        p.put("orderCode", orderNumber);
        p.put("parentId", parentId);
        return p;
    }

    private void loadSteps() {
        ApiClient2.getInstance().getApiService()
                .listDoubleRecordConfigs(JsonUtil.getInstance().buildRequestBodyOrEmpty(orderParams()))
                .flatMap(r -> {
                    configs = r.datas == null ? new ArrayList<>() : r.datas;
                    return ApiClient2.getInstance().getApiService()
                            .getInsureProductListPdf(JsonUtil.getInstance().buildRequestBodyOrEmpty(orderParams()));
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    pdfs = r.datas == null ? new ArrayList<>() : r.datas;
                    if (pdfs.isEmpty()) {
                        binding.rlPDFLayout.setVisibility(View.GONE);
                        binding.tvStartRecordVideo.setEnabled(!configs.isEmpty());
                    } else {
                        showPdf(0);
                    }
                }, e -> ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(e.getMessage()) ? "获取双录配置失败" : e.getMessage()));
    }

    /** Shows document i, downloading it first; recording may start once every document was open. */
    private void showPdf(int i) {
        if (i < 0 || i >= pdfs.size()) return;
        pdfIndex = i;
        DownloadPdfBean pdf = pdfs.get(i);
        binding.tvPDFTitle.setText(pdf.productName);
        binding.tvPDFProgress.setText((i + 1) + "/" + pdfs.size());
        File file = new File(DirectoryUtils.getDoubleCacheDir(this, orderNumber, parentId), "pdf-" + pdf.id + ".pdf");
        if (file.exists()) {
            pdfDownloaded = true;
            onPdfDownloadFinished(this);
            return;
        }
        RecordLoadingDialog dialog = new RecordLoadingDialog(this);
        dialog.show();
        download(pdf.termHtmlPath, file, new PdfDownloadListener(this, dialog));
    }

    private void download(String url, File file, DownloadCallback callback) {
        callback.onStart(0);
        Observable.<Integer>create(emitter -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                long total = response.body().contentLength(), done = 0;
                File part = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16 * 1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) emitter.onNext((int) (done * 100 / total));
                    }
                }
                if (!part.renameTo(file)) throw new IOException("rename failed");
            }
            emitter.onComplete();
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onProgress, e -> callback.onFailure(), callback::onSuccess);
    }

    private void requestCapture() {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQ_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ID_CARD) {
            if (resultCode == RESULT_OK && data != null) recognizeIdCard(Matisse.obtainPathResult(data).get(0));
            return;
        }
        if (requestCode != REQ_CAPTURE) return;
        if (resultCode != RESULT_OK) {
            ToastUtil.showShortToastText(appContext, "需要允许录屏才能开始双录");
            return;
        }
        Intent service = new Intent(this, RecordService.class).putExtra("resultCode", resultCode).putExtra("data", data);
        ContextCompat.startForegroundService(this, service);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    private void startRecording() {
        recordStartMs = System.currentTimeMillis();
        recorder.startRecording(orderNumber, parentId, orderNumber + ".mp4");
        binding.rlPDFLayout.setVisibility(View.GONE);
        binding.rlBeforeRecord.setVisibility(View.GONE);
        binding.rlRecordLayout.setVisibility(View.VISIBLE);
    }

    private void showStep(int i) {
        step = i;
        ConfigListBean c = configs.get(i);
        current = new RecordStepSQLBean();
        current.recordType = "1";
        current.orderCode = orderNumber;
        current.parentId = parentId;
        current.configId = c.getId();
        current.title = c.getTitle();
        current.content = c.getContent();
        current.question = c.getQuestion();
        current.ttsTxt = c.getTtsContent();
        current.createTime = String.valueOf(System.currentTimeMillis());
        stepStartMs = System.currentTimeMillis();
        binding.tvWordFirstStep.setText((i + 1) + "/" + configs.size());
        binding.tvContent.setText(c.getContent());
        binding.tvPrompt.setText(c.getQuestion());
        binding.tvSpeakResult.setText("");
        binding.tvNextStep.setText(TextUtils.isEmpty(c.nextBtnTxt) ? "下一步" : c.nextBtnTxt);
        binding.rvSpeakHint.setAdapter(new SpeakKeyWorkAdapter(c.keyword));
        showCamera(TextUtils.isEmpty(c.webUrl) ? binding.llWordFirstCameraContent : binding.llWebOpenCameraContent);
        boolean idCard = "1".equals(c.showIdCard);
        binding.flScanning.setVisibility(idCard ? View.VISIBLE : View.GONE);
        binding.tvIdentifySuccess.setVisibility(idCard ? View.VISIBLE : View.GONE);
        binding.tvIdentifySuccess.setText("请点击上方拍摄身份证");
        binding.ivIDCard.setImageResource(R.drawable.zhanwei);
        binding.viewScanning.setVisibility(View.GONE);
        binding.flWebViewContent.removeAllViews();
        if (!TextUtils.isEmpty(c.webUrl)) {
            WebView web = new WebView(this);
            web.getSettings().setJavaScriptEnabled(true);
            web.addJavascriptInterface(new ScreenJsBridge(web, this, this), "KBYAndroid");
            binding.flWebViewContent.addView(web);
            web.loadUrl(c.webUrl);
        }
        listen();
    }

    /** Listens for the customer's answer; the result is judged by the step's keywords. */
    private void listen() {
        if (speech == null) {
            speech = SpeechRecognizer.createSpeechRecognizer(this);
            speech.setRecognitionListener(new RecognitionListener() {
                @Override public void onResults(Bundle results) {
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    onAnswer(texts == null || texts.isEmpty() ? "" : texts.get(0));
                }
                @Override public void onError(int error) {
                    binding.tvSpeakResult.setText("未识别到回答，请点击重新作答");
                }
                @Override public void onReadyForSpeech(Bundle params) { }
                @Override public void onBeginningOfSpeech() { }
                @Override public void onRmsChanged(float rmsdB) { }
                @Override public void onBufferReceived(byte[] buffer) { }
                @Override public void onEndOfSpeech() { }
                @Override public void onPartialResults(Bundle partialResults) { }
                @Override public void onEvent(int eventType, Bundle params) { }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        speech.startListening(intent);
    }

    /** Passes when the answer holds a keyword and no exit keyword. */
    private void onAnswer(String text) {
        if (current == null) return;
        ConfigListBean c = configs.get(step);
        boolean pass = c.keyword == null || c.keyword.isEmpty();
        if (c.keyword != null) for (String k : c.keyword) pass |= text.contains(k);
        if (c.exitKeyword != null) for (String k : c.exitKeyword) pass &= !text.contains(k);
        current.answer = text;
        current.speechFlag = pass ? "1" : "0";
        binding.tvSpeakResult.setText(text);
    }

    private void nextStep() {
        if (current == null) return;
        if ("1".equals(configs.get(step).showIdCard) && !"1".equals(current.ocrFlag)) {
            ToastUtil.showShortToastText(appContext, "请先拍摄身份证并识别通过");
            return;
        }
        if ("1".equals(configs.get(step).forceCheck) && !"1".equals(current.speechFlag)) {
            new RecordWhiteConfirmDialog(this).setTextViewTitle("提示")
                    .setTextViewMessage("客户回答未通过识别，请重新作答后再进入下一步")
                    .setRightAndHintLeft("知道了")
                    .setClickListener(new ConfirmDialogListener(this)).show();
            return;
        }
        long now = System.currentTimeMillis();
        current.startTime = String.valueOf((stepStartMs - recordStartMs) / 1000);
        current.endTime = String.valueOf((now - recordStartMs) / 1000);
        current.duration = String.valueOf((now - stepStartMs) / 1000);
        RecordStepDatabase.getInstance(this).deleteStep(current);
        RecordStepDatabase.getInstance(this).insertStep(current);
        current = null;
        if (!redoOne && step + 1 < configs.size()) {
            showStep(step + 1);
        } else {
            showFinishList();
        }
    }

    /** Shows the camera's preview in this container (a new preview view when the container changes). */
    private void showCamera(FrameLayout content) {
        binding.llWordFirstCameraContent.setVisibility(content == binding.llWordFirstCameraContent ? View.VISIBLE : View.GONE);
        binding.llWebOpenCameraContent.setVisibility(content == binding.llWebOpenCameraContent ? View.VISIBLE : View.GONE);
        if (cameraPreview != null && cameraPreview.getParent() == content) return;
        releaseCamera();
        previewTexture = null;
        binding.llWordFirstCameraContent.removeAllViews();
        binding.llWebOpenCameraContent.removeAllViews();
        cameraPreview = new TextureView(this);
        cameraPreview.setSurfaceTextureListener(this);
        content.addView(cameraPreview);
    }

    /** Opens the camera facing cameraFacing (or the first one) on the preview. */
    private void openCamera() {
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) id = i;
            }
            camera = Camera.open(id);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    private void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        releaseCamera();
        if (previewTexture != null) openCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        previewTexture = surface;
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        previewTexture = null;
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /** The camera is left to other screens (the ID-card camera) while this one is not in front. */
    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previewTexture != null && camera == null) openCamera();
    }

    /** Takes the ID card's photo with the app's ID-card camera. */
    private void takeIdCard() {
        Intent intent = new Intent(this, CameraIdCardActivity.class);
        intent.putExtra("cameraTitle", "身份证拍照");
        startActivityForResult(intent, REQ_ID_CARD);
    }

    /** Sends the card's photo with the step and the order to the server's OCR; the step may go on once it is recognised. */
    private void recognizeIdCard(String path) {
        File photo = new File(path);
        RecordStepSQLBean bean = current;
        binding.ivIDCard.setImageBitmap(BitmapFactory.decodeFile(path));
        binding.viewScanning.setVisibility(View.VISIBLE);
        binding.tvIdentifySuccess.setText("正在识别…");
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("orderCode", orderNumber)
                .addFormDataPart("parentId", parentId)
                .addFormDataPart("configId", bean.configId)
                .addFormDataPart("file", photo.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), photo))
                .build();
        ApiClient2.getInstance().getApiService().doubleRecordOcr(body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    boolean pass = r.datas != null && bean.configId.equals(r.datas.configId);
                    bean.ocrFlag = pass ? "1" : "0";
                    binding.viewScanning.setVisibility(View.GONE);
                    binding.tvIdentifySuccess.setText(pass ? "身份证识别成功" : "身份证识别未通过，请点击重新拍摄");
                }, e -> {
                    bean.ocrFlag = "0";
                    binding.viewScanning.setVisibility(View.GONE);
                    binding.tvIdentifySuccess.setText("身份证识别失败：" + (TextUtils.isEmpty(e.getMessage()) ? "网络异常" : e.getMessage()) + "，请点击重新拍摄");
                });
    }

    @Override
    public void onReadingCompleted() {
        onAnswer(configs.get(step).keyword == null || configs.get(step).keyword.isEmpty() ? "" : configs.get(step).keyword.get(0));
        nextStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteNextEvent event) {
        nextStep();
    }

    private void showFinishList() {
        redoOne = false;
        binding.rlRecordLayout.setVisibility(View.GONE);
        binding.rlFinishStep.setVisibility(View.VISIBLE);
        binding.rvFinishStepList.setAdapter(new StepAdapter(RecordStepDatabase.getInstance(this).getSteps(orderNumber, parentId))
                .setOnSelectListener(this::redoStep));
    }

    private void redoStep(String configId) {
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getId().equals(configId)) {
                redoOne = true;
                binding.rlFinishStep.setVisibility(View.GONE);
                binding.rlRecordLayout.setVisibility(View.VISIBLE);
                showStep(i);
                return;
            }
        }
    }

    /** Drops all steps and the video and records the whole process again. */
    private void redoAll() {
        recorder.stopRecording();
        RecordStepDatabase.getInstance(this).deleteSteps(orderNumber, parentId);
        new File(DirectoryUtils.getDoubleCacheDir(this, orderNumber, parentId), orderNumber + ".mp4").delete();
        binding.rlFinishStep.setVisibility(View.GONE);
        startRecording();
        showStep(0);
    }

    /** The recording passes: the video is closed, the order marked finished, the upload screen opens. */
    private void finishRecord() {
        stopRecorder();
        RecordStepDatabase.getInstance(this).markFinished(orderNumber, parentId);
        EventBus.getDefault().post(new RecordStateEvent(orderNumber, 2));
        Bundle bundle = new Bundle();
        bundle.putString("companyName", companyName);
        bundle.putString("orderNumber", orderNumber);
        bundle.putString("productName", productName);
        bundle.putString("insureNum", insureNum);
        bundle.putString("parentId", parentId);
        bundle.putString("isNeedCopy", "1"); // a fresh recording is also copied to the gallery
        ActivityNavigator.startActivityWithExtras(this, RecordUploadActivity.class, bundle);
        finish();
    }

    private void stopRecorder() {
        if (recorder != null) {
            recorder.stopRecording();
            unbindService(connection);
            stopService(new Intent(this, RecordService.class));
            recorder = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRecorder();
        if (speech != null) speech.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    static ActivityScreenRecordBinding getBinding(ScreenRecordActivity activity) {
        return activity.binding;
    }

    static void setPdfDownloaded(ScreenRecordActivity activity, boolean downloaded) {
        activity.pdfDownloaded = downloaded;
    }

    static Context getActivityContext(ScreenRecordActivity activity) {
        return activity;
    }

    /** Marks the shown document read; recording may start once all are read. */
    static void onPdfDownloadFinished(ScreenRecordActivity activity) {
        if (!activity.pdfDownloaded) return;
        activity.pdfs.get(activity.pdfIndex).isDownload = true;
        File file = new File(DirectoryUtils.getDoubleCacheDir(activity, activity.orderNumber, activity.parentId),
                "pdf-" + activity.pdfs.get(activity.pdfIndex).id + ".pdf");
        try {
            activity.binding.pdfView.fromFile(file).load();
        } catch (Throwable e) {
            activity.binding.pdfPageStateView.setVisibility(View.VISIBLE);
        }
        boolean allRead = true;
        for (DownloadPdfBean pdf : activity.pdfs) allRead &= pdf.isDownload;
        activity.binding.tvStartRecordVideo.setEnabled(allRead && !activity.configs.isEmpty());
    }

    /**
     * Download callback for the PDF; it updates the activity's progress bar and tells it when the
     * download ends.
     */
    static class PdfDownloadListener implements DownloadCallback {
        public final ScreenRecordActivity activity;
        public final RecordLoadingDialog dialog;

        public PdfDownloadListener(ScreenRecordActivity activity, RecordLoadingDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onSuccess() {
            // The dialog is dismissed before the flag is set and the finish hook is called, so that
            // hook sees the dialog already gone.
            this.dialog.dismissDialog();
            ScreenRecordActivity.setPdfDownloaded(this.activity, true);
            // Forces the bar to full on success, because the last progress callback may not have
            // reached the maximum.
            ScreenRecordActivity.getBinding(this.activity).progressBar
                    .setProgress(ScreenRecordActivity.getBinding(this.activity).progressBar.getMax());
            ScreenRecordActivity.getBinding(this.activity).tvProgress.setText("100%");
            ScreenRecordActivity.onPdfDownloadFinished(this.activity);
        }

        @Override
        public void onProgress(int progress) {
            ScreenRecordActivity.getBinding(this.activity).progressBar.setProgress(progress);
            ScreenRecordActivity.getBinding(this.activity).tvProgress.setText(progress + "%");
        }

        @Override
        public void onFailure() {
            ToastUtil.showShortToastText(ScreenRecordActivity.getActivityContext(this.activity), "PDF文件下载失败");
            this.dialog.dismissDialog();
            ScreenRecordActivity.setPdfDownloaded(this.activity, false);
            ScreenRecordActivity.onPdfDownloadFinished(this.activity);
        }

        @Override
        public void onStart(int value) {
        }
    }

    /**
     * Both buttons are deliberately no-ops; the dialog closes without any action in the activity.
     */
    static class ConfirmDialogListener implements RecordWhiteConfirmDialog.BtnClickListener {
        public final ScreenRecordActivity activity;

        public ConfirmDialogListener(ScreenRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void btnOKClick() {
        }

        @Override
        public void btnCancelClick() {
        }
    }
}
