/*
 * Connects the view_news_scroll_two layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds five required children by id and stores them, with the FrameLayout
 * root, in final fields. Callers either inflate a new tree or bind one that already exists, then
 * place getRoot on screen. If any child is missing, or the root is not a FrameLayout, bind throws
 * and no binding is returned.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.news.scrollView.TwoLineView;

public final class ViewNewsScrollTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final TwoLineView scrollTwoLineView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View viewVLine;

  private ViewNewsScrollTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNewsImage,
      @NonNull TwoLineView scrollTwoLineView, @NonNull View topLine, @NonNull TextView tvMore,
      @NonNull View viewVLine) {
    this.rootView = rootView;
    this.ivNewsImage = ivNewsImage;
    this.scrollTwoLineView = scrollTwoLineView;
    this.topLine = topLine;
    this.tvMore = tvMore;
    this.viewVLine = viewVLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsScrollTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params against, so the layout_width
    // and layout_height set on the layout's root are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsScrollTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below means bind always receives the
    // layout's own root. Inflating with attach set to true would return the parent instead, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_news_scroll_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsScrollTwoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivNewsImage;
      // Children are checked in name order, and the first one missing ends the search. For
      // example, with ivNewsImage present and scrollTwoLineView absent, id is left at
      // R.id.scrollTwoLineView and the exception names it. topLine, tvMore and viewVLine are never
      // looked up.
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.scrollTwoLineView;
      TwoLineView scrollTwoLineView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTwoLineView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.viewVLine;
      View viewVLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVLine == null) {
        break missingId;
      }

      return new ViewNewsScrollTwoBinding((FrameLayout) rootView, ivNewsImage, scrollTwoLineView,
          topLine, tvMore, viewVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
