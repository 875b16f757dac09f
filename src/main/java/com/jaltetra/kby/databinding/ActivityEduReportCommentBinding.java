/*
 * Binds the five required views of the activity_edu_report_comment layout under a RelativeLayout
 * root. The two inflate overloads and bind form one chain. The short inflate calls the long one
 * with no parent, the long one inflates and optionally attaches the root, and bind resolves the
 * IDs and either constructs the instance or throws.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.EduTitleBar;

public final class ActivityEduReportCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText reportEdit;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final EduTitleBar titleBar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView submitText;

  private ActivityEduReportCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText reportEdit, @NonNull PageStateView pageStateView,
      @NonNull EduTitleBar titleBar, @NonNull RecyclerView tagList, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.reportEdit = reportEdit;
    this.pageStateView = pageStateView;
    this.titleBar = titleBar;
    this.tagList = tagList;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, a non-null parent only shapes the root's layout params, and
    // the root is returned detached.
    View root = inflater.inflate(R.layout.activity_edu_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduReportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so if several IDs are missing only the first one checked is
    // reported; for example, with both rvReportTag and tvReportSubmit absent, the message names
    // rvReportTag.
    missingId: {
      id = R.id.etReportEdit;
      EditText reportEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportEdit == null) {
        break missingId;
      }

      // Other bindings also look up pageStateView, but this lookup is scoped to this rootView, so
      // only the view inside this layout is found.
      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      EduTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rvReportTag;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tvReportSubmit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      return new ActivityEduReportCommentBinding((RelativeLayout) rootView, reportEdit,
          pageStateView, titleBar, tagList, submitText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
