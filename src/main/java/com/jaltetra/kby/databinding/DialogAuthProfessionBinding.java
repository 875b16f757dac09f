/*
 * Holds typed references to the ten required child views of dialog_auth_profession plus its
 * RelativeLayout root. The inflate overloads produce the tree and delegate to bind, which searches
 * line1 through tvSetting by id one after another and constructs the instance only if every search
 * succeeds. When a search fails, the remaining ones are skipped and the failing id is reported
 * through a NullPointerException carrying its resource name.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class DialogAuthProfessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four line fields are typed as plain View, so no widget-specific methods are available
   * through them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleProfess;

  @NonNull
  public final TextView tvAddValdeNix;

  @NonNull
  public final TextView tvHasProfession;

  @NonNull
  public final TextView tvNotProfession;

  @NonNull
  public final TextView tvSetting;

  private DialogAuthProfessionBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTitleProfess,
      @NonNull TextView tvAddValdeNix, @NonNull TextView tvHasProfession,
      @NonNull TextView tvNotProfession, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.textViewTitle = textViewTitle;
    this.textViewTitleProfess = textViewTitleProfess;
    this.tvAddValdeNix = tvAddValdeNix;
    this.tvHasProfession = tvHasProfession;
    this.tvNotProfession = tvNotProfession;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout parameters here; attaching is done by addView
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auth_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthProfessionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    // id is assigned before every search, so the break path always sees the id that failed; with
    // textViewTitleProfess and tvSetting both missing, for example, the message names
    // textViewTitleProfess because it is checked earlier.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitleProfess;
      TextView textViewTitleProfess = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleProfess == null) {
        break missingId;
      }

      id = R.id.tvAddValdeNix;
      TextView tvAddValdeNix = ViewBindings.findChildViewById(rootView, id);
      if (tvAddValdeNix == null) {
        break missingId;
      }

      id = R.id.tvHasProfession;
      TextView tvHasProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvHasProfession == null) {
        break missingId;
      }

      id = R.id.tvNotProfession;
      TextView tvNotProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvNotProfession == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast ties the binding to a RelativeLayout root; a different root type throws
      // ClassCastException here, after all ten children were found.
      return new DialogAuthProfessionBinding((RelativeLayout) rootView, line1, line2, line3, line4,
          textViewTitle, textViewTitleProfess, tvAddValdeNix, tvHasProfession, tvNotProfession,
          tvSetting);
    }
    // Only the break path reaches this point; the resource name makes the failure readable where a
    // bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
