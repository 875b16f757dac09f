/*
 * Lets the user report a comment. It loads report tags from the server into a four-column grid,
 * lets taps toggle each tag on or off, and sends the selected tag ids together with the typed
 * reason. onCreate reads commentId from the intent, builds the views, and then initData wires the
 * submit button and starts loading tags. The selection state lives on the ReportCommentBean
 * objects in reportComments; after showTags the adapter, the tap handler and getSelectedTagIds all
 * work on that same list. A report is sent only if at least one tag is chosen, and only with
 * non-blank text when the "other" tag is among them. On success it posts a ReportSuccessEvent and
 * closes the screen.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.CommentDetailResult;
import com.jaltetra.kby.beans.edu.ReportCommentBean;
import com.jaltetra.kby.beans.edu.ReportCommentResult;
import com.jaltetra.kby.beans.event.edu.ReportSuccessEvent;
import com.jaltetra.kby.databinding.ActivityEduReportCommentBinding;
import com.jaltetra.kby.edu.adapter.EduReportCommentAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.edu.decoration.EduItemReportDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 评论举报
 */
public class EduReportCommentActivity extends BaseActivity {

    /**
     * Taken from the "commentId" intent extra. It is sent with the report and carried in the
     * success event.
     */
    private String commentId;
    /**
     * Id of the first tag whose isOtherTag() returns true. It stays null when no tag qualifies.
     */
    private String otherTagId;
    private EduReportCommentAdapter adapter;
    /**
     * Created in initData and filled in place by showTags. The tap handler flips isSelect on its
     * beans, and getSelectedTagIds reads those flags back.
     */
    private List<ReportCommentBean> reportComments;
    private ActivityEduReportCommentBinding binding;

    /**
     * Collects, in list order, the ids of beans whose isSelect is true. For example, tags A
     * (selected), B and C (selected) give [A.id, C.id]. When nothing is selected it returns an
     * empty list, which submitReport rejects.
     */
    private ArrayList<String> getSelectedTagIds() {
        ArrayList<String> selectedTagList = new ArrayList<>();
        for (int i = 0; i < reportComments.size(); i++) {
            ReportCommentBean reportComment = reportComments.get(i);
            if (reportComment.isSelect) {
                selectedTagList.add(reportComment.id);
            }
        }

        return selectedTagList;
    }


