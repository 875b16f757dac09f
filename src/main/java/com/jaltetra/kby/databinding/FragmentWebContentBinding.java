/*
 * Gives typed access to the fragment_web_content layout: a RelativeLayout root with
 * flVideoFullView, flWebContent, pageStateView and progressbar beneath it. inflate builds the tree
 * and hands it to bind. bind resolves the four children in alphabetical id order and throws
 * NullPointerException naming the first one missing. All fields are final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;

public final class FragmentWebContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoFullView;

  /**
   * Typed as RelativeLayout, not FrameLayout; code that casts it otherwise fails.
   */
  @NonNull
  public final RelativeLayout flWebContent;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Private; bind passes only views it has already found.
   */
  private FragmentWebContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoFullView, @NonNull RelativeLayout flWebContent,
      @NonNull PageStateView pageStateView, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.flVideoFullView = flVideoFullView;
    this.flWebContent = flWebContent;
    this.pageStateView = pageStateView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the addView call below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebContentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      FrameLayout flVideoFullView = ViewBindings.findChildViewById(rootView, R.id.flVideoFullView);
      if (flVideoFullView == null) {
        id = R.id.flVideoFullView;
        break missingId;
      }
      // The view carrying this id must be a RelativeLayout, or the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      RelativeLayout flWebContent = ViewBindings.findChildViewById(rootView, R.id.flWebContent);
      if (flWebContent == null) {
        id = R.id.flWebContent;
        break missingId;
      }
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, R.id.pageStateView);
      if (pageStateView == null) {
        id = R.id.pageStateView;
        break missingId;
      }
      // Last lookup, so a layout missing only progressbar still completes three searches before
      // failing.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        id = R.id.progressbar;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentWebContentBinding((RelativeLayout) rootView, flVideoFullView, flWebContent,
          pageStateView, progressbar);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
