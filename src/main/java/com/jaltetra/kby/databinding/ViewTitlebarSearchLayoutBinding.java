/*
 * Binds the views of the view_titlebar_search_layout layout resource to typed fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and hands
 * it to bind, which looks up sixteen child views by id and passes them, with the root, to the
 * private constructor. bind can also be called on a tree inflated elsewhere. A successful bind
 * yields an object whose fields are all non-null; a tree that lacks any one of the ids makes bind
 * throw instead of returning a partial binding. The object holds references to the views in the
 * tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewTitlebarSearchLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as a RelativeLayout because bind casts the view it is given to
   * that type; getRoot returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleFirst;

  @NonNull
  public final ImageView ivTitleFore;

  @NonNull
  public final ImageView ivTitleSecond;

  @NonNull
  public final ImageView ivTitleThird;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlTitleFirst;

  @NonNull
  public final RelativeLayout rlTitleFore;

  @NonNull
  public final RelativeLayout rlTitleSecond;

  @NonNull
  public final RelativeLayout rlTitleThird;

  @NonNull
  public final View titleTopLine;

  @NonNull
  public final TextView tvTitleFirstSub;

  @NonNull
  public final TextView tvTitleForeSub;

  @NonNull
  public final TextView tvTitleSearch;

  @NonNull
  public final TextView tvTitleSecondSub;

  @NonNull
  public final TextView tvTitleThirdSub;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private ViewTitlebarSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleFirst, @NonNull ImageView ivTitleFore,
      @NonNull ImageView ivTitleSecond, @NonNull ImageView ivTitleThird,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlTitleFirst, @NonNull RelativeLayout rlTitleFore,
      @NonNull RelativeLayout rlTitleSecond, @NonNull RelativeLayout rlTitleThird,
      @NonNull View titleTopLine, @NonNull TextView tvTitleFirstSub,
      @NonNull TextView tvTitleForeSub, @NonNull TextView tvTitleSearch,
      @NonNull TextView tvTitleSecondSub, @NonNull TextView tvTitleThirdSub) {
    this.rootView = rootView;
    this.ivTitleFirst = ivTitleFirst;
    this.ivTitleFore = ivTitleFore;
    this.ivTitleSecond = ivTitleSecond;
    this.ivTitleThird = ivTitleThird;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rlTitleFirst = rlTitleFirst;
    this.rlTitleFore = rlTitleFore;
    this.rlTitleSecond = rlTitleSecond;
    this.rlTitleThird = rlTitleThird;
    this.titleTopLine = titleTopLine;
    this.tvTitleFirstSub = tvTitleFirstSub;
    this.tvTitleForeSub = tvTitleForeSub;
    this.tvTitleSearch = tvTitleSearch;
    this.tvTitleSecondSub = tvTitleSecondSub;
    this.tvTitleThirdSub = tvTitleThirdSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout parameters
    // for the root from it without adding the view; attaching is then done below, only when asked.
    View root = inflater.inflate(R.layout.view_titlebar_search_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child id throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree has the required ids, not only one made by inflate; the root
   * itself must be a RelativeLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewTitlebarSearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so on break id names the view that was not
    // found; lookups run in this fixed order, so if both llRight and tvTitleSearch are absent only
    // llRight is reported.
    missingId: {
      id = R.id.ivTitleFirst;
      // findChildViewById returns null when no view with that id is found under rootView; a view
      // with the id but of another class fails the implicit cast with ClassCastException rather
      // than being reported as missing.
      ImageView ivTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFirst == null) {
        break missingId;
      }

      id = R.id.ivTitleFore;
      ImageView ivTitleFore = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFore == null) {
        break missingId;
      }

      id = R.id.ivTitleSecond;
      ImageView ivTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSecond == null) {
        break missingId;
      }

      id = R.id.ivTitleThird;
      ImageView ivTitleThird = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleThird == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rlTitleFirst;
      RelativeLayout rlTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleFirst == null) {
        break missingId;
      }

      id = R.id.rlTitleFore;
      RelativeLayout rlTitleFore = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleFore == null) {
        break missingId;
      }

      id = R.id.rlTitleSecond;
      RelativeLayout rlTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleSecond == null) {
        break missingId;
      }

      id = R.id.rlTitleThird;
      RelativeLayout rlTitleThird = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleThird == null) {
        break missingId;
      }

      id = R.id.titleTopLine;
      View titleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (titleTopLine == null) {
        break missingId;
      }

      id = R.id.tvTitleFirstSub;
      TextView tvTitleFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstSub == null) {
        break missingId;
      }

      id = R.id.tvTitleForeSub;
      TextView tvTitleForeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleForeSub == null) {
        break missingId;
      }

      id = R.id.tvTitleSearch;
      TextView tvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleSecondSub;
      TextView tvTitleSecondSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondSub == null) {
        break missingId;
      }

      id = R.id.tvTitleThirdSub;
      TextView tvTitleThirdSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleThirdSub == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, which is what lets every field be
      // declared non-null.
      return new ViewTitlebarSearchLayoutBinding((RelativeLayout) rootView, ivTitleFirst,
          ivTitleFore, ivTitleSecond, ivTitleThird, llLeft, llRight, rlTitleFirst, rlTitleFore,
          rlTitleSecond, rlTitleThird, titleTopLine, tvTitleFirstSub, tvTitleForeSub, tvTitleSearch,
          tvTitleSecondSub, tvTitleThirdSub);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