    private void initViews() {
        binding.titleBar
                .setTitles("举报")
                .setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // Wraps the hint in an 11dp AbsoluteSizeSpan (dip = true) so the hint text has its own
        // size. The spanned copy is what setHint receives.
        SpannableString spannableString = new SpannableString("请输入举报原因");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        binding.reportEdit.setHint(spannedString);
        // 设置标签
        binding.tagList.addItemDecoration(new EduItemReportDecoration(DensityUtil.dp2px(appContext, 10)));
        // Four tags per row.
        GridLayoutManager layoutManager = new GridLayoutManager(appContext, 4);
        binding.tagList.setLayoutManager(layoutManager);
        adapter = new EduReportCommentAdapter(reportComments);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flips the tapped bean's isSelect flag and redraws the grid. Tapping a selected
                // tag again deselects it, so any number of tags can be selected at once.
                ReportCommentBean item = (ReportCommentBean) adapter.getData().get(position);
                item.isSelect = !item.isSelect;
                // The callback parameter named adapter hides the field, so the activity's adapter
                // is named explicitly.
                EduReportCommentActivity.this.adapter.notifyDataSetChanged();
            }
        });
        binding.tagList.setAdapter(adapter);
    }

    /**
     * Runs on the main thread once the report call succeeds; the result is not read. It gives
     * EventBus a ReportSuccessEvent carrying commentId so subscribers learn which comment was
     * reported, then shows a toast and leaves through onBackPressed.
     */
    private void onReportSuccess(CommentDetailResult result) throws Throwable {
        binding.pageStateView.startLoadView();
        EventBus.getDefault().post(new ReportSuccessEvent(commentId));
        ToastUtil.showShortToastText(appContext, "举报成功");
        onBackPressed();
    }

    /**
     * Shows the throwable's message, or fixed fallback text when the message is null or empty.
     */
    private void onReportError(Throwable throwable) throws Throwable {
        binding.pageStateView.stopLoadView();
        String message = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(message) ? "举报成功失败" : message);
    }

    /**
     * Stops the loading view first. It then shows the tags, or the no-data state when
     * CollectionUtil reports that datas is empty.
     */
    private void onTagsLoaded(ReportCommentResult result) throws Throwable {
        binding.pageStateView.stopLoadView();
        if (!CollectionUtil.isListEmpty(result.datas)) {
            showTags(result.datas);
        } else {
            binding.pageStateView.startNoDataView();
        }
    }

    /**
     * Switches the page to its error view and toasts the message or fallback text.
     */
    private void onTagsError(Throwable throwable) throws Throwable {
        binding.pageStateView.startErrorView();
        String msg = throwable.getMessage();
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(msg) ? "举报标签获取失败" : msg);
    }

    /**
     * Replaces the contents of reportComments in place rather than reassigning the field, so every
     * holder of the list sees the new tags. The scan keeps only the first "other" tag: for tags
     * [spam, abuse, other], otherTagId becomes the id of other and the loop stops.
     */
    private void showTags(List<ReportCommentBean> datas) {
        reportComments.clear();
        reportComments.addAll(datas);
        for (int i = 0; i < reportComments.size(); i++) {
            ReportCommentBean reportComment = reportComments.get(i);
            if (reportComment.isOtherTag()) {
                otherTagId = reportComment.id;
                break;
            }
        }

        adapter.setNewInstance(reportComments);
        binding.tagList.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in a fixed order. First at least one tag must be selected. Then, if the "other"
     * tag is selected, the text with all spaces removed must be non-empty: "   " fails and " a "
     * passes. Only spaces are stripped. The transparent loading view and the request start only
     * after both checks pass.
     */
    private void submitReport(String reportContent, ArrayList<String> selectedTagList) {
        if (CollectionUtil.isListEmpty(selectedTagList)) {
            ToastUtil.showShortToastText(appContext, "请选举报标签");
            return;
        }

        if (selectedTagList.contains(otherTagId) && TextUtils.isEmpty(reportContent.replace(" ", ""))) {
            ToastUtil.showShortToastText(appContext, "请提交其它内容");
            return;
        }

        binding.pageStateView.startTranLoadView();

        // The body holds the raw, untrimmed content, the commentId and the list of tag ids under
        // "tagId". JsonUtil turns the map into the request body.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("content", reportContent);
        params.put("commentId", commentId);
        params.put("tagId", selectedTagList);

        // The chain is given bindUntilEvent(DESTROY) to tie the call to this activity's lifecycle,
        // a Schedulers worker for the request, and the main-thread scheduler for the handlers. It
        // then routes success to onReportSuccess and failure to onReportError.
        ApiClient2.getInstance().getApiService().reportCommentReply(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReportSuccess, this::onReportError);
    }

    /**
     * Sends an empty parameter map. It uses the same lifecycle binding and threading as
     * submitReport, and hands results to onTagsLoaded or onTagsError.
     */
    private void loadTags() {
        ArrayMap<String, Object> params = new ArrayMap<>();

        ApiClient2.getInstance().getApiService().getReportLabels(JsonUtil.getInstance().buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTagsLoaded, this::onTagsError);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and initData, since both use it. commentId is
        // read before any request is made.
        binding = ActivityEduReportCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        commentId = getIntent().getStringExtra("commentId");
        initViews();
        initData();
    }


    /**
     * The submit click reads the text and the selected ids at click time and passes them to
     * submitReport. The loading view starts before loadTags, and it stays until onTagsLoaded or
     * onTagsError replaces it.
     */
    private void initData() {
        reportComments = new ArrayList<>();
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String reportContent = binding.reportEdit.getText().toString();
                ArrayList<String> selectedTagList = getSelectedTagIds();
                submitReport(reportContent, selectedTagList);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.pageStateView.startLoadView();
        loadTags();
    }

}
