/*
 * Gives typed access to the views of the view_graphic_person_view resource: a FrameLayout root
 * plus twenty-one children found by ID. One child is a CircleImageView from the de.hdodenhof
 * library and the rest are LinearLayout, RelativeLayout and TextView instances. inflate builds the
 * layout and passes its root to bind, and bind can also wrap a hierarchy that already exists. bind
 * looks the children up one by one in field order and builds an instance only when none is
 * missing; otherwise it throws, naming the first absent ID.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewGraphicPersonViewBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to FrameLayout. It is not one of the twenty-one looked-up
   * children and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CircleImageView, so the view with this ID must be that class or a subclass.
   * findChildViewById's generic result is assigned without a check of its own, so a mismatch
   * surfaces as ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView ivAvatarPic;

  @NonNull
  public final LinearLayout llAllStudy;

  @NonNull
  public final LinearLayout llNameLayout;

  @NonNull
  public final LinearLayout llStudyCourse;

  @NonNull
  public final LinearLayout llStudyDataLayout;

  @NonNull
  public final LinearLayout llStudyDay;

  @NonNull
  public final LinearLayout llStudyMonth;

  @NonNull
  public final LinearLayout llStudyWeek;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RelativeLayout rlOpenStudyData;

  @NonNull
  public final RelativeLayout rlPackStudyData;

  @NonNull
  public final TextView tvAllStudy;

  @NonNull
  public final TextView tvMonthAllStudy;

  @NonNull
  public final TextView tvMyStudyData;

  @NonNull
  public final TextView tvMyStudyDataHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStudyCourse;

  @NonNull
  public final TextView tvThisDay;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvThisWeek;

  private ViewGraphicPersonViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivAvatarPic, @NonNull LinearLayout llAllStudy,
      @NonNull LinearLayout llNameLayout, @NonNull LinearLayout llStudyCourse,
      @NonNull LinearLayout llStudyDataLayout, @NonNull LinearLayout llStudyDay,
      @NonNull LinearLayout llStudyMonth, @NonNull LinearLayout llStudyWeek,
      @NonNull LinearLayout llTopView, @NonNull RelativeLayout rlOpenStudyData,
      @NonNull RelativeLayout rlPackStudyData, @NonNull TextView tvAllStudy,
      @NonNull TextView tvMonthAllStudy, @NonNull TextView tvMyStudyData,
      @NonNull TextView tvMyStudyDataHint, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvStudyCourse, @NonNull TextView tvThisDay, @NonNull TextView tvThisMonth,
      @NonNull TextView tvThisWeek) {
    this.rootView = rootView;
    this.ivAvatarPic = ivAvatarPic;
    this.llAllStudy = llAllStudy;
    this.llNameLayout = llNameLayout;
    this.llStudyCourse = llStudyCourse;
    this.llStudyDataLayout = llStudyDataLayout;
    this.llStudyDay = llStudyDay;
    this.llStudyMonth = llStudyMonth;
    this.llStudyWeek = llStudyWeek;
    this.llTopView = llTopView;
    this.rlOpenStudyData = rlOpenStudyData;
    this.rlPackStudyData = rlPackStudyData;
    this.tvAllStudy = tvAllStudy;
    this.tvMonthAllStudy = tvMonthAllStudy;
    this.tvMyStudyData = tvMyStudyData;
    this.tvMyStudyDataHint = tvMyStudyDataHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStudyCourse = tvStudyCourse;
    this.tvThisDay = tvThisDay;
    this.tvThisMonth = tvThisMonth;
    this.tvThisWeek = tvThisWeek;
  }

  /**
   * Returns the same object bind received; for inflate that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller has to add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewGraphicPersonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphicPersonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own FrameLayout root. Attaching, if asked, happens
    // separately through addView.
    View root = inflater.inflate(R.layout.view_graphic_person_view, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphicPersonViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that came back
    // null.
    int id;
    // Every failed lookup breaks to the shared error code after this block, and the return inside
    // runs only when every child was found. Lookups stop at the first miss, so with tvName and
    // tvPhone both absent the message names only tvName.
    missingId: {
      id = R.id.ivAvatarPic;
      // The first lookup, so a root with no matching children fails here and reports ivAvatarPic.
      CircleImageView ivAvatarPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPic == null) {
        break missingId;
      }

      id = R.id.llAllStudy;
      LinearLayout llAllStudy = ViewBindings.findChildViewById(rootView, id);
      if (llAllStudy == null) {
        break missingId;
      }

      id = R.id.llNameLayout;
      LinearLayout llNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNameLayout == null) {
        break missingId;
      }

      id = R.id.llStudyCourse;
      LinearLayout llStudyCourse = ViewBindings.findChildViewById(rootView, id);
      if (llStudyCourse == null) {
        break missingId;
      }

      id = R.id.llStudyDataLayout;
      LinearLayout llStudyDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStudyDataLayout == null) {
        break missingId;
      }

      id = R.id.llStudyDay;
      LinearLayout llStudyDay = ViewBindings.findChildViewById(rootView, id);
      if (llStudyDay == null) {
        break missingId;
      }

      id = R.id.llStudyMonth;
      LinearLayout llStudyMonth = ViewBindings.findChildViewById(rootView, id);
      if (llStudyMonth == null) {
        break missingId;
      }

      id = R.id.llStudyWeek;
      LinearLayout llStudyWeek = ViewBindings.findChildViewById(rootView, id);
      if (llStudyWeek == null) {
        break missingId;
      }

      id = R.id.llTopView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.rlOpenStudyData;
      RelativeLayout rlOpenStudyData = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenStudyData == null) {
        break missingId;
      }

      id = R.id.rlPackStudyData;
      RelativeLayout rlPackStudyData = ViewBindings.findChildViewById(rootView, id);
      if (rlPackStudyData == null) {
        break missingId;
      }

      id = R.id.tvAllStudy;
      TextView tvAllStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStudy == null) {
        break missingId;
      }

      id = R.id.tvMonthAllStudy;
      TextView tvMonthAllStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAllStudy == null) {
        break missingId;
      }

      id = R.id.tvMyStudyData;
      TextView tvMyStudyData = ViewBindings.findChildViewById(rootView, id);
      if (tvMyStudyData == null) {
        break missingId;
      }

      id = R.id.tvMyStudyDataHint;
      TextView tvMyStudyDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyStudyDataHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvStudyCourse;
      TextView tvStudyCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCourse == null) {
        break missingId;
      }

      id = R.id.tvThisDay;
      TextView tvThisDay = ViewBindings.findChildViewById(rootView, id);
      if (tvThisDay == null) {
        break missingId;
      }

      id = R.id.tvThisMonth;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tvThisWeek;
      TextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a FrameLayout. Otherwise ClassCastException is
      // thrown after all twenty-one children were already found.
      return new ViewGraphicPersonViewBinding((FrameLayout) rootView, ivAvatarPic, llAllStudy,
          llNameLayout, llStudyCourse, llStudyDataLayout, llStudyDay, llStudyMonth, llStudyWeek,
          llTopView, rlOpenStudyData, rlPackStudyData, tvAllStudy, tvMonthAllStudy, tvMyStudyData,
          tvMyStudyDataHint, tvName, tvPhone, tvStudyCourse, tvThisDay, tvThisMonth, tvThisWeek);
    }
    // getResourceName expands the int ID into package:type/entry text, so a missing tvPhone with
    // tvName present produces a message ending in id/tvPhone. The error raised is a
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
