/*
 * Shows a finished greeting card for one draft: picture, title, text, optional voice clip, and the
 * owner's name and phone. Loading is chained: loadTemplate fetches the template for the draftId
 * and actionType extras. Only after that arrives do loadStudioInfo and loadPicture start, because
 * both read the template. The picture's real size is measured first so the image view can be
 * scaled, and the text and voice row are bound after that. The play state and the looping frame
 * animation are kept in step by the AudioPlayer callbacks and by onVoiceClick.
 */
package com.jaltetra.kby.greetcard;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetTemplateBean;
import com.jaltetra.kby.beans.greetcard.GreetTemplateResult;
import com.jaltetra.kby.beans.poster.StudioInfoBean;
import com.jaltetra.kby.beans.poster.StudioInfoResult;
import com.jaltetra.kby.databinding.ActivityGreetCheckBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.record.AudioPlayer;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import kotlin.Unit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * @desc: 制作完的贺卡查看页
 */
public class GreetCheckActivity extends BaseActivity implements PageStateView.PageStateClickListener {

    private ActivityGreetCheckBinding binding;
    /**
     * Both values come from the launching intent and are sent unchanged as request parameters in
     * loadTemplate.
     */
    private String draftId,actionType;
    private StudioInfoBean studioInfo;
    private GreetTemplateBean template;
    /**
     * Both start true and are only ever set false in bindStudioInfo, once that field is missing or
     * hidden by the template.
     */
    private boolean nameVisible = true,phoneVisible= true;
    /**
     * Display width for the card image, set in loadPicture and used by scaleHeight.
     */
    private int imageWidth;

    private int voiceSeconds;
    private AudioPlayer audioPlayer;

    private int playState;//播放状态 0 未播放 1 正在播放
    private AnimationDrawable audioAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGreetCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        draftId = getIntent().getStringExtra("draftId");
        actionType = getIntent().getStringExtra("actionType");

        initViews();

