/*
 * Builds a greeting card from a template or a saved draft, lets the user record a short voice
 * message, saves the card as a draft and turns the card layout into a picture for
 * GreetShowActivity. Loading runs loadGreetData and then onTemplateLoaded or onDraftLoaded, which
 * start the studio-info load and the picture-size load side by side; both read greetTemplate, so
 * it must be set first. Recording writes one shared file, temp.mp3 in the app's mp3 directory, and
 * the recorder reports back through the handler. Submitting chains uploadVoice (only if that file
 * exists), saveGreetDraft, generatePoster and onPosterCreated, and the loading view is stopped at
 * every failure point along that chain.
 */
package com.jaltetra.kby.greetcard;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.czt.mp3recorder.MP3Recorder;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.valdenix.baselibrary.views.dialog.IConfirmCancelClickListener;
import com.valdenix.baselibrary.views.dialog.MessageConfirmBtnDialogV;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.event.FreshStudioInfoEvent;
import com.jaltetra.kby.beans.greetcard.GreetAudioUploadResult;
import com.jaltetra.kby.beans.greetcard.GreetSaveDraftResult;
import com.jaltetra.kby.beans.greetcard.GreetTemplateBean;
import com.jaltetra.kby.beans.greetcard.GreetTemplateResult;
import com.jaltetra.kby.beans.poster.StudioInfoBean;
import com.jaltetra.kby.beans.poster.StudioInfoResult;
import com.jaltetra.kby.databinding.ActivityGreetMakingBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient;
import com.jaltetra.kby.record.AudioPlayer;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.ImageUtils;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jakewharton.rxbinding4.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.ActivityNavigator;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import app.common.AppConstants;
import app.common.UrlBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.valdenix.baselibrary.utils.permission.PermissionType;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;

