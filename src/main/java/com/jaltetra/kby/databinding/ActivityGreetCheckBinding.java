/*
 * Binds the activity_greet_check layout to eighteen typed child views plus its RelativeLayout
 * root. The inflate overloads inflate the layout, optionally add it to a parent, and hand the root
 * to bind. bind looks up every child by id in a fixed order and stops at the first one it cannot
 * find. Each call yields a new binding whose fields all point into that one view tree.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.NormalTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGreetCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvGreetCardView;

  @NonNull
  public final NormalTitleBar greetMakingTitle;

  @NonNull
  public final ImageView ivAudioStatue;

  @NonNull
  public final ImageView ivGreatCardImage;

  @NonNull
  public final LinearLayout llGreetContent;

  @NonNull
  public final LinearLayout llGreetTitle;

  @NonNull
  public final LinearLayout llPersonLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final CircleImageView personHeadImg;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personalIntro;

  @NonNull
  public final RelativeLayout relativeBottomPerson;

  @NonNull
  public final RelativeLayout rlAudioStatue;

  @NonNull
  public final RelativeLayout rlGreetCardView;

  @NonNull
  public final ScrollView svGreetCardView;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvGreetContent;

  @NonNull
  public final TextView tvGreetTitle;

  private ActivityGreetCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvGreetCardView, @NonNull NormalTitleBar greetMakingTitle,
      @NonNull ImageView ivAudioStatue, @NonNull ImageView ivGreatCardImage,
      @NonNull LinearLayout llGreetContent, @NonNull LinearLayout llGreetTitle,
      @NonNull LinearLayout llPersonLayout, @NonNull PageStateView pageStateView,
      @NonNull CircleImageView personHeadImg, @NonNull TextView personName,
      @NonNull TextView personalIntro, @NonNull RelativeLayout relativeBottomPerson,
      @NonNull RelativeLayout rlAudioStatue, @NonNull RelativeLayout rlGreetCardView,
      @NonNull ScrollView svGreetCardView, @NonNull TextView tvAudioTime,
      @NonNull TextView tvGreetContent, @NonNull TextView tvGreetTitle) {
    this.rootView = rootView;
    this.cvGreetCardView = cvGreetCardView;
    this.greetMakingTitle = greetMakingTitle;
    this.ivAudioStatue = ivAudioStatue;
    this.ivGreatCardImage = ivGreatCardImage;
    this.llGreetContent = llGreetContent;
    this.llGreetTitle = llGreetTitle;
    this.llPersonLayout = llPersonLayout;
    this.pageStateView = pageStateView;
    this.personHeadImg = personHeadImg;
    this.personName = personName;
    this.personalIntro = personalIntro;
    this.relativeBottomPerson = relativeBottomPerson;
    this.rlAudioStatue = rlAudioStatue;
    this.rlGreetCardView = rlGreetCardView;
    this.svGreetCardView = svGreetCardView;
    this.tvAudioTime = tvAudioTime;
    this.tvGreetContent = tvGreetContent;
    this.tvGreetTitle = tvGreetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Had it been told to attach, it would return the
    // parent rather than the inflated view. Attaching through addView instead keeps root as the
    // layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_greet_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetCheckBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the code after it with id still set to the id
    // that failed. A successful pass returns from inside and never reaches the throw.
    missingId: {
      id = R.id.cvGreetCardView;
      // Each lookup searches under rootView for a view with the given id, and the result is typed
      // by the declared local, here CardView.
      CardView cvGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvGreetCardView == null) {
        break missingId;
      }

      id = R.id.greetMakingTitle;
      NormalTitleBar greetMakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetMakingTitle == null) {
        break missingId;
      }

      id = R.id.ivAudioStatue;
      ImageView ivAudioStatue = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStatue == null) {
        break missingId;
      }

      id = R.id.ivGreatCardImage;
      ImageView ivGreatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGreatCardImage == null) {
        break missingId;
      }

      id = R.id.llGreetContent;
      LinearLayout llGreetContent = ViewBindings.findChildViewById(rootView, id);
      if (llGreetContent == null) {
        break missingId;
      }

      id = R.id.llGreetTitle;
      LinearLayout llGreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGreetTitle == null) {
        break missingId;
      }

      id = R.id.llPersonLayout;
      LinearLayout llPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLayout == null) {
        break missingId;
      }

      // PageStateView is a custom view type, and the lookup works the same as for the platform
      // widgets.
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

      // The only lookup here whose resource id name, relative_bottom_person, differs in form from
      // the field name relativeBottomPerson. Renaming the id in the layout must be matched here.
      id = R.id.relative_bottom_person;
      RelativeLayout relativeBottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomPerson == null) {
        break missingId;
      }

      id = R.id.rlAudioStatue;
      RelativeLayout rlAudioStatue = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioStatue == null) {
        break missingId;
      }

      id = R.id.rlGreetCardView;
      RelativeLayout rlGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (rlGreetCardView == null) {
        break missingId;
      }

      id = R.id.svGreetCardView;
      ScrollView svGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (svGreetCardView == null) {
        break missingId;
      }

      id = R.id.tvAudioTime;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.tvGreetContent;
      TextView tvGreetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetContent == null) {
        break missingId;
      }

      // Last lookup. If only this view is absent from the layout, the exception names the
      // tvGreetTitle resource, because id was reassigned just before the check.
      id = R.id.tvGreetTitle;
      TextView tvGreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here even though all children were found.
      return new ActivityGreetCheckBinding((RelativeLayout) rootView, cvGreetCardView,
          greetMakingTitle, ivAudioStatue, ivGreatCardImage, llGreetContent, llGreetTitle,
          llPersonLayout, pageStateView, personHeadImg, personName, personalIntro,
          relativeBottomPerson, rlAudioStatue, rlGreetCardView, svGreetCardView, tvAudioTime,
          tvGreetContent, tvGreetTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is reported as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
