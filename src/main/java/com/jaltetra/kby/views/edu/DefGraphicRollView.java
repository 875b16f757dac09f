/*
 * Renders one horizontally scrolling row of lecturer cards under a styled, clickable title.
 * setData is the entry point. It applies the top spacing and styles the title from the first
 * model's attributes. It then wires both the title and the arrow to the shared view-click
 * callback, posts to that model's infUrl, and fills the RecyclerView from the response on the main
 * thread. The listener fields are read only when a click happens, so a listener set after setData
 * still receives later clicks.
 */
package com.jaltetra.kby.views.edu;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorlog.ColorUtils;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;
import app.dimen.UrlUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.IndexLecturersResult;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.databinding.ViewGraphicRollViewBinding;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.BaseView;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.functions.Consumer;

public class DefGraphicRollView extends BaseView {

  /**
   * Kept from the constructor and used for the dp-to-pixel margin conversion and the error toast.
   */
  private Context mContext;
  private ViewGraphicRollViewBinding mViewBinding;
  private IOnViewClickCallBack onViewClickCallBack;

  /**
   * Receives the tapped lecturer bean; while it is null, item taps do nothing.
   */
  private LecturerOnClickListener lecturerOnClickListener;

  public DefGraphicRollView(@NonNull Context context) {
    this(context, null);
  }

  public DefGraphicRollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DefGraphicRollView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    this.mContext = context;
    initView();
  }

  private void initView() {
    mViewBinding = ViewGraphicRollViewBinding.inflate(LayoutInflater.from(mContext), this, true);
  }

  /**
   * Always resets the typeface to one of four SANS_SERIF styles, with both flags giving
   * BOLD_ITALIC. Underline, color and text change only when asked, so a false underline flag, a
   * color of 0 or an empty title leaves whatever the TextView already shows.
   */
  private void setTitle(@ColorInt int color, String title, boolean isBold, boolean isItalic,
      boolean isUnderline) {
    if (isItalic && isBold) {
      //斜体加粗
      mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
    } else if (isItalic) {
      //斜体
      mViewBinding.tvTitle
          .setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
    } else if (isBold) {
      //加粗
      mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    } else {
      //常规
      mViewBinding.tvTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    //是否有下划线
    if (isUnderline) {
      //下划线
      mViewBinding.tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    if (color != 0) {
      mViewBinding.tvTitle.setTextColor(color);
    }
    if (!TextUtils.isEmpty(title)) {
      mViewBinding.tvTitle.setText(title);
    }
  }

  /**
   * Reads only children.model.get(0), so an empty model list throws IndexOutOfBoundsException
   * before anything loads. A style flag counts as set whenever its string is non-empty, whatever
   * the value: a titleTextFW of "bold" or "700" both give bold.
   */
  public void setData(LifecycleTransformer provider, String marginTopType,
      ContentBean.ChildrenBean children) {
    setMarginTop(marginTopType);
    AttrBean attrBean = children.model.get(0).attr;
    setTitle(ColorUtils.parseColor(attrBean.titleTextColor),
        attrBean.titleText,
        !TextUtils.isEmpty(attrBean.titleTextFW),
        !TextUtils.isEmpty(attrBean.titleTextFS),
        !TextUtils.isEmpty(attrBean.titleTextLine));

    mViewBinding.tvTitle.setOnClickListener(view -> {
      if (onViewClickCallBack != null) {
        onViewClickCallBack.onViewClick(children.model.get(0).auth);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });
    //查看更多
    mViewBinding.ivNext.setOnClickListener(view -> {
      if (onViewClickCallBack != null) {
        onViewClickCallBack.onViewClick(children.model.get(0).auth);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });

    // With no infUrl the title is still styled and clickable, but no lecturers load and the list
    // keeps its earlier contents.
    String infUrl = children.model.get(0).auth.infUrl;
    if (TextUtils.isEmpty(infUrl)) {
      return;
    }
    // The URL's own query parameters become the JSON body posted back to that same URL.
    Map<String, Object> params = UrlUtil.parseQueryParams(infUrl);

    // compose(provider) ties the request to the caller's lifecycle. Work runs on the io scheduler
    // and results arrive on the main thread, which the view updates below need.
    ApiClient2.getInstance().getApiService().postToEndpointForLecturers(infUrl,
            JsonUtil.getInstance().buildRequestBody(params))
        .compose(provider)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
          @Override
          public void accept(Object indexLecturersResult) throws Throwable {
            IndexLecturersResult rusult = (IndexLecturersResult) indexLecturersResult;
            // A null result or an empty datas list returns early, leaving any earlier adapter in
            // place.
            if (rusult == null || CollectionUtil.isListEmpty(rusult.datas)) {
              return;
            }
            mViewBinding.rvRollView
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // The decoration is added only once, so repeated loads keep the same spacing.
            if (mViewBinding.rvRollView.getItemDecorationCount() == 0) {
              mViewBinding.rvRollView
                  .addItemDecoration(new EduItemDecoration(DensityUtil.dpToPx(getContext(), 10.0F),
                      DensityUtil.dpToPx(getContext(), 15.0F)));
            }
            // Each successful load replaces the old adapter with a fresh one, and the item
            // listener reads positions from this adapter's own data.
            EduLecturerAdapter lecturerAdapter = new EduLecturerAdapter(rusult.datas);
            mViewBinding.rvRollView.setAdapter(lecturerAdapter);

            lecturerAdapter.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter,
                  @NonNull View view, int position) {
                if (lecturerOnClickListener != null) {
                  //讲师
                  lecturerOnClickListener.onLecturerClick(lecturerAdapter.getData().get(position));
                }
              }
            });
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            //错误提示
            String message = throwable.getMessage();
            // Uses a fixed fallback message when the throwable carries none.
            ToastUtil
                .showShortToastText(mContext, TextUtils.isEmpty(message) ? "网络请求失败" : message);
          }
        });

  }

  public void setLecturerOnClickListener(
      LecturerOnClickListener listener) {
    this.lecturerOnClickListener = listener;
  }

  /**
   * Writes topMargin in pixels into the root layout's existing params object.
   */
  public void setMargin(int margin) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mViewBinding.clRootLayout
        .getLayoutParams();
    lp.topMargin = margin;
  }

  /**
   * Maps the type string to spacing. "2" gives a 5dp top margin, "3" shows the top divider with no
   * margin, and "1" or any other value gives neither. A null string makes the switch throw
   * NullPointerException.
   */
  public void setMarginTop(String marginTopType) {
    switch (marginTopType) {
      case "1":
        setTopLineVisible(GONE);
        setMargin(0);
        break;

      case "2":
        setTopLineVisible(GONE);
        setMargin(DensityUtil.dpToPx(mContext, 5.0F));
        break;

      case "3":
        setTopLineVisible(VISIBLE);
        setMargin(0);
        break;
      default:
        setTopLineVisible(GONE);
        setMargin(0);
        break;
    }
  }

  public void setOnViewClickCallBack(IOnViewClickCallBack viewClickCallBack) {
    this.onViewClickCallBack = viewClickCallBack;
  }

  public void setTopLineVisible(int visible) {
    mViewBinding.topLine.setVisibility(visible);
  }
}
