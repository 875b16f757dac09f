/*
 * Binds the activity_greet_show layout to six typed child references: a card view, a title bar, an
 * image, a share container, a page-state view and a RecyclerView. inflate builds the tree and
 * hands its root to bind. bind finds each id in order and stops with a NullPointerException at the
 * first one missing. The instance keeps the views for its lifetime, and getRoot returns the
 * RelativeLayout root.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.RightTextTitleBar;

public final class ActivityGreetShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvGreetCardView;

  /**
   * Typed as RightTextTitleBar. The share binding uses the same field name for a NormalTitleBar,
   * so code moving between the two bindings must not assume one type.
   */
  @NonNull
  public final RightTextTitleBar greetShareTitle;

  @NonNull
  public final ImageView ivGreatCardImage;

  /**
   * Declared as a RelativeLayout despite the ll prefix, so LinearLayout methods are not available
   * on it.
   */
  @NonNull
  public final RelativeLayout llShareLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView rvShare;

  private ActivityGreetShowBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvGreetCardView, @NonNull RightTextTitleBar greetShareTitle,
      @NonNull ImageView ivGreatCardImage, @NonNull RelativeLayout llShareLayout,
      @NonNull PageStateView pageStateView, @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.cvGreetCardView = cvGreetCardView;
    this.greetShareTitle = greetShareTitle;
    this.ivGreatCardImage = ivGreatCardImage;
    this.llShareLayout = llShareLayout;
    this.pageStateView = pageStateView;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root and not the parent. A true
    // attachToParent then adds the root to parent and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_greet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetShowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // Each failed lookup breaks out with id still set to the id it was searching for. If only
    // rvShare is missing, the message reports rvShare after the first five views were found.
    missingId: {
      id = R.id.cvGreetCardView;
      CardView cvGreetCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvGreetCardView == null) {
        break missingId;
      }

      id = R.id.greetShareTitle;
      RightTextTitleBar greetShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetShareTitle == null) {
        break missingId;
      }

      id = R.id.ivGreatCardImage;
      ImageView ivGreatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGreatCardImage == null) {
        break missingId;
      }

      id = R.id.llShareLayout;
      RelativeLayout llShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (llShareLayout == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The ImageView and the
      // RelativeLayout sit next to each other, and the distinct types make a swap of those two
      // fail to compile.
      return new ActivityGreetShowBinding((RelativeLayout) rootView, cvGreetCardView,
          greetShareTitle, ivGreatCardImage, llShareLayout, pageStateView, rvShare);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
