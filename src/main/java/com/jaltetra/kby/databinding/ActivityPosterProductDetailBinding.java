/*
 * Binds the activity_poster_product_detail layout to twenty-five typed, non-null view references.
 * inflate creates the view tree, and bind checks that each required child exists before building
 * the binding. Views are checked in field order. The first absent id stops the search and is
 * reported through a NullPointerException. The binding holds direct references into one inflated
 * tree. Its fields therefore stay tied to that tree for as long as the binding is kept.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPosterProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind's cast guarantees the type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPosterLayout;

  @NonNull
  public final ImageView ivPosterCode;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final CircleImageView personHeadImg;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personalIntro;

  /**
   * The field name comes from the id relative_bottom_person, converted to camel case, so it does
   * not match the id text the way the other fields do.
   */
  @NonNull
  public final RelativeLayout relativeBottomPerson;

  @NonNull
  public final RelativeLayout rlBuildPoster;

  @NonNull
  public final RelativeLayout rlPersonLayout;

  @NonNull
  public final RelativeLayout rlPosterCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView tvBuildPoster;

  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvPersonMessageHint;

  @NonNull
  public final TextView tvPosterPhone;

  @NonNull
  public final TextView tvPosterPractice;

  @NonNull
  public final TextView tvPosterWeiChat;

  @NonNull
  public final TextView tvQrHint;

  @NonNull
  public final TextView tvSetPersonInfo;

  @NonNull
  public final TextView tvShowJob;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final View viewLine;

  /**
   * Twenty-five positional parameters, many of them TextView, so two swapped arguments in bind
   * would still compile and silently bind the wrong views; the order here and in the call below
   * must stay identical.
   */
  private ActivityPosterProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvPosterLayout, @NonNull ImageView ivPosterCode,
      @NonNull ImageView ivPosterImage, @NonNull LinearLayout llMessageContent,
      @NonNull PageStateView pageStateView, @NonNull CircleImageView personHeadImg,
      @NonNull TextView personName, @NonNull TextView personalIntro,
      @NonNull RelativeLayout relativeBottomPerson, @NonNull RelativeLayout rlBuildPoster,
      @NonNull RelativeLayout rlPersonLayout, @NonNull RelativeLayout rlPosterCode,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView titleLeft,
      @NonNull TextView tvBuildPoster, @NonNull TextView tvCollectTitle,
      @NonNull TextView tvPersonMessageHint, @NonNull TextView tvPosterPhone,
      @NonNull TextView tvPosterPractice, @NonNull TextView tvPosterWeiChat,
      @NonNull TextView tvQrHint, @NonNull TextView tvSetPersonInfo, @NonNull TextView tvShowJob,
      @NonNull TextView tvShowPhone, @NonNull View viewLine) {
    // Each field is written exactly once here and, being final, cannot be replaced later.
    this.rootView = rootView;
    this.cvPosterLayout = cvPosterLayout;
    this.ivPosterCode = ivPosterCode;
    this.ivPosterImage = ivPosterImage;
    this.llMessageContent = llMessageContent;
    this.pageStateView = pageStateView;
    this.personHeadImg = personHeadImg;
    this.personName = personName;
    this.personalIntro = personalIntro;
    this.relativeBottomPerson = relativeBottomPerson;
    this.rlBuildPoster = rlBuildPoster;
    this.rlPersonLayout = rlPersonLayout;
    this.rlPosterCode = rlPosterCode;
    this.rlTitle = rlTitle;
    this.titleLeft = titleLeft;
    this.tvBuildPoster = tvBuildPoster;
    this.tvCollectTitle = tvCollectTitle;
    this.tvPersonMessageHint = tvPersonMessageHint;
    this.tvPosterPhone = tvPosterPhone;
    this.tvPosterPractice = tvPosterPractice;
    this.tvPosterWeiChat = tvPosterWeiChat;
    this.tvQrHint = tvQrHint;
    this.tvSetPersonInfo = tvSetPersonInfo;
    this.tvShowJob = tvShowJob;
    this.tvShowPhone = tvShowPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to an activity or container before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root from that parent's
    // layout params; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_poster_product_detail, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks here to the error path with id naming the view that failed. With
    // twenty-five lookups, a missing tvShowPhone is found only after the first twenty-three checks
    // pass, and viewLine is never looked up.
    missingId: {
      id = R.id.cvPosterLayout;
      // findChildViewById looks among the root's descendants only; a view whose id matches the
      // root itself would not be found here.
      CardView cvPosterLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvPosterLayout == null) {
        break missingId;
      }

      id = R.id.ivPosterCode;
      ImageView ivPosterCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterCode == null) {
        break missingId;
      }

      id = R.id.ivPosterImage;
      ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.llMessageContent;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.personHeadImg;
      CircleImageView personHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (personHeadImg == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.personalIntro;
      TextView personalIntro = ViewBindings.findChildViewById(rootView, id);
      if (personalIntro == null) {
        break missingId;
      }

      // The layout id uses underscores while the field uses camel case, so renaming either side
      // must keep this lookup and the field in step.
      id = R.id.relative_bottom_person;
      RelativeLayout relativeBottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomPerson == null) {
        break missingId;
      }

      id = R.id.rlBuildPoster;
      RelativeLayout rlBuildPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildPoster == null) {
        break missingId;
      }

      id = R.id.rlPersonLayout;
      RelativeLayout rlPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonLayout == null) {
        break missingId;
      }

      id = R.id.rlPosterCode;
      RelativeLayout rlPosterCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPosterCode == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.tvBuildPoster;
      TextView tvBuildPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildPoster == null) {
        break missingId;
      }

      id = R.id.tvCollectTitle;
      TextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonMessageHint;
      TextView tvPersonMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonMessageHint == null) {
        break missingId;
      }

      id = R.id.tvPosterPhone;
      TextView tvPosterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterPhone == null) {
        break missingId;
      }

      id = R.id.tvPosterPractice;
      TextView tvPosterPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterPractice == null) {
        break missingId;
      }

      id = R.id.tvPosterWeiChat;
      TextView tvPosterWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterWeiChat == null) {
        break missingId;
      }

      id = R.id.tvQrHint;
      TextView tvQrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrHint == null) {
        break missingId;
      }

      id = R.id.tvSetPersonInfo;
      TextView tvSetPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPersonInfo == null) {
        break missingId;
      }

      id = R.id.tvShowJob;
      TextView tvShowJob = ViewBindings.findChildViewById(rootView, id);
      if (tvShowJob == null) {
        break missingId;
      }

      id = R.id.tvShowPhone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast throws ClassCastException if the
      // inflated layout's top view is not a RelativeLayout.
      return new ActivityPosterProductDetailBinding((RelativeLayout) rootView, cvPosterLayout,
          ivPosterCode, ivPosterImage, llMessageContent, pageStateView, personHeadImg, personName,
          personalIntro, relativeBottomPerson, rlBuildPoster, rlPersonLayout, rlPosterCode, rlTitle,
          titleLeft, tvBuildPoster, tvCollectTitle, tvPersonMessageHint, tvPosterPhone,
          tvPosterPractice, tvPosterWeiChat, tvQrHint, tvSetPersonInfo, tvShowJob, tvShowPhone,
          viewLine);
    }
    // Only the first missing id is named. A layout missing several views needs repeated fixes and
    // retries before each missing one shows up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
