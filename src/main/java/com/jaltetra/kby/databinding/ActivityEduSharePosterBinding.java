/*
 * Collects the eighteen required views of the activity_edu_share_poster layout, rooted at a
 * RelativeLayout, into a single object. Callers either inflate the layout, which then binds the
 * new root, or bind a root they already have. bind checks every ID before the constructor runs, so
 * a constructed instance never holds a null field. The views include CardView, CircleImageView,
 * ImageView, RelativeLayout and TextView instances, a title bar, a page state view and two plain
 * View fields.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEduSharePosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView captionCard;

  /**
   * Typed as CircleImageView, so the view under ivAvatar must be of that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView captionPosterImage;

  /**
   * Looked up by ivPoster, which is a different ID from the ivVisiblePoster used for
   * visiblePosterImage.
   */
  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView visiblePosterImage;

  @NonNull
  public final RelativeLayout captionLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout posterLayout;

  @NonNull
  public final RelativeLayout visiblePosterLayout;

  @NonNull
  public final EduTitleBar titleBar;

  @NonNull
  public final TextView captionContentText;

  @NonNull
  public final TextView captionTitleText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView discountText;

  /**
   * Bound from the ID view1, and divider2 from view2; both are typed as plain View, so a view of
   * any class under those IDs passes the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Takes nineteen parameters: the root plus one per required view, in the same order bind looks
   * them up.
   */
  private ActivityEduSharePosterBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView captionCard, @NonNull CircleImageView avatarImage,
      @NonNull ImageView captionPosterImage, @NonNull ImageView posterImage,
      @NonNull ImageView qrCodeImage, @NonNull ImageView visiblePosterImage,
      @NonNull RelativeLayout captionLayout, @NonNull PageStateView pageStateView,
      @NonNull RelativeLayout posterLayout, @NonNull RelativeLayout visiblePosterLayout,
      @NonNull EduTitleBar titleBar, @NonNull TextView captionContentText,
      @NonNull TextView captionTitleText, @NonNull TextView copyText, @NonNull TextView descText,
      @NonNull TextView discountText, @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.captionCard = captionCard;
    this.avatarImage = avatarImage;
    this.captionPosterImage = captionPosterImage;
    this.posterImage = posterImage;
    this.qrCodeImage = qrCodeImage;
    this.visiblePosterImage = visiblePosterImage;
    this.captionLayout = captionLayout;
    this.pageStateView = pageStateView;
    this.posterLayout = posterLayout;
    this.visiblePosterLayout = visiblePosterLayout;
    this.titleBar = titleBar;
    this.captionContentText = captionContentText;
    this.captionTitleText = captionTitleText;
    this.copyText = copyText;
    this.descText = descText;
    this.discountText = discountText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the root joins parent only through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edu_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduSharePosterBinding bind(@NonNull View rootView) {
    int id;
    // The eighteen lookups run in alphabetical order of ID name, which decides which ID the
    // exception reports when several are missing. With ivQRCode and tvCopy both absent, the first
    // four lookups pass, the fifth fails, and the message names ivQRCode.
    missingId: {
      id = R.id.cvCaptionPoster;
      // If a view is found here but is not a CardView, the implicit generic cast throws
      // ClassCastException before the null check.
      CardView captionCard = ViewBindings.findChildViewById(rootView, id);
      if (captionCard == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivCaptionPoster;
      ImageView captionPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (captionPosterImage == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // Uses ivVisiblePoster, the same ID name the show-poster binding reads as a PhotoView; each
      // binding resolves it only inside its own root, so the two declarations do not conflict.
      id = R.id.ivVisiblePoster;
      ImageView visiblePosterImage = ViewBindings.findChildViewById(rootView, id);
      if (visiblePosterImage == null) {
        break missingId;
      }

      id = R.id.llHasCaption;
      RelativeLayout captionLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionLayout == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rlPoster;
      RelativeLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.rlVisiblePoster;
      RelativeLayout visiblePosterLayout = ViewBindings.findChildViewById(rootView, id);
      if (visiblePosterLayout == null) {
        break missingId;
      }

      id = R.id.sharePosterTitle;
      EduTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCaptionContent;
      TextView captionContentText = ViewBindings.findChildViewById(rootView, id);
      if (captionContentText == null) {
        break missingId;
      }

      id = R.id.tvCaptionTitle;
      TextView captionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (captionTitleText == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.view1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind received a RelativeLayout, even after
      // all eighteen lookups have succeeded.
      return new ActivityEduSharePosterBinding((RelativeLayout) rootView, captionCard, avatarImage,
          captionPosterImage, posterImage, qrCodeImage, visiblePosterImage, captionLayout,
          pageStateView, posterLayout, visiblePosterLayout, titleBar, captionContentText,
          captionTitleText, copyText, descText, discountText, divider1, divider2);
    }
    // Reached only when a lookup broke out of the block, so id names the missing view rather than
    // one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
