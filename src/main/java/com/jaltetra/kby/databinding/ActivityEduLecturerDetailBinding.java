/*
 * Binds the lecturer-detail screen layout and exposes its RelativeLayout root plus sixteen child
 * views as public final fields. These include an app bar, a coordinator layout, a sliding tab
 * strip, a view pager, text views and an avatar image. The inflate overloads create the root and
 * pass it to bind, which resolves every child under it in a fixed order; the constructor only
 * stores the results, so the binding is fixed once returned. If any child is absent, bind throws a
 * NullPointerException naming the first one not found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.RightTextTitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEduLecturerDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivAddFouce;

  @NonNull
  public final RightTextTitleBar lectureDetailTitle;

  @NonNull
  public final RoundedImageView lecturerAvatar;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID.
   */
  @NonNull
  public final View lecturerBg;

  @NonNull
  public final LinearLayout lecturerInfoLayout;

  /**
   * A child RelativeLayout, separate from the private root even though both share that type.
   */
  @NonNull
  public final RelativeLayout lecturerTop;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final SlidingTabLayout tlLecturerDetail;

  /**
   * Also plain View; only its presence is checked.
   */
  @NonNull
  public final View transStatusView;

  @NonNull
  public final TextView tvLecturerDesc;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvLecturerPhone;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpLecturerContent;

  /**
   * Private: instances come only from bind, which passes an argument only after checking it is
   * non-null.
   */
  private ActivityEduLecturerDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ivAddFouce, @NonNull RightTextTitleBar lectureDetailTitle,
      @NonNull RoundedImageView lecturerAvatar, @NonNull View lecturerBg,
      @NonNull LinearLayout lecturerInfoLayout, @NonNull RelativeLayout lecturerTop,
      @NonNull PageStateView pageStateView, @NonNull SlidingTabLayout tlLecturerDetail,
      @NonNull View transStatusView, @NonNull TextView tvLecturerDesc,
      @NonNull TextView tvLecturerName, @NonNull TextView tvLecturerPhone, @NonNull View viewLine,
      @NonNull ViewPager vpLecturerContent) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.ivAddFouce = ivAddFouce;
    this.lectureDetailTitle = lectureDetailTitle;
    this.lecturerAvatar = lecturerAvatar;
    this.lecturerBg = lecturerBg;
    this.lecturerInfoLayout = lecturerInfoLayout;
    this.lecturerTop = lecturerTop;
    this.pageStateView = pageStateView;
    this.tlLecturerDetail = tlLecturerDetail;
    this.transStatusView = transStatusView;
    this.tvLecturerDesc = tvLecturerDesc;
    this.tvLecturerName = tvLecturerName;
    this.tvLecturerPhone = tvLecturerPhone;
    this.viewLine = viewLine;
    this.vpLecturerContent = vpLecturerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEduLecturerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduLecturerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. With
    // true it would return parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.activity_edu_lecturer_detail, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduLecturerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen lookups sets id first, then breaks on null, so only one ID reaches the
    // error path. The order here is alphabetical by ID name; with ivAddFouce and viewLine both
    // missing, ivAddFouce is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ivAddFouce;
      // findChildViewById is generic, so the assignment to ImageView casts implicitly. A view of
      // another class with this ID throws ClassCastException here rather than returning null.
      ImageView ivAddFouce = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFouce == null) {
        break missingId;
      }

      id = R.id.lectureDetailTitle;
      RightTextTitleBar lectureDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (lectureDetailTitle == null) {
        break missingId;
      }

      id = R.id.lecturerAvatar;
      RoundedImageView lecturerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lecturerAvatar == null) {
        break missingId;
      }

      id = R.id.lecturerBg;
      // Any view type satisfies this lookup, so only a missing ID can fail it.
      View lecturerBg = ViewBindings.findChildViewById(rootView, id);
      if (lecturerBg == null) {
        break missingId;
      }

      id = R.id.lecturerInfoLayout;
      LinearLayout lecturerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lecturerInfoLayout == null) {
        break missingId;
      }

      id = R.id.lecturerTop;
      RelativeLayout lecturerTop = ViewBindings.findChildViewById(rootView, id);
      if (lecturerTop == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.tlLecturerDetail;
      SlidingTabLayout tlLecturerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlLecturerDetail == null) {
        break missingId;
      }

      id = R.id.transStatusView;
      View transStatusView = ViewBindings.findChildViewById(rootView, id);
      if (transStatusView == null) {
        break missingId;
      }

      id = R.id.tvLecturerDesc;
      TextView tvLecturerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerDesc == null) {
        break missingId;
      }

      id = R.id.tvLecturerName;
      TextView tvLecturerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tvLecturerPhone;
      TextView tvLecturerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerPhone == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vpLecturerContent;
      ViewPager vpLecturerContent = ViewBindings.findChildViewById(rootView, id);
      if (vpLecturerContent == null) {
        break missingId;
      }

      // All sixteen children resolved; the root cast requires the layout's top element to be a
      // RelativeLayout.
      return new ActivityEduLecturerDetailBinding((RelativeLayout) rootView, appBarLayout,
          coordinator, ivAddFouce, lectureDetailTitle, lecturerAvatar, lecturerBg,
          lecturerInfoLayout, lecturerTop, pageStateView, tlLecturerDetail, transStatusView,
          tvLecturerDesc, tvLecturerName, tvLecturerPhone, viewLine, vpLecturerContent);
    }
    // Converts the recorded ID into its resource name, e.g. com.jaltetra.kby:id/tvLecturerPhone,
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
