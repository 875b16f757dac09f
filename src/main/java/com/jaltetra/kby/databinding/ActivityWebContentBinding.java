/*
 * Exposes the six required child views of the web content layout as typed fields, including the
 * custom PageStateView and WebTitleBar types, which are found by id like platform widgets. inflate
 * loads the layout detached, optionally adds it to the given parent, and delegates to bind. bind
 * checks each id in order and turns the first missing one into a NullPointerException that names
 * it. The root must be a RelativeLayout, since bind casts it unchecked.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.WebTitleBar;

public final class ActivityWebContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eduGetFile;

  @NonNull
  public final FrameLayout flVideoFullView;

  @NonNull
  public final RelativeLayout flWebContent;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebTitleBar webTitleBar;

  private ActivityWebContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eduGetFile, @NonNull FrameLayout flVideoFullView,
      @NonNull RelativeLayout flWebContent, @NonNull PageStateView pageStateView,
      @NonNull ProgressBar progressbar, @NonNull WebTitleBar webTitleBar) {
    this.rootView = rootView;
    this.eduGetFile = eduGetFile;
    this.flVideoFullView = flVideoFullView;
    this.flWebContent = flWebContent;
    this.pageStateView = pageStateView;
    this.progressbar = progressbar;
    this.webTitleBar = webTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attaching happens through addView so it
    // stays optional, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup jumps past the return; for example, if the first four views exist but
    // progressbar does not, id is R.id.progressbar when the exception is built.
    missingId: {
      id = R.id.eduGetFile;
      TextView eduGetFile = ViewBindings.findChildViewById(rootView, id);
      if (eduGetFile == null) {
        break missingId;
      }

      id = R.id.flVideoFullView;
      FrameLayout flVideoFullView = ViewBindings.findChildViewById(rootView, id);
      if (flVideoFullView == null) {
        break missingId;
      }

      id = R.id.flWebContent;
      RelativeLayout flWebContent = ViewBindings.findChildViewById(rootView, id);
      if (flWebContent == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      // findChildViewById is generic, so the declared variable type decides the cast; a view with
      // this id that is not a PageStateView makes this assignment throw ClassCastException rather
      // than return null.
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webTitleBar;
      WebTitleBar webTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (webTitleBar == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the unchecked cast needs a RelativeLayout root.
      return new ActivityWebContentBinding((RelativeLayout) rootView, eduGetFile, flVideoFullView,
          flWebContent, pageStateView, progressbar, webTitleBar);
    }
    // The message carries the full resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
