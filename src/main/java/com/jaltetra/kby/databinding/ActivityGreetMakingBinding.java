/*
 * Holds direct references to the child views of the activity_greet_making layout, each found once
 * by id, so callers never look them up again. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up forty ids in a fixed order and hands the views to the private
 * constructor. If any id is absent, it aborts with a NullPointerException that names that id. Once
 * built, an instance never changes, and getRoot returns the same RelativeLayout that bind
 * received.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.jaltetra.kby.views.greetcard.CircularProgressView;
import com.jaltetra.kby.views.title.NormalTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code written against that interface can take this binding and call
 * getRoot. The class is final and every field is final, so the view references stay fixed for the
 * life of the instance.
 */
public final class ActivityGreetMakingBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and exposed only through getRoot. It holds the view bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvGreetCardView;

  @NonNull
  public final NormalTitleBar greetMakingTitle;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivAudioStatue;

  @NonNull
  public final ImageView ivGreatCardImage;

  @NonNull
  public final ImageView ivGreetContent;

  @NonNull
  public final ImageView ivGreetTitle;

  @NonNull
  public final ImageView ivRecordCancel;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final LinearLayout llGreetContent;

  @NonNull
  public final LinearLayout llGreetTitle;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llStudio;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final CircleImageView personHeadImg;

  @NonNull
  public final TextView personName;

  @NonNull
  public final CircularProgressView recordProgress;

  /**
   * Bound from the id relative_bottom_person, which is spelled differently from this field. A
   * search of the layout by this field's name will not find the matching entry.
   */
  @NonNull
  public final RelativeLayout relativeBottomPerson;

  @NonNull
  public final RelativeLayout rlAudioPlay;

  @NonNull
  public final RelativeLayout rlAudioStatue;

  @NonNull
  public final RelativeLayout rlBuildPoster;

  @NonNull
  public final RelativeLayout rlGreetCardView;

  @NonNull
  public final RelativeLayout rlRecordCancel;

  @NonNull
  public final ScrollView svGreetCardView;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvBuildPoster;

  /**
   * Declared as EditText despite the tv prefix, so code can call EditText methods on it without a
   * cast. The same holds for tvGreetTitle below.
   */
  @NonNull
  public final EditText tvGreetContent;

  @NonNull
  public final EditText tvGreetTitle;

  @NonNull
  public final TextView tvPersonMessageHint;

  @NonNull
  public final TextView tvPosterPhone;

  @NonNull
  public final TextView tvPosterPractice;

  @NonNull
  public final TextView tvPosterWeiChat;

  @NonNull
  public final TextView tvRecordCancel;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSetAudio;

  @NonNull
  public final TextView tvSetPersonInfo;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvShowPhone;

  /**
   * Typed as plain View, so the layout may put a view of any class under this id.
   */
  @NonNull
  public final View viewDot;

  /**
   * Private, so bind is the only way to build an instance, and every field is known to be
   * non-null. The parameters are positional and many share a type, such as the long run of
   * TextViews near the end. A swapped argument in bind would still compile but would bind the
   * wrong view.
   */
  private ActivityGreetMakingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvGreetCardView, @NonNull NormalTitleBar greetMakingTitle,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivAudioStatue,
      @NonNull ImageView ivGreatCardImage, @NonNull ImageView ivGreetContent,
      @NonNull ImageView ivGreetTitle, @NonNull ImageView ivRecordCancel,
      @NonNull ImageView ivRecordStatus, @NonNull LinearLayout llGreetContent,
      @NonNull LinearLayout llGreetTitle, @NonNull LinearLayout llMessageContent,
      @NonNull LinearLayout llStudio, @NonNull PageStateView pageStateView,
      @NonNull CircleImageView personHeadImg, @NonNull TextView personName,
      @NonNull CircularProgressView recordProgress,
      @NonNull RelativeLayout relativeBottomPerson, @NonNull RelativeLayout rlAudioPlay,
      @NonNull RelativeLayout rlAudioStatue, @NonNull RelativeLayout rlBuildPoster,
      @NonNull RelativeLayout rlGreetCardView, @NonNull RelativeLayout rlRecordCancel,
      @NonNull ScrollView svGreetCardView, @NonNull TextView tvAudioTime,
      @NonNull TextView tvBuildPoster, @NonNull EditText tvGreetContent,
      @NonNull EditText tvGreetTitle, @NonNull TextView tvPersonMessageHint,
      @NonNull TextView tvPosterPhone, @NonNull TextView tvPosterPractice,
      @NonNull TextView tvPosterWeiChat, @NonNull TextView tvRecordCancel,
      @NonNull TextView tvRecordStatus, @NonNull TextView tvRecordTime,
      @NonNull TextView tvSetAudio, @NonNull TextView tvSetPersonInfo,
      @NonNull TextView tvShowName, @NonNull TextView tvShowPhone, @NonNull View viewDot) {
    this.rootView = rootView;
    this.cvGreetCardView = cvGreetCardView;
    this.greetMakingTitle = greetMakingTitle;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioStatue = ivAudioStatue;
    this.ivGreatCardImage = ivGreatCardImage;
    this.ivGreetContent = ivGreetContent;
    this.ivGreetTitle = ivGreetTitle;
    this.ivRecordCancel = ivRecordCancel;
    this.ivRecordStatus = ivRecordStatus;
    this.llGreetContent = llGreetContent;
    this.llGreetTitle = llGreetTitle;
    this.llMessageContent = llMessageContent;
    this.llStudio = llStudio;
    this.pageStateView = pageStateView;
    this.personHeadImg = personHeadImg;
    this.personName = personName;
    this.recordProgress = recordProgress;
    this.relativeBottomPerson = relativeBottomPerson;
    this.rlAudioPlay = rlAudioPlay;
    this.rlAudioStatue = rlAudioStatue;
    this.rlBuildPoster = rlBuildPoster;
    this.rlGreetCardView = rlGreetCardView;
    this.rlRecordCancel = rlRecordCancel;
    this.svGreetCardView = svGreetCardView;
    this.tvAudioTime = tvAudioTime;
    this.tvBuildPoster = tvBuildPoster;
    this.tvGreetContent = tvGreetContent;
    this.tvGreetTitle = tvGreetTitle;
    this.tvPersonMessageHint = tvPersonMessageHint;
    this.tvPosterPhone = tvPosterPhone;
    this.tvPosterPractice = tvPosterPractice;
    this.tvPosterWeiChat = tvPosterWeiChat;
    this.tvRecordCancel = tvRecordCancel;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordTime = tvRecordTime;
    this.tvSetAudio = tvSetAudio;
    this.tvSetPersonInfo = tvSetPersonInfo;
    this.tvShowName = tvShowName;
    this.tvShowPhone = tvShowPhone;
    this.viewDot = viewDot;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout's root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. With no parent, the
   * inflater has nothing to build LayoutParams from, so the layout attributes on the root element
   * are not applied.
   */
  @NonNull
  public static ActivityGreetMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater create
    // LayoutParams that suit it. Attaching is done separately so that inflate returns the layout's
    // own root, not the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_greet_making, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere. rootView must be a RelativeLayout that contains
   * every id looked up below, or bind throws.
   */
  @NonNull
  public static ActivityGreetMakingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the shared
    // error code without nesting forty ifs. The label and the local String declared after the
    // block are both called missingId, but Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.cvGreetCardView;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared local type. If the id belongs to a view of another class, a ClassCastException is
      // thrown here instead of the missing-view message.
      CardView cvGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvGreetCardView == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so at a break it holds exactly the id that was not
      // found. For example, if the card view is found but the title bar is not, id is
      // R.id.greetMakingTitle when control reaches the error code.
      id = R.id.greetMakingTitle;
      NormalTitleBar greetMakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetMakingTitle == null) {
        break missingId;
      }

      id = R.id.ivAudioPlay;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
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

      id = R.id.ivGreetContent;
      ImageView ivGreetContent = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetContent == null) {
        break missingId;
      }

      id = R.id.ivGreetTitle;
      ImageView ivGreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetTitle == null) {
        break missingId;
      }

      id = R.id.ivRecordCancel;
      ImageView ivRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCancel == null) {
        break missingId;
      }

      id = R.id.ivRecordStatus;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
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

      id = R.id.llMessageContent;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.llStudio;
      LinearLayout llStudio = ViewBindings.findChildViewById(rootView, id);
      if (llStudio == null) {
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

      id = R.id.recordProgress;
      CircularProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      // The only lookup here whose id name differs from the local variable it fills. Changing the
      // id in the layout means changing this R.id reference, not the variable.
      id = R.id.relative_bottom_person;
      RelativeLayout relativeBottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomPerson == null) {
        break missingId;
      }

      id = R.id.rlAudioPlay;
      RelativeLayout rlAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPlay == null) {
        break missingId;
      }

      id = R.id.rlAudioStatue;
      RelativeLayout rlAudioStatue = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioStatue == null) {
        break missingId;
      }

      id = R.id.rlBuildPoster;
      RelativeLayout rlBuildPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildPoster == null) {
        break missingId;
      }

      id = R.id.rlGreetCardView;
      RelativeLayout rlGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (rlGreetCardView == null) {
        break missingId;
      }

      id = R.id.rlRecordCancel;
      RelativeLayout rlRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordCancel == null) {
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

      id = R.id.tvBuildPoster;
      TextView tvBuildPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildPoster == null) {
        break missingId;
      }

      id = R.id.tvGreetContent;
      // Cast to EditText, so the layout's view with this id must be an EditText or a subclass. The
      // same holds for tvGreetTitle's lookup that follows.
      EditText tvGreetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetContent == null) {
        break missingId;
      }

      id = R.id.tvGreetTitle;
      EditText tvGreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetTitle == null) {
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

      id = R.id.tvRecordCancel;
      TextView tvRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCancel == null) {
        break missingId;
      }

      id = R.id.tvRecordStatus;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvSetAudio;
      TextView tvSetAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAudio == null) {
        break missingId;
      }

      id = R.id.tvSetPersonInfo;
      TextView tvSetPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPersonInfo == null) {
        break missingId;
      }

      id = R.id.tvShowName;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tvShowPhone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      id = R.id.viewDot;
      // Any view class passes this lookup, because the target type is View.
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all forty lookups have succeeded. The arguments must follow the
      // constructor's parameter order exactly. The cast throws ClassCastException if the root view
      // is not a RelativeLayout.
      return new ActivityGreetMakingBinding((RelativeLayout) rootView, cvGreetCardView,
          greetMakingTitle, ivAudioPlay, ivAudioStatue, ivGreatCardImage, ivGreetContent,
          ivGreetTitle, ivRecordCancel, ivRecordStatus, llGreetContent, llGreetTitle,
          llMessageContent, llStudio, pageStateView, personHeadImg, personName, recordProgress,
          relativeBottomPerson, rlAudioPlay, rlAudioStatue, rlBuildPoster, rlGreetCardView,
          rlRecordCancel, svGreetCardView, tvAudioTime, tvBuildPoster, tvGreetContent, tvGreetTitle,
          tvPersonMessageHint, tvPosterPhone, tvPosterPractice, tvPosterWeiChat, tvRecordCancel,
          tvRecordStatus, tvRecordTime, tvSetAudio, tvSetPersonInfo, tvShowName, tvShowPhone,
          viewDot);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:type/entry
    // form, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding. If inflate attached the root to parent before calling bind, the root stays
    // attached after this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
