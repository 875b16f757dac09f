/*
 * Hosts a course list screen: it copies filter values such as category, search keyword, lecturer
 * and ranking type from the launching intent, picks a title from the ranking type, and forwards
 * all of them unchanged to an EduCourseListFragment that shows the list. The title bar also offers
 * back, an audio button that needs a logged-in user, and a search button that opens a web page.
 */
package com.jaltetra.kby.edu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ActivityEduCourseListBinding;
import com.jaltetra.kby.edu.fragment.EduCourseListFragment;
import com.jaltetra.kby.uibase.BaseActivity;
import com.jaltetra.kby.views.dialog.auth.LoginAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.UrlBuilder;
import app.common.UserSession;

import app.dimen.ActivityNavigator;

public class EduCourseListActivity extends BaseActivity {

    private ActivityEduCourseListBinding binding;

    /**
     * These are intent string extras and may be null when the caller omits them; besides the title
     * choice, they are only passed on to the fragment.
     */
    private String higherLevel;

    private String categoryId;

    private String searchKeyWord;

    private String lecturerId;

    private String courseRankingType;

    private String screenPage;

    private String screenPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEduCourseListBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        this.higherLevel = this.getIntent().getStringExtra("higherLevel");
        this.categoryId = this.getIntent().getStringExtra("categoryId");
        this.searchKeyWord = this.getIntent().getStringExtra("searchKeyWord");
        this.lecturerId = this.getIntent().getStringExtra("lecturerId");
        this.courseRankingType = this.getIntent().getStringExtra("courseRankingType");
        this.screenPage = this.getIntent().getStringExtra("screenPage");
        this.screenPosition = this.getIntent().getStringExtra("screenPosition");
        initContent();
    }

    private void initContent() {
        // Ranking type "3" gives the newest-courses title and "1" the paid-courses title; any
        // other value, including null, falls back to the generic list title.
        if (TextUtils.equals("3", courseRankingType)) {
            binding.eduCourseTitle.setTitles("最新课程");
        } else if (TextUtils.equals("1", courseRankingType)) {
            binding.eduCourseTitle.setTitles("收费课列表");
        } else {
            binding.eduCourseTitle.setTitles("课程列表");
        }
        binding.eduCourseTitle
                .setLineHidden(false)
                .setIvRight1WithSrc(R.drawable.edu_audio_icon)
                .setIvRight2WithSrc(R.drawable.edu_search_icon)
                .setIvLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setIvRight1Listener(this::onAudioClick)
                .setIvRight2Listener(this::onSearchClick);
        // The bundle keys match the intent extra names, so the fragment receives exactly what the
        // caller passed.
        Bundle bundle = new Bundle();
        bundle.putString("higherLevel", higherLevel);
        bundle.putString("courseRankingType", courseRankingType);
        bundle.putString("categoryId", categoryId);
        bundle.putString("searchKeyWord", searchKeyWord);
        bundle.putString("lecturerId", lecturerId);
        bundle.putString("screenPage", screenPage);
        bundle.putString("screenPosition", screenPosition);
        EduCourseListFragment fragment = EduCourseListFragment.newInstance(bundle);
        // The fragment is added into the attentionLayout container and allowed to reach RESUMED;
        // it is not added to the back stack.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.attentionLayout, fragment)
                .show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }

    /**
     * Opens the login page in the common web activity; used as the login dialog's confirm action.
     */
    private void goLogin() {
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.resolveUrl("ucs/login?isBackAction=1"));
    }

    @SensorsDataInstrumented
    private void onAudioClick(View v) {
        // Guests get a login prompt instead of the play list; the click is tracked in both
        // branches before returning.
        if (!UserSession.getInstance().isLoggedIn()) {
            new LoginAlertDialog(this)
                    .setClickListener(this::goLogin)
                    .show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ActivityNavigator.startActivity(this, EduPlayListActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        // Search is a web page built from a relative path, not a native screen.
        ActivityNavigator.startCommonWebActivity(this, UrlBuilder.toFullUrl("course/searchIndex"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
