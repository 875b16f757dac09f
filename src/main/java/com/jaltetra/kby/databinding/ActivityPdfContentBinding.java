/*
 * Binds the activity_pdf_content layout, which has three required views under a RelativeLayout
 * root. inflate produces the tree and passes it to bind. bind finds each view by ID and either
 * builds the immutable binding or throws with the missing ID's name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.WebTitleBar;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final WebTitleBar webTitleBar;

  private ActivityPdfContentBinding(@NonNull RelativeLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull PDFView pdfView,
      @NonNull WebTitleBar webTitleBar) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.pdfView = pdfView;
    this.webTitleBar = webTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPdfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here; attachment, when asked for, happens on the next lines
    // so that root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_pdf_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // IDs are checked in this order, so when pageStateView and webTitleBar are both absent the
      // exception names pageStateView.
      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.webTitleBar;
      WebTitleBar webTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (webTitleBar == null) {
        break missingId;
      }

      // Runs only after all three views are found, so the constructor never receives null.
      return new ActivityPdfContentBinding((RelativeLayout) rootView, pageStateView, pdfView,
          webTitleBar);
    }
    // Each break follows an assignment to id, which is what lets Java's definite-assignment check
    // accept reading id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
