/*
 * Binds the activity_poster_detail layout into an object that holds a typed reference to its root
 * RelativeLayout and to 38 child views, among them a card, linear and relative layouts, image
 * views, text views and one plain View. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind resolves the children one id at a time in a fixed order and builds the
 * instance through the private constructor only if none is missing. A caller that already has the
 * inflated tree can call bind directly. Every field is final, so the binding stays tied to a
 * single view tree.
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

public final class ActivityPosterDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; its RelativeLayout type relies on the cast at the end
   * of bind.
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
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llPersonLayout;

  @NonNull
  public final LinearLayout llPosterIntro;

  @NonNull
  public final LinearLayout llPractice;

  @NonNull
  public final LinearLayout llQrSelectLayout;

  @NonNull
  public final PageStateView pageStateView;

  /**
   * If the view found under personHeadImg is not a CircleImageView, the assignment in bind throws
   * ClassCastException, because the generic result of findChildViewById is cast to the variable's
   * type; the same holds for every typed field here.
   */
  @NonNull
  public final CircleImageView personHeadImg;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personalIntro;

  /**
   * Bound from the id relative_bottom_person; the field name is the camel-case form of that
   * snake-case id, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final RelativeLayout relativeBottomPerson;

  @NonNull
  public final RelativeLayout rlBuildPoster;

  @NonNull
  public final RelativeLayout rlPosterCode;

  @NonNull
  public final RelativeLayout rlPosterSelectQr;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView tvBuildPoster;

  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPersonMessageHint;

  @NonNull
  public final TextView tvPosterCompany;

  @NonNull
  public final TextView tvPosterCompanyName;

  @NonNull
  public final TextView tvPosterContent;

  @NonNull
  public final TextView tvPosterPhone;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvPracticeName;

  @NonNull
  public final TextView tvQrHint;

  @NonNull
  public final TextView tvQrName;

  @NonNull
  public final TextView tvSetIntro;

  @NonNull
  public final TextView tvSetPersonInfo;

  @NonNull
  public final TextView tvSetQRInfo;

  @NonNull
  public final TextView tvShowJob;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Declared as a plain View, so any view class under the id viewLine satisfies the binding, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind after all 38 lookups have succeeded, which is why every parameter and
   * field can be marked non-null.
   */
  private ActivityPosterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvPosterLayout, @NonNull ImageView ivPosterCode,
      @NonNull ImageView ivPosterImage, @NonNull LinearLayout llCompany,
      @NonNull LinearLayout llMessageContent, @NonNull LinearLayout llPersonLayout,
      @NonNull LinearLayout llPosterIntro, @NonNull LinearLayout llPractice,
      @NonNull LinearLayout llQrSelectLayout, @NonNull PageStateView pageStateView,
      @NonNull CircleImageView personHeadImg, @NonNull TextView personName,
      @NonNull TextView personalIntro, @NonNull RelativeLayout relativeBottomPerson,
      @NonNull RelativeLayout rlBuildPoster, @NonNull RelativeLayout rlPosterCode,
      @NonNull RelativeLayout rlPosterSelectQr, @NonNull RelativeLayout rlTitle,
      @NonNull ImageView titleLeft, @NonNull TextView tvBuildPoster,
      @NonNull TextView tvCollectTitle, @NonNull TextView tvCopy,
      @NonNull TextView tvPersonMessageHint, @NonNull TextView tvPosterCompany,
      @NonNull TextView tvPosterCompanyName, @NonNull TextView tvPosterContent,
      @NonNull TextView tvPosterPhone, @NonNull TextView tvPractice,
      @NonNull TextView tvPracticeName, @NonNull TextView tvQrHint, @NonNull TextView tvQrName,
      @NonNull TextView tvSetIntro, @NonNull TextView tvSetPersonInfo,
      @NonNull TextView tvSetQRInfo, @NonNull TextView tvShowJob, @NonNull TextView tvShowPhone,
      @NonNull TextView tvTitleRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cvPosterLayout = cvPosterLayout;
    this.ivPosterCode = ivPosterCode;
    this.ivPosterImage = ivPosterImage;
    this.llCompany = llCompany;
    this.llMessageContent = llMessageContent;
    this.llPersonLayout = llPersonLayout;
    this.llPosterIntro = llPosterIntro;
    this.llPractice = llPractice;
    this.llQrSelectLayout = llQrSelectLayout;
    this.pageStateView = pageStateView;
    this.personHeadImg = personHeadImg;
    this.personName = personName;
    this.personalIntro = personalIntro;
    this.relativeBottomPerson = relativeBottomPerson;
    this.rlBuildPoster = rlBuildPoster;
    this.rlPosterCode = rlPosterCode;
    this.rlPosterSelectQr = rlPosterSelectQr;
    this.rlTitle = rlTitle;
    this.titleLeft = titleLeft;
    this.tvBuildPoster = tvBuildPoster;
    this.tvCollectTitle = tvCollectTitle;
    this.tvCopy = tvCopy;
    this.tvPersonMessageHint = tvPersonMessageHint;
    this.tvPosterCompany = tvPosterCompany;
    this.tvPosterCompanyName = tvPosterCompanyName;
    this.tvPosterContent = tvPosterContent;
    this.tvPosterPhone = tvPosterPhone;
    this.tvPractice = tvPractice;
    this.tvPracticeName = tvPracticeName;
    this.tvQrHint = tvQrHint;
    this.tvQrName = tvQrName;
    this.tvSetIntro = tvSetIntro;
    this.tvSetPersonInfo = tvSetPersonInfo;
    this.tvSetQRInfo = tvSetQRInfo;
    this.tvShowJob = tvShowJob;
    this.tvShowPhone = tvShowPhone;
    this.tvTitleRight = tvTitleRight;
    this.viewLine = viewLine;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type and returns the
   * root given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root has no LayoutParams from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root rather than parent, which bind
    // requires; parent, when given, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_poster_detail, parent, false);
    // Attaching is done after inflation, so a true flag with a null parent fails on addView;
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup writes its id into the shared variable before searching, so when a break leaves
    // the block, id holds the id that failed; successful completion returns inside the block and
    // never reaches the code after it.
    missingId: {
      id = R.id.cvPosterLayout;
      // findChildViewById walks the children of rootView and calls findViewById on each, so
      // rootView itself is never matched; a rootView that is not a ViewGroup fails at this first
      // lookup, and cvPosterLayout is reported.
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

      id = R.id.llCompany;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.llMessageContent;
      LinearLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.llPersonLayout;
      LinearLayout llPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPersonLayout == null) {
        break missingId;
      }

      id = R.id.llPosterIntro;
      LinearLayout llPosterIntro = ViewBindings.findChildViewById(rootView, id);
      if (llPosterIntro == null) {
        break missingId;
      }

      id = R.id.llPractice;
      LinearLayout llPractice = ViewBindings.findChildViewById(rootView, id);
      if (llPractice == null) {
        break missingId;
      }

      id = R.id.llQrSelectLayout;
      LinearLayout llQrSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llQrSelectLayout == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      // PageStateView comes from the base library package; a missing or differently typed view
      // under pageStateView stops the binding just as a missing platform widget would.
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

      id = R.id.relative_bottom_person;
      // A layout missing relative_bottom_person ends the search here, so the error names that id
      // even if later ids such as rlBuildPoster are also absent.
      RelativeLayout relativeBottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomPerson == null) {
        break missingId;
      }

      id = R.id.rlBuildPoster;
      RelativeLayout rlBuildPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildPoster == null) {
        break missingId;
      }

      id = R.id.rlPosterCode;
      RelativeLayout rlPosterCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPosterCode == null) {
        break missingId;
      }

      id = R.id.rlPosterSelectQr;
      RelativeLayout rlPosterSelectQr = ViewBindings.findChildViewById(rootView, id);
      if (rlPosterSelectQr == null) {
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

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPersonMessageHint;
      TextView tvPersonMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonMessageHint == null) {
        break missingId;
      }

      id = R.id.tvPosterCompany;
      TextView tvPosterCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterCompany == null) {
        break missingId;
      }

      id = R.id.tvPosterCompanyName;
      TextView tvPosterCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterCompanyName == null) {
        break missingId;
      }

      id = R.id.tvPosterContent;
      TextView tvPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterContent == null) {
        break missingId;
      }

      id = R.id.tvPosterPhone;
      TextView tvPosterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterPhone == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tvPracticeName;
      TextView tvPracticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeName == null) {
        break missingId;
      }

      id = R.id.tvQrHint;
      TextView tvQrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrHint == null) {
        break missingId;
      }

      id = R.id.tvQrName;
      TextView tvQrName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrName == null) {
        break missingId;
      }

      id = R.id.tvSetIntro;
      TextView tvSetIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvSetIntro == null) {
        break missingId;
      }

      id = R.id.tvSetPersonInfo;
      TextView tvSetPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPersonInfo == null) {
        break missingId;
      }

      id = R.id.tvSetQRInfo;
      TextView tvSetQRInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetQRInfo == null) {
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

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Last lookup; reaching the return below means all 38 children were found, in the order the
      // fields are declared.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; calling bind on any other root
      // type throws ClassCastException here, after the child lookups have succeeded.
      return new ActivityPosterDetailBinding((RelativeLayout) rootView, cvPosterLayout, ivPosterCode,
          ivPosterImage, llCompany, llMessageContent, llPersonLayout, llPosterIntro, llPractice,
          llQrSelectLayout, pageStateView, personHeadImg, personName, personalIntro,
          relativeBottomPerson, rlBuildPoster, rlPosterCode, rlPosterSelectQr, rlTitle, titleLeft,
          tvBuildPoster, tvCollectTitle, tvCopy, tvPersonMessageHint, tvPosterCompany,
          tvPosterCompanyName, tvPosterContent, tvPosterPhone, tvPractice, tvPracticeName, tvQrHint,
          tvQrName, tvSetIntro, tvSetPersonInfo, tvSetQRInfo, tvShowJob, tvShowPhone, tvTitleRight,
          viewLine);
    }
    // getResourceName converts the int id to a name like package:id/tvCopy for the message, and
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, which keeps the non-null
    // return type declared on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
