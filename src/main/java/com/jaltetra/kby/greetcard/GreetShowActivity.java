/*
 * Shows a finished greeting-card image together with a horizontal row of five share targets. The
 * image comes from the bitmap held in AppState, and the draft id comes from the "id" intent extra.
 * That id is used to fetch share details, such as title, text, thumbnail and link. Clicking a
 * target builds a share payload from those details and passes it to shareByMedia with that
 * target's media type. Going back clears the image view and asks AppState to release its bitmap.
 */
package com.jaltetra.kby.greetcard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetShareInfoResult;
import com.jaltetra.kby.beans.share.ShareBean;
import com.jaltetra.kby.beans.share.ShareMediaBean;
import com.jaltetra.kby.beans.share.UMSHARE_MEDIA;
import com.jaltetra.kby.databinding.ActivityGreetShowBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.poster.dapter.PosterShowShareAdapter;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.poster.PosterShowItemDecoration;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.dimen.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GreetShowActivity extends BaseActivity implements PageStateView.PageStateClickListener {
    /**
     * Built once by initShareItems. Its index order is the adapter's position order, which the
     * click handler relies on.
     */
    public List<ShareBean> shareItems;

    private GreetShareInfoResult shareInfo;

    private ActivityGreetShowBinding binding;


    private PosterShowShareAdapter shareAdapter;

    private String draftId;

    /**
     * Joins three parallel arrays by index into ShareBean entries, so all three must stay the same
     * length and order. Adding a target means adding one entry to each array.
     */
    private void initShareItems() {
        if (this.shareItems == null) {

            int[] logoIcons = {R.drawable.poster_share_wechat,
                    R.drawable.poster_share_wecircle,
                    R.drawable.poster_share_qq,
                    R.drawable.poster_share_qzone,
                    R.drawable.poster_share_dingding};

            String[] shareTitles = {"微信", "朋友圈", "QQ", "QQ空间", "钉钉"};

            UMSHARE_MEDIA[] shareMedias = {UMSHARE_MEDIA.WEIXIN_,
                    UMSHARE_MEDIA.WEIXIN_CIRCLE_,
                    UMSHARE_MEDIA.QQ_,
                    UMSHARE_MEDIA.QZONE_,
                    UMSHARE_MEDIA.DINGTALK_};

            this.shareItems = new ArrayList<>();
            for (int i = 0; i < logoIcons.length; i++) {
                this.shareItems.add(new ShareBean(shareMedias[i], shareTitles[i], logoIcons[i]));
            }
        }
    }

    /**
     * The share links arrive asynchronously. Until this completes shareInfo is null, so a share
     * click is ignored.
     */
    private void handleShareInfo(GreetShareInfoResult result) throws Throwable {
        this.shareInfo = result;

        binding.pageStateView.stopLoadView();
    }

    /**
     * Shows the error view; its retry calls reload, which requests the share details again.
     */
    private void handleShareInfoError(Throwable error) throws Throwable {

        binding.pageStateView.startErrorView();
    }

    /**
     * Posts the draft id as the only parameter. The call runs on the io scheduler, the result is
     * delivered on the main thread, and the subscription is dropped at DESTROY.
     */
    public void loadShareInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("draftId", this.draftId);

        ApiClient2.getInstance()
                .getApiService()
                .getGreetShareInfo(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleShareInfo(result), e -> handleShareInfoError(e));
    }

    public void initView() {
        binding.greetShareTitle.setTitleLeftImage(R.drawable.title_back_black)
                .setTitleLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTextTitle(getString(R.string.share_greet_card));

        // The position maps straight into shareItems, giving the media type for the chosen target.
        this.shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (shareInfo == null) {
                    return;
                }
                ShareMediaBean shareBean = new ShareMediaBean();
                // The share payload copies the thumbnail, title, greeting text and link from the
                // loaded share details.
                shareBean.shareIconUrl = shareInfo.datas.pictureSmallUrl;
                shareBean.shareTitle = shareInfo.datas.title;
                shareBean.shareDesc = shareInfo.datas.greetWord;
                shareBean.shareUrl = shareInfo.datas.shareUrl;
                shareBean.shareType = "1";
                shareByMedia(shareBean,
                        shareItems.get(position).umshare_media);
            }
        });

        binding.pageStateView.setPageStateClickListener(this);

        loadShareInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The image view lets go of the shared bitmap before AppState releases it, so the view
        // does not keep the bitmap AppState is releasing.
        startBottomTransition();
        binding.ivGreatCardImage.setImageBitmap(null);
        AppState.getInstance().recycleBitmap();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGreetShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The draft id is read from the "id" extra and sent with every share-details request.
        this.draftId = getIntent().getStringExtra("id");

        binding.ivGreatCardImage.setImageBitmap(AppState.getInstance().bitmap);

        // The share items must exist before the adapter is built from them on the next lines.
        initShareItems();
        this.binding.rvShare.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        this.binding.rvShare.addItemDecoration(new PosterShowItemDecoration(DensityUtil.dp2px(this.appContext, 15)));

        shareAdapter = new PosterShowShareAdapter(this.shareItems);
        binding.rvShare.setAdapter(shareAdapter);

        // Runs after the adapter is set, since initView attaches its click listener and starts the
        // first fetch.
        initView();
    }

    @Override
    public void reload() {
        loadShareInfo();
    }
}