        // Four frames of 300 ms each, looping, so one cycle of the playing icon takes 1.2 s until
        // stop is called.
        audioAnimation = new AnimationDrawable();
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing0),300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing1),300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing2),300);
        audioAnimation.addFrame(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing3),300);
        audioAnimation.setOneShot(false);
        // onStart and onFinish/onError own the switch between the animated icon and the static
        // last frame; onError resets the same way as a normal finish so the button can be pressed
        // again.
        audioPlayer = new AudioPlayer(appContext, new AudioPlayer.PlayCallback() {
            @Override
            public void onProgress(int ms) {

            }

            @Override
            public void onStart() {
                playState = 1;
                binding.ivAudioStatue.setImageDrawable(audioAnimation);
                audioAnimation.start();
            }

            @Override
            public void onFinish() {
                playState = 0;
                audioAnimation.stop();
                binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing3));
            }

            @Override
            public void onError() {
                playState = 0;
                audioAnimation.stop();
                binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing3));
            }
        });
    }

    public void initViews(){
        binding.greetMakingTitle.setTitleLeftImage(R.drawable.title_back_black).setTitleLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setTextTitle(getString(R.string.check_greet_card));

        binding.pageStateView.setPageStateClickListener(this);

        loadTemplate();

        // Taps on the audio row go to onVoiceClick; the row itself is only made visible by
        // bindTemplate when a voice clip exists.
        com.jakewharton.rxbinding4.view.RxView.clicks(binding.rlAudioStatue)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> onVoiceClick(event));
    }

    /**
     * Called only from onTemplateLoaded, so template is already set when bindStudioInfo reads
     * showName and showPhone.
     */
    public void loadStudioInfo(){
        Map<String,String> params = new ArrayMap<>();
        ApiClient2.getInstance().getApiService().getStudioInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onStudioInfoLoaded(result),e->onStudioInfoError(e));
    }

    private void onStudioInfoLoaded(StudioInfoResult result) throws Throwable {
        studioInfo = result.datas;
        bindStudioInfo();
    }

    /**
     * Falls back to a fixed message when the error has no text.
     */
    private void onStudioInfoError(Throwable e) throws Throwable {
        String msg = e.getMessage();
        ToastUtil.showShortToastText(appContext,TextUtils.isEmpty(msg)?"获取工作室信息失败":msg);
    }

    /**
     * The draftId and actionType from the intent are the only inputs; reload calls this again to
     * restart the whole chain.
     */
    public void loadTemplate(){
        Map<String,String> params = new HashMap<>();
        params.put("draftId",draftId);
        params.put("actionType",actionType);
        ApiClient2.getInstance().getApiService().getGreetDraftInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onTemplateLoaded(result),e->onTemplateError(e));
    }

    private void onTemplateError(Throwable e) throws Throwable {
        binding.pageStateView.startErrorView();
        String msg = e.getMessage();
        ToastUtil.showShortToastText(appContext,TextUtils.isEmpty(msg)?"获取贺卡信息失败":msg);
    }

    /**
     * The template is stored first, because both follow-up loads and later bindings read it.
     */
    private void onTemplateLoaded(GreetTemplateResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        template = result.datas;

        //先解析需要的属性
        voiceSeconds = template.voiceSeconds;
        // The studio-info and picture requests run independently, so either may finish first.
        loadStudioInfo();
        loadPicture();
    }

    private void loadPicture(){
        // The card is drawn 70dp narrower than the screen, and scaleHeight scales every picture to
        // this width.
        imageWidth = DensityUtil.getScreenWidth(appContext) - DensityUtil.dp2px(appContext,70);
        // The URL is wrapped as a single item and mapped through measurePicture before the hop to
        // the main thread. onPictureSizeLoaded receives the width and height pair, and
        // onPictureError shows a toast.
        io.reactivex.rxjava3.core.Observable.just(template.pictureUrl)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .map(url -> measurePicture(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size->onPictureSizeLoaded(size),e->onPictureError(e));
    }

    private int[] measurePicture(String url)throws Throwable{
        int size [] = new int[2];
        // Glide is asked for the bitmap as a future, and get blocks the calling thread until the
        // image has been decoded.
        Future futureTarget = com.bumptech.glide.Glide.with(appContext).asBitmap().load(url).submit();
        try {
            Bitmap bitmap = (Bitmap) futureTarget.get();
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {

        }
        // If loading fails or is interrupted, both entries stay 0; onPictureSizeLoaded treats that
        // as "size unknown".
        return size;
    }
    private void onPictureSizeLoaded(int[] size) throws Throwable {
        // A zero size leaves the image view as laid out and skips loading it, so a division by a
        // zero width in scaleHeight never happens.
        if (size[0]!=0&&size[1]!=0){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivGreatCardImage.getLayoutParams();
            lp.height = scaleHeight(size[0],size[1]);
            lp.width = imageWidth;
            binding.ivGreatCardImage.setLayoutParams(lp);

            GlideUtil.loadImageWithPlaceholder(template.pictureUrl,binding.ivGreatCardImage,R.drawable.zhanwei);
        }
        // bindTemplate runs only from here, so the title, text and voice row appear after the
        // picture has been measured, with or without a usable size.
        bindTemplate();
    }
    private void onPictureError(Throwable e) throws Throwable {
        ToastUtil.showShortToastText(appContext,"图片加载失败");
    }

    //按显示宽度等比计算高度
    private int scaleHeight(int width,int height){
        // Example: imageWidth 900 and a 600×800 picture give 900/600 × 800 = 1200 px of height.
        return (int) (((float) imageWidth/(float) width)*(float)height);
    }

    private void bindStudioInfo(){
        GlideUtil.loadImageWithPlaceholder(studioInfo.headImage,binding.personHeadImg,R.drawable.user_img);
        // The name is shown only when the card name is non-empty and showName is "1" or empty; any
        // other showName value hides it.
        if (!TextUtils.isEmpty(studioInfo.cardName)&&(TextUtils.equals(template.showName,"1")||TextUtils.isEmpty(template.showName))){
            binding.personName.setText(studioInfo.cardName);
        }else {
            nameVisible = false;
        }
        setVisible(nameVisible,binding.personName);
        // The same rule applies to the phone, which is written into personalIntro.
        if (!TextUtils.isEmpty(studioInfo.cardPhone)&&(TextUtils.equals(template.showPhone,"1")||TextUtils.isEmpty(template.showPhone))){
            binding.personalIntro.setText(studioInfo.cardPhone);
        }else {
            phoneVisible = false;
        }
        setVisible(phoneVisible,binding.personalIntro);
    }
    private void setVisible(boolean visible,TextView tv){
        if (visible){
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }
    }

    private void bindTemplate(){
        binding.tvGreetTitle.setText(TextUtils.isEmpty(template.greetName)?"":template.greetName);
        binding.tvGreetContent.setText(TextUtils.isEmpty(template.greetWord)?"":template.greetWord);
        // The voice row needs both a positive duration and a URL; otherwise it is hidden.
        if (voiceSeconds>0&&!TextUtils.isEmpty(template.voiceUrl)){
            binding.rlAudioStatue.setVisibility(View.VISIBLE);
            // A duration of 15 is shown as 15 followed by a double-quote mark.
            binding.tvAudioTime.setText(template.voiceSeconds+" \" ");
        }else {
            binding.rlAudioStatue.setVisibility(View.GONE);
        }
    }

    private void onVoiceClick(Unit event) throws Throwable {
        // While playing, a tap stops playback and resets the icon directly instead of waiting for
        // a player callback; while idle, it starts playback and leaves the icon change to onStart.
        if (playState==1){
            playState = 0;
            audioPlayer.stop();
            binding.ivAudioStatue.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.greet_audio_playing3));
        }else {
            // A template without a voice URL makes the tap do nothing.
            if (!TextUtils.isEmpty(template.voiceUrl)){
                audioPlayer.play(template.voiceUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        audioPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void reload() {
        // Restarts from the template request, which in turn reloads the studio info and the
        // picture.
        loadTemplate();
    }

}
