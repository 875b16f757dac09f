/*
 * Shows the signed-in user's header and an expandable panel of study statistics, or a login prompt
 * when nobody is signed in. setDatas decides between the two: logged out fills the prompt locally,
 * while logged in fires two independent requests whose results fill the header and the statistics
 * on the main thread. The responses may arrive in either order, and both touch the study-panel
 * visibility, so whichever handler runs last decides whether the collapsed row shows. The toggles
 * set in initView swap the same two views, so after either tap one is visible and the other gone.
 */
package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common.UserSession;
import app.dimen.ToastUtil;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.edu.EduBarStudyInfoResult;
import com.jaltetra.kby.beans.edu.EduBarTopResult;
import com.jaltetra.kby.databinding.ViewGraphicPersonViewBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.GlideUtil;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.BaseView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;

public class EduDefPersonView extends BaseView {

  private Context mContext;
  private ViewGraphicPersonViewBinding mViewBinding;
  /**
   * Attached to the name only in the logged-out state. It is read when fullNoLoginData runs, so it
   * must be set before setDatas to take effect.
   */
  private View.OnClickListener tvNameLoginClickListener;

  public EduDefPersonView(@NonNull Context context) {
    this(context, null);
  }

  public EduDefPersonView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EduDefPersonView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    this.mContext = context;
    initView();
  }

  private void initView() {
    mViewBinding = ViewGraphicPersonViewBinding.inflate(LayoutInflater.from(mContext), this, true);
    //收起学习数据
    mViewBinding.rlPackStudyData.setOnClickListener(new OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        mViewBinding.rlOpenStudyData.setVisibility(View.VISIBLE);
        mViewBinding.llStudyDataLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    //打开学习数据
    mViewBinding.rlOpenStudyData.setOnClickListener(new OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        mViewBinding.llStudyDataLayout.setVisibility(View.VISIBLE);
        mViewBinding.rlOpenStudyData.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

  }

  /**
   * A response without datas is treated as logged out and shows the login prompt instead.
   */
  private void fullData(EduBarTopResult data) {
    if (data.datas == null) {
      fullNoLoginData();
      return;
    }
    // tvPhone is set back to visible here, in case the logged-out state hid it earlier on this
    // view.
    mViewBinding.tvName.setText(data.datas.name);
    // Clears any login listener left from an earlier logged-out fill, so tapping a signed-in
    // user's name does nothing.
    mViewBinding.tvName.setOnClickListener(null);
    mViewBinding.tvPhone.setVisibility(View.VISIBLE);
    mViewBinding.tvPhone.setText(data.datas.phone);
    GlideUtil.loadImageWithPlaceholder(data.datas.pic,
        mViewBinding.ivAvatarPic, R.drawable.user_img);
  }

  /**
   * Also hides both study views, so no statistics stay visible after a refresh in the logged-out
   * state.
   */
  private void fullNoLoginData() {
    mViewBinding.tvName.setText("登录/注册");
    mViewBinding.tvName.setOnClickListener(tvNameLoginClickListener);

    mViewBinding.tvPhone.setVisibility(View.GONE);
    mViewBinding.ivAvatarPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_img));

    mViewBinding.rlOpenStudyData.setVisibility(View.GONE);
    mViewBinding.llStudyDataLayout.setVisibility(View.GONE);
  }

  /**
   * A response without datas changes nothing, leaving whatever panel state fullData or an earlier
   * fill set.
   */
  private void fullStudyData(EduBarStudyInfoResult data) {
    if (data.datas == null) {
      return;
    }
    // Each fill starts collapsed: the open row shows and the statistics block stays hidden until
    // it is tapped.
    mViewBinding.rlOpenStudyData.setVisibility(View.VISIBLE);
    mViewBinding.llStudyDataLayout.setVisibility(View.GONE);
    mViewBinding.tvMonthAllStudy.setText(data.datas.getCurrentMonthTotalTime());

    mViewBinding.tvThisDay.setText(data.datas.getTodayTotalTime(mContext));
    mViewBinding.tvThisWeek.setText(data.datas.getWeekViewTime(mContext));
    mViewBinding.tvThisMonth.setText(data.datas.getCurrentMonthTotalTime(mContext));

    mViewBinding.tvStudyCourse.setText(data.datas.getTotalViewCourseNum(mContext));

    mViewBinding.tvAllStudy.setText(data.datas.getTotalTime(mContext));

    // An empty tip hides the hint. A non-empty tip makes it visible again.
    if (!TextUtils.isEmpty(data.datas.learnDataTips)) {
      mViewBinding.tvMyStudyDataHint.setText(data.datas.learnDataTips);
      mViewBinding.tvMyStudyDataHint.setVisibility(View.VISIBLE);
    } else {
      mViewBinding.tvMyStudyDataHint.setVisibility(View.GONE);
    }
  }


  /**
   * Posts an empty parameter map as the JSON body; the response fills the header through fullData.
   */
  public void requestData(LifecycleTransformer provider) {
    HashMap<String, Object> params = new HashMap<>();
    ApiClient2.getInstance().getApiService().getMyEduBar(
            JsonUtil.getInstance().buildRequestBody(params))
        .compose(provider)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
          @Override
          public void accept(Object response) throws Throwable {
            EduBarTopResult result = (EduBarTopResult) response;
            fullData(result);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // Both requests show this same failure text.
            ToastUtil.showShortToastText(mContext, "讲师数据获取失败");
          }
        });
  }

  public void requestStudyData(LifecycleTransformer provider) {
    HashMap<String, Object> params = new HashMap<>();
    ApiClient2.getInstance().getApiService().getStudyViewInfo(
            JsonUtil.getInstance().buildRequestBody(params))
        .compose(provider)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
          @Override
          public void accept(Object response) throws Throwable {
            EduBarStudyInfoResult result = (EduBarStudyInfoResult) response;
            fullStudyData(result);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            ToastUtil.showShortToastText(mContext, "讲师数据获取失败");
          }
        });
  }

  /**
   * When logged in, the two requests start together and are not chained, so neither waits for the
   * other.
   */
  public void setDatas(LifecycleTransformer provider) {
    if (!UserSession.getInstance().isLoggedIn()) {
      fullNoLoginData();
      //没有请求学习数据
      return;
    }
    requestData(provider);
    requestStudyData(provider);
  }

  public void setTvNameLoginClickListener(View.OnClickListener tvNameLoginClickListener) {
    this.tvNameLoginClickListener = tvNameLoginClickListener;
  }
}