public class GreetMakingActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    /**
     * Template and menu ids come from the intent, are replaced by the draft's own values in
     * onDraftLoaded, and are sent with every save.
     */
    private String templateId;
    private String menuId;
    /**
     * A non-empty draftId makes loadGreetData fetch a draft instead of a template; on save it is
     * sent only while actionType is "copy".
     */
    private String draftId;
    /**
     * Taken from the intent and switched to "edit" after the first successful save, so later saves
     * from the same screen send id rather than draftId.
     */
    private String actionType;
    /**
     * Null until a draft is loaded or a save returns an id; once set, saves update that record,
     * and it is passed on to GreetShowActivity.
     */
    private String greetId;
    private ActivityGreetMakingBinding binding;

    private MessageConfirmBtnDialogV confirmDialog;
    private GreetTemplateBean greetTemplate;   //当前创意
    private StudioInfoBean studioInfo;         //工作室信息
    /**
     * Both flags start true, are recomputed in bindStudioInfo, then flipped by the toggles;
     * saveGreetDraft sends them as "1" or "0".
     */
    private boolean showName = true;  //姓名信息是否存在且可以显示
    private boolean showPhone = true;  //联系电话是否存在且可以显示

    private MP3Recorder recorder;
    /**
     * Display width in pixels for the card picture, computed in loadPictureSize; scaleHeight keeps
     * the image's aspect ratio at this width.
     */
    private int pictureWidth;
    private AnimationDrawable audioAnimation;
    private AudioPlayer audioPlayer;

    /**
     * The ticker emits 0 to 60 because of take(61) and stops on the value 60, so a recording lasts
     * at most about 60 seconds, matching the "/60s" label.
     */
    private int maxRecordSeconds = 61;
    /**
     * Whole seconds of the current voice: from the handler after recording, from the draft's
     * voiceSeconds, or 0 after a reset or delete; saved as voiceSeconds.
     */
    private int recordSeconds;
    private long recordStartTime;
    /**
     * Set on permission grant and cleared by each handler case; submitGreet does nothing while it
     * is set.
     */
    private boolean recording;
    private Disposable timerDisposable;
    /**
     * Server file id and URL of the voice, set by a loaded draft or by onVoiceUploaded and cleared
     * by deleteRecording; an empty voiceUrl makes playVoice use the local temp file instead.
     */
    private String voiceFileId;
    private String voiceUrl;

    /**
     * Created during activity construction, so it runs on the main looper and each case may touch
     * views. Message 18 is also posted by startRecording when start throws, and 20 by
     * finishRecording.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18: //录音异常
                    recording = false;
                    ToastUtil.showShortToastText(appContext, "录音异常,请重试");
                    resetRecordingState();
                    break;
                case 19: //没有录音权限
                    recording = false;
                    ToastUtil.showShortToastText(appContext, "没有麦克风权限");
                    resetRecordingState();
                    break;
                case 20: //录音完成，arg1为录音时长（毫秒）
                    recording = false;
                    // arg1 is in milliseconds and integer division truncates: 2500 ms gives 2
                    // seconds, 59900 ms gives 59.
                    recordSeconds = msg.arg1 / 1000;
                    updateRecordResultUi();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGreetMakingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //接收创意模板id
        templateId = getIntent().getStringExtra("templateId");
        menuId = getIntent().getStringExtra("menuId");
        draftId = getIntent().getStringExtra("draftId");
        actionType = getIntent().getStringExtra("actionType");

        // Registered here and unregistered in onDestroy; each FreshStudioInfoEvent then reloads
        // the studio info.
        EventBus.getDefault().register(this);
        //清理缓存目录中之前创意的音频文件
        File appDir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
        File temp = new File(appDir, "temp.mp3");
        if (temp.exists()) {
            temp.delete();
        }
        initViews();

        // Four frames at 300 ms each loop endlessly, giving a 1200 ms cycle, until a player
        // callback stops it.
        audioAnimation = new AnimationDrawable();
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing0), 300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing1), 300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing2), 300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing3), 300);
        audioAnimation.setOneShot(false);

        audioPlayer = new AudioPlayer(appContext, new AudioPlayer.PlayCallback() {
            @Override
            public void onStart() {
                binding.ivAudioStatue.setImageDrawable(audioAnimation);
                audioAnimation.start();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                // Finish and error both stop the loop and leave the last frame as a still icon.
                audioAnimation.stop();
                binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing3));
            }

            @Override
            public void onError() {
                audioAnimation.stop();
                binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing3));
            }
        });

        SpannableString spanString = new SpannableString(getString(R.string.to_studio_hint));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                openStudioEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(appContext, R.color.red_ff3333));
                ds.setUnderlineText(false);
            }
        };
        // The link covers the characters from 14 before the end up to 3 before the end; for a
        // 30-character hint that is indexes 16 to 26. The hint string must be at least 14
        // characters long, or setSpan throws.
        spanString.setSpan(clickableSpan, spanString.length() - 14, spanString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPersonMessageHint.setText(spanString);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; the transparent
        // highlight hides the tap background.
        binding.tvPersonMessageHint.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPersonMessageHint.setHighlightColor(ContextCompat.getColor(appContext, R.color.tran_p0));//设置点击后的颜色

        if (TextUtils.equals(AppConstants.TENANT_CODE, "T0015")) {
            binding.llMessageContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecordingAndPlayback();
        // Clears the shared AppState that onPosterCreated fills with the poster bitmap.
        AppState.getInstance().recycleBitmap();
        EventBus.getDefault().unregister(this);
    }

    public void initViews() {
        binding.greetMakingTitle.setTitleLeftImage(R.drawable.title_back_black).setTitleLeftClick(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).setTextTitle(getString(R.string.select_greet_card));
        binding.pageStateView.setPageStateClickListener(this);

        loadGreetData();
        // Every click stream drops repeat taps within one second, so a double tap cannot start two
        // recordings or two submissions.
        RxView.clicks(binding.rlRecordCancel).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> deleteRecording(unit));

        RxView.clicks(binding.rlAudioPlay).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> playVoice(unit));

        RxView.clicks(binding.ivRecordStatus).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> onRecordButtonClick(unit));

        // Tapping the progress bar, which is only visible while recording, ends the recording
        // early.
        RxView.clicks(binding.recordProgress).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> stopRecording(unit));

        RxView.clicks(binding.rlBuildPoster).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> submitGreet(unit));
    }

    /**
     * Picks the request by draftId: without one the template is fetched by menuId and templateId,
     * with one the draft is fetched by draftId and actionType. Both results arrive as
     * GreetTemplateResult; failures are swallowed, and reload() from the page state view runs this
     * again.
     */
    public void loadGreetData() {
        if (TextUtils.isEmpty(draftId)) {
            Map<String, String> datas = new HashMap<>();
            datas.put("menuId", menuId);
            datas.put("templateId", templateId);
            ApiClient.getInstance().getApiService()
                    .getGreetTemplateInfo(JsonUtil.getInstance().buildRequestBody(datas))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onTemplateLoaded(result), error -> ignoreLoadError(error));
        } else {
            Map<String, String> datas = new HashMap<>();
            datas.put("draftId", draftId);
            datas.put("actionType", actionType);
            ApiClient.getInstance().getApiService()
                    .getGreetDraftInfo(JsonUtil.getInstance().buildRequestBody(datas))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onDraftLoaded(result), error -> ignoreDraftError(error));
        }
    }

    /**
     * Sends an empty body; the result is bound by bindStudioInfo, which needs greetTemplate
     * already set.
     */
    public void loadStudioInfo() {
        Map<String, String> datas = new ArrayMap<>();
        ApiClient.getInstance().getApiService()
                .getStudioInfo(JsonUtil.getInstance().buildRequestBody(datas))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onStudioInfoLoaded(result), error -> onStudioInfoError(error));
    }

    /**
     * Sends the current text, display flags and voice fields. Example: a draft opened with
     * actionType "copy" sends draftId on the first save, plus id if the draft had one;
     * onDraftSaved then sets actionType to "edit" and stores greetId, so the next save sends only
     * id.
     */
    public void saveGreetDraft() {
        Map<String, String> datas = new ArrayMap<>();
        if (!TextUtils.isEmpty(draftId) && TextUtils.equals("copy", actionType)) {
            datas.put("draftId", draftId);
        }
        if (!TextUtils.isEmpty(greetId)) {
            datas.put("id", greetId);
        }
        datas.put("greetName", binding.tvGreetTitle.getText().toString().trim());
        datas.put("greetWord", binding.tvGreetContent.getText().toString().trim());
        datas.put("menuId", menuId);
        datas.put("templateId", templateId);
        datas.put("showName", showName ? "1" : "0");
        datas.put("showPhone", showPhone ? "1" : "0");
        // voice and voiceUrl stay null when no recording was uploaded or loaded.
        datas.put("voice", voiceFileId);
        datas.put("voiceSeconds", String.valueOf(recordSeconds));
        datas.put("voiceUrl", voiceUrl);
        ApiClient.getInstance().getApiService()
                .saveGreetCard(JsonUtil.getInstance().buildRequestBody(datas))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDraftSaved(result), error -> onDraftSaveError(error));
    }


    /**
     * Ignored while recording. It stops playback, requires non-empty greeting text, then shows the
     * loading view that every later step in the chain must stop.
     */
    private void submitGreet(Unit unit) throws Throwable {
        if (recording) {
            return;
        }
        audioPlayer.stop();
        if (TextUtils.isEmpty(binding.tvGreetContent.getText().toString().trim())) {
            ToastUtil.showShortToastText(appContext, "请先填写祝福语");
            return;
        }
        binding.pageStateView.startTranLoadView();
        File appDir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
        File temp = new File(appDir, "temp.mp3");
        // The file's presence selects the path: an existing temp.mp3 with a positive length is uploaded and
        // onVoiceUploaded then saves; otherwise the draft is saved with whatever voice fields it
        // already holds.
        if (recordSeconds > 0 && temp.exists()) {
            uploadVoice(temp);
        } else {
            saveGreetDraft();
        }
    }

    /**
     * Stops the recorder if it is running, then measures elapsed wall time from recordStartTime.
     * Over one second, the length goes to the handler as message 20, so 3400 ms shows as 3
     * seconds; one second or less resets the UI and reports the recording as too short.
     */
    public void finishRecording() {
        if (recorder != null && recorder.isRecording()) {
            recorder.setPause(false);
            recorder.stop();
        }
        long time = System.currentTimeMillis() - recordStartTime;
        if (time > 1000) {
            Message msg = new Message();
            msg.what = 20;
            msg.arg1 = (int) time;
            handler.sendMessage(msg);
        } else {
            recording = false;
            resetRecordingUi();
            ToastUtil.showShortToastText(appContext, "录音时间太短");
        }
    }

    /** Stops a running recording, the ticker and the player; back and destroy both call it. */
    private void stopRecordingAndPlayback() {
        if (recorder != null && recorder.isRecording()) {
            recorder.setPause(false);
            recorder.stop();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first; the recorder, ticker and player are stopped afterwards so nothing
        // keeps running once the screen closes.
        super.onBackPressed();
        stopRecordingAndPlayback();
    }

    /**
     * Reloads and rebinds the studio info on the main thread whenever this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshStudioInfoEvent event) {
        loadStudioInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Width is screen width minus 70 dp: on a 1080 px screen at density 3, 1080 - 210 = 870 px.
     * The image is downloaded on an io thread to read its real size, then applyImageSize runs on
     * the main thread.
     */
    private void loadPictureSize() {
        pictureWidth = DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext, 70.0F);
        Observable.just(greetTemplate.pictureUrl)
                .subscribeOn(Schedulers.io())
                .map(url -> getImageSize(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applyImageSize(result), error -> onImageLoadError(error));
    }

    /**
     * Called by the page state view's retry; it restarts the whole load chain.
     */
    @Override
    public void reload() {
        loadGreetData();
    }

    /**
     * Does nothing until studioInfo is loaded, since it reads studioId and employeeUser; both the hint
     * link and the incomplete-info dialog open this page.
     */
    private void openStudioEdit() {
        if (studioInfo == null) {
            return;
        }
        String urlAddress = UrlBuilder.resolveUrl("ucs/studioBaseEdit")
                .concat("&studioId=").concat(studioInfo.studioId).concat("&indoor=")
                .concat(studioInfo.employeeUser).concat("&external=1");
        ActivityNavigator.startCommonWebActivity(this, urlAddress);
    }

    /**
     * Keeps the aspect ratio at pictureWidth: with pictureWidth 870 and an image 600 wide and 800
     * high, 870 / 600 * 800 = 1160. Float math avoids truncating the ratio to an integer; callers
     * must pass a non-zero width.
     */
    private int scaleHeight(int width, int height) {
        return (int) (pictureWidth * 1.0f / width * height);
    }

    /**
     * The toggle's end icon mirrors the state: the show icon when the info is visible, the hint
     * icon when it is hidden.
     */
    private void setInfoVisibility(boolean visibility, TextView info, TextView hint) {
        if (visibility) {
            info.setVisibility(View.VISIBLE);
            hint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_show, 0);
        } else {
            info.setVisibility(View.GONE);
            hint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.poster_detail_info_hint, 0);
        }
    }

    /**
     * Fills the title and greeting, using empty text for missing values. The voice block appears
     * only when recordSeconds is positive and the template has a voice URL, as with a draft that
     * carried a recording; seconds are zero-padded, so 7 shows "07s/60s".
     */
    private void bindGreetTemplate() {
        binding.tvGreetTitle.setText(TextUtils.isEmpty(greetTemplate.greetName) ? "" : greetTemplate.greetName);
        binding.tvGreetContent.setText(TextUtils.isEmpty(greetTemplate.greetWord) ? "" : greetTemplate.greetWord);
        if (recordSeconds > 0 && !TextUtils.isEmpty(greetTemplate.voiceUrl)) {
            binding.rlAudioPlay.setVisibility(View.VISIBLE);
            binding.rlRecordCancel.setVisibility(View.VISIBLE);
            binding.rlAudioStatue.setVisibility(View.VISIBLE);
            binding.tvAudioTime.setText(greetTemplate.voiceSeconds + " \" ");
            String paddedSeconds = recordSeconds < 10 ? "0" + recordSeconds : String.valueOf(recordSeconds);
            binding.tvRecordTime.setText(paddedSeconds + "s/60s");
            binding.tvRecordStatus.setText("点击重新录音");
            binding.recordProgress.setProgress(0);
            binding.recordProgress.setVisibility(View.GONE);
        } else {
            binding.rlAudioStatue.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar, organisation and licence number always follow the studio data. Name and phone are
     * shown only if they exist and the template's flag is "1" or empty, so a flag of "0" hides
     * them even when the data is present.
     */
    private void bindStudioInfo() {
        //填充头像
        GlideUtil.loadImageWithPlaceholder(studioInfo.headImage, binding.personHeadImg, R.drawable.user_img);
        //显示姓名信息
        if (!TextUtils.isEmpty(studioInfo.cardName) && (TextUtils.equals(greetTemplate.showName, "1") || TextUtils.isEmpty(greetTemplate.showName))) {
            binding.personName.setText(studioInfo.cardName);
            showName = true;
        } else {
            showName = false;
        }
        setInfoVisibility(showName, binding.personName, binding.tvShowName);
        //显示手机号信息
        if (!TextUtils.isEmpty(studioInfo.cardPhone) && (TextUtils.equals(greetTemplate.showPhone, "1") || TextUtils.isEmpty(greetTemplate.showPhone))) {
            binding.tvPosterPhone.setText("联系电话：" + studioInfo.cardPhone);
            showPhone = true;
        } else {
            showPhone = false;
        }
        setInfoVisibility(showPhone, binding.tvPosterPhone, binding.tvShowPhone);
        // Organisation and licence lines are hidden entirely when empty rather than shown with a
        // blank value.
        if (!TextUtils.isEmpty(studioInfo.companyName)) {
            binding.tvPosterWeiChat.setText("所属机构：" + studioInfo.companyName);
            binding.tvPosterWeiChat.setVisibility(View.VISIBLE);
        } else {
            binding.tvPosterWeiChat.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(studioInfo.occupNo)) {
            binding.tvPosterPractice.setText("执业证号：" + studioInfo.occupNo);
            binding.tvPosterPractice.setVisibility(View.VISIBLE);
        } else {
            binding.tvPosterPractice.setVisibility(View.GONE);
        }
        //监听姓名显示点击事件
        RxView.clicks(this.binding.tvShowName).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> toggleNameVisibility(unit));
        //监听电话号码显示点击事件
        RxView.clicks(this.binding.tvShowPhone).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> togglePhoneVisibility(unit));
    }

    /**
     * Asks for microphone and storage permission each time; a denial does nothing and leaves the
     * UI unchanged. On grant the flag is set, voiceUrl is cleared so playback uses the new local
     * file, and temp.mp3 is recreated empty.
     */
    private void startRecording() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(GreetMakingActivity.this);
        }
        PermissionType[] permissions = {PermissionType.RECORD_AUDIO, PermissionType.WRITE_EXTERNAL_STORAGE};
        permissionHelper.requestPermissionsWithCallback(permissions, new PermissionCallback() {
            @Override
            public void onSuccess() {
                try {
                    recording = true;
                    voiceUrl = null;
                    //创建存储音频的文件
                    File appDir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
                    File audio = new File(appDir, "temp.mp3");
                    if (audio.exists()) {
                        audio.delete();
                    }
                    audio.createNewFile();
                    binding.rlAudioPlay.setVisibility(View.GONE);
                    binding.rlAudioStatue.setVisibility(View.GONE);
                    binding.rlRecordCancel.setVisibility(View.VISIBLE);
                    binding.tvRecordCancel.setText(R.string.cancel);
                    // The recorder is built once together with the handler; later recordings reuse
                    // it and only receive the new file.
                    if (recorder == null) {
                        recorder = new MP3Recorder(audio);
                        recorder.setErrorHandler(handler);
                    }
                    recorder.setRecordFile(audio);
                    // A start failure posts message 18, which clears the flag and resets the UI;
                    // the start time is taken only after a successful start.
                    try {
                        recorder.start();
                        showRecordingUi();
                        recordStartTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(18);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Swaps to the stop icon and starts a one-second ticker delivered on the main thread. Values 0
     * to 59 update the label and progress, so 5 shows "05s/60s" and progress 5.
     */
    private void showRecordingUi() {
        binding.ivRecordStatus.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_stop_record));
        binding.tvRecordStatus.setText("录制中...");
        binding.recordProgress.setVisibility(View.VISIBLE);
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(maxRecordSeconds)
                .map(seconds -> seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> {
                    // Compares against 60, the last value take(61) lets through; the ticker is
                    // disposed before finishRecording so it cannot fire again.
                    if (seconds == maxRecordSeconds - 1) {
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        finishRecording();
                    } else {
                        String paddedSeconds = seconds < 10 ? "0" + seconds.toString() : seconds.toString();
                        binding.tvRecordTime.setText(paddedSeconds + "s/60s");
                        binding.recordProgress.setProgress(seconds.intValue());
                    }
                });
    }

    /**
     * Shows the finished recording; unlike the ticker label it does not pad, so 7 seconds reads
     * "7s/60s" on the timer and "7 \"" on the play chip.
     */
    private void updateRecordResultUi() {
        binding.rlAudioPlay.setVisibility(View.VISIBLE);
        binding.tvRecordCancel.setText(R.string.delete);
        binding.ivRecordStatus.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_record));
        binding.tvRecordStatus.setText("点击重新录音");
        binding.recordProgress.setProgress(0);
        binding.recordProgress.setVisibility(View.GONE);
        binding.tvRecordTime.setText(recordSeconds + "s/60s");
        binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_playing3));
        binding.tvAudioTime.setText(recordSeconds + " \" ");
        binding.rlAudioStatue.setVisibility(View.VISIBLE);
    }

    private void resetRecordingState() {
        resetRecordingUi();
    }

    /**
     * Zeros recordSeconds, stops the ticker and returns every recording control to its idle look;
     * it does not touch the file or the voice fields.
     */
    private void resetRecordingUi() {
        recordSeconds = 0;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        binding.rlAudioPlay.setVisibility(View.GONE);
        binding.rlRecordCancel.setVisibility(View.GONE);
        binding.tvRecordCancel.setText("");
        binding.tvRecordTime.setText("00s/60s");
        binding.ivRecordStatus.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.greet_audio_record));
        binding.tvRecordStatus.setText("点击开始录音");
        binding.recordProgress.setProgress(0);
        binding.recordProgress.setVisibility(View.GONE);
    }

    /**
     * Built on the first call and reused afterwards; shown only if not already visible. The right
     * button opens the studio edit page, while the left button's callback does nothing.
     */
    private void showIncompleteInfoDialog(String missingField) {
        if (confirmDialog == null) {
            confirmDialog = new MessageConfirmBtnDialogV(this)
                    .setTextViewMessage("缺少" + missingField + "，请先前往工作室补全信息")
                    .setLeftBtnText(appContext.getString(R.string.cancel))
                    .setRightBtnText(appContext.getString(R.string.go_complete))
                    .setClickListener(new IConfirmCancelClickListener() {
                        @Override
                        public void btnLeftClick() {

                        }

                        @Override
                        public void btnRightClick() {
                            openStudioEdit();
                        }
                    });
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Hides the edit icons, and the title field when it is empty, so they are not captured, then
     * renders the card layout on an io thread; onPosterCreated shows them again.
     */
    private void generatePoster() {
        binding.ivGreetTitle.setVisibility(View.GONE);
        binding.ivGreetContent.setVisibility(View.GONE);
        if (TextUtils.isEmpty(binding.tvGreetTitle.getText().toString().trim())) {
            binding.tvGreetTitle.setVisibility(View.GONE);
        }
        Observable.just(binding.rlGreetCardView)
                .subscribeOn(Schedulers.io())
                .map(layout -> captureLayout(layout))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onPosterCreated(bitmap), error -> onPosterError(error));
    }

    /**
     * Blocks on Glide's future, so it must run off the main thread, as loadPictureSize arranges. A
     * failed or interrupted load leaves {0, 0}.
     */
    private int[] getImageSize(String imageUrl) throws Throwable {
        int[] wh = new int[2];
        Future<Bitmap> target = Glide.with(this.appContext).asBitmap().load(imageUrl).submit();
        try {
            Bitmap bitmap = target.get();
            wh[0] = bitmap.getWidth();
            wh[1] = bitmap.getHeight();
        } catch (ExecutionException | InterruptedException e) {
            //加载失败时宽高保持为0
        }
        return wh;
    }

    /**
     * Only a non-zero size resizes the view and loads the picture; the template text is bound
     * either way.
     */
    private void applyImageSize(int[] size) throws Throwable {
        if (size[0] != 0 && size[1] != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivGreatCardImage.getLayoutParams();
            layoutParams.height = scaleHeight(size[0], size[1]);
            layoutParams.width = pictureWidth;
            binding.ivGreatCardImage.setLayoutParams(layoutParams);
            GlideUtil.loadImageWithPlaceholder(greetTemplate.pictureUrl, binding.ivGreatCardImage, R.drawable.zhanwei);
        }
        bindGreetTemplate();
    }

    /**
     * Only reports the failure; bindGreetTemplate is not run on this path.
     */
    private void onImageLoadError(Throwable error) throws Throwable {
        ToastUtil.showShortToastText(appContext, "图片加载失败");
    }

    /**
     * Without a card name the user is sent to complete the profile; otherwise the flag flips and
     * the view follows it.
     */
    private void toggleNameVisibility(Unit unit) throws Throwable {
        if (TextUtils.isEmpty(studioInfo.cardName)) {
            showIncompleteInfoDialog("姓名信息");
        } else {
            showName = !showName;
            setInfoVisibility(showName, binding.personName, binding.tvShowName);
        }
    }

    /**
     * Same as the name toggle, but it also rewrites the phone text, since bindStudioInfo sets that
     * text only when the phone starts out visible.
     */
    private void togglePhoneVisibility(Unit unit) throws Throwable {
        if (TextUtils.isEmpty(studioInfo.cardPhone)) {
            showIncompleteInfoDialog("联系电话");
        } else {
            showPhone = !showPhone;
            binding.tvPosterPhone.setText("联系电话：" + studioInfo.cardPhone);
            setInfoVisibility(showPhone, binding.tvPosterPhone, binding.tvShowPhone);
        }
    }

    /**
     * Draws the layout into a bitmap with ImageUtils.captureView and passes it through
     * ImageUtils.compressToSize with 300.
     */
    private static Bitmap captureLayout(RelativeLayout layout) throws Throwable {
        return ImageUtils.compressToSize(ImageUtils.captureView(layout), 300);
    }

    /**
     * Stops loading and restores the controls hidden for capture. The bitmap travels through the
     * AppState singleton rather than the bundle; only the greet id goes into the bundle.
     */
    private void onPosterCreated(Bitmap bitmap) throws Throwable {
        binding.pageStateView.stopLoadView();
        binding.ivGreetTitle.setVisibility(View.VISIBLE);
        binding.ivGreetContent.setVisibility(View.VISIBLE);
        binding.tvGreetTitle.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            AppState.getInstance().bitmap = bitmap;
            Bundle bundle = new Bundle();
            bundle.putString("id", greetId);
            ActivityNavigator.startActivityWithExtras(GreetMakingActivity.this, GreetShowActivity.class, bundle);
        } else {
            ToastUtil.showShortToastText(appContext, "图片生成失败");
        }
    }

    private void onPosterError(Throwable error) throws Throwable {
        binding.pageStateView.stopLoadView();
        ToastUtil.showShortToastText(appContext, "图片生成失败");
    }

    /**
     * Template path: sets greetTemplate before starting both the studio and size loads, because
     * both later read it.
     */
    private void onTemplateLoaded(GreetTemplateResult result) throws Throwable {
        greetTemplate = result.datas;
        loadStudioInfo();
        loadPictureSize();
    }

    /**
     * Draft path: also copies the ids, voice fields and greetId from the draft, so a later save
     * updates it and bindGreetTemplate can show the saved voice.
     */
    private void onDraftLoaded(GreetTemplateResult result) throws Throwable {
        greetTemplate = result.datas;
        templateId = greetTemplate.templateId;
        menuId = greetTemplate.menuId;
        voiceFileId = greetTemplate.voice;
        voiceUrl = greetTemplate.voiceUrl;
        recordSeconds = greetTemplate.voiceSeconds;
        greetId = greetTemplate.id;
        loadStudioInfo();
        loadPictureSize();
    }

    /**
     * Load errors are dropped with no toast and no change to the page state.
     */
    private static void ignoreLoadError(Throwable error) throws Throwable {

    }

    private static void ignoreDraftError(Throwable error) throws Throwable {

    }

    /**
     * Shows the server message when there is one, else a fixed fallback; save and upload errors
     * follow the same pattern.
     */
    private void onStudioInfoError(Throwable error) throws Throwable {
        String errorMsg = error.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "获取工作室信息失败" : errorMsg);
    }

    private void onStudioInfoLoaded(StudioInfoResult result) throws Throwable {
        studioInfo = result.datas;
        bindStudioInfo();
    }

    /**
     * Records the returned id and marks the screen as editing before building the picture, so any
     * further save updates this record.
     */
    private void onDraftSaved(GreetSaveDraftResult result) throws Throwable {
        ToastUtil.showShortToastText(appContext, result.resp_msg);
        greetId = result.datas.id;
        actionType = "edit";
        generatePoster();
    }

    /**
     * Stops the loading view started in submitGreet; no picture is made.
     */
    private void onDraftSaveError(Throwable error) throws Throwable {
        binding.pageStateView.stopLoadView();
        String errorMsg = error.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "自动保存草稿失败" : errorMsg);
    }

    /**
     * Stops recording and playback, deletes temp.mp3 and clears voiceUrl, voiceFileId and
     * recordSeconds, so the next save carries no voice.
     */
    private void deleteRecording(Unit unit) throws Throwable {
        if (recorder != null && recorder.isRecording()) {
            recorder.setPause(false);
            recorder.stop();
        }
        audioPlayer.stop();
        File appDir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
        File temp = new File(appDir, "temp.mp3");
        if (temp.exists()) {
            temp.delete();
        }
        resetRecordingUi();
        voiceUrl = null;
        voiceFileId = null;
        recordSeconds = 0;
        binding.rlAudioStatue.setVisibility(View.GONE);
    }

    /**
     * A non-empty voiceUrl, from a draft or an upload, plays remotely; otherwise the local temp
     * file plays. With neither, the recording controls are reset and hidden.
     */
    private void playVoice(Unit unit) throws Throwable {
        if (TextUtils.isEmpty(voiceUrl)) {
            File appDir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
            File temp = new File(appDir, "temp.mp3");
            if (temp.exists()) {
                audioPlayer.play(temp.getPath());
            } else {
                ToastUtil.showShortToastText(appContext, "尚未录音，请重新录制");
                resetRecordingUi();
                binding.rlAudioPlay.setVisibility(View.GONE);
                binding.rlRecordCancel.setVisibility(View.GONE);
                binding.rlAudioStatue.setVisibility(View.GONE);
                return;
            }
        } else {
            audioPlayer.play(voiceUrl);
        }
    }

    /**
     * Stops a running recording; otherwise starts a new one, and startRecording replaces any
     * earlier temp file.
     */
    private void onRecordButtonClick(Unit unit) throws Throwable {
        if (recording) {
            stopRecording(unit);
            return;
        }
        startRecording();
    }

    /**
     * Stops the ticker first so it cannot call finishRecording a second time.
     */
    private void stopRecording(Unit unit) throws Throwable {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        finishRecording();
    }

    /**
     * Keeps the server's path and file id, so playback now uses the uploaded copy, then saves the
     * draft with them.
     */
    private void onVoiceUploaded(GreetAudioUploadResult result) throws Throwable {
        GreetAudioUploadResult.DatasBean file = result.datas;
        voiceUrl = file.absolutePath;
        voiceFileId = file.fileId;
        saveGreetDraft();
    }

    private void onVoiceUploadError(Throwable error) throws Throwable {
        binding.pageStateView.stopLoadView();
        String errorMsg = error.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(errorMsg) ? "上传音频失败" : errorMsg);
    }

    /**
     * Sends temp.mp3 as the "file" part under its own name, plus fileType "voice", as multipart
     * form data; the result goes to onVoiceUploaded.
     */
    private void uploadVoice(File audio) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audio);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", audio.getName(), body);
        builder.addFormDataPart("fileType", "voice");
        builder.setType(MultipartBody.FORM);

        ApiClient.getInstance().getApiService()
                .uploadGreetAudio(builder.build())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVoiceUploaded(result), error -> onVoiceUploadError(error));
    }
}
