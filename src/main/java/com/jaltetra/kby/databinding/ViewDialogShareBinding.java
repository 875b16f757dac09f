/*
 * Inflates the view_dialog_share layout, or wraps a view tree that is already inflated, and
 * exposes its nine required child views as final fields alongside a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and constructs
 * the binding only once every lookup succeeds. Otherwise it throws, naming the first ID that was
 * not found. Nothing in the binding changes after construction, so callers read the public fields
 * directly.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ViewDialogShareBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView textForegroundImage;

  @NonNull
  public final ImageView textSuccessImage;

  @NonNull
  public final RelativeLayout textContentLayout;

  @NonNull
  public final RecyclerView shareBottomList;

  @NonNull
  public final RecyclerView shareTopList;

  @NonNull
  public final Button shareCancelButton;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Field names differ from layout IDs: bind fills this field from viewHLine, and the other fields
   * likewise take IDs such as ivTextForeground or rvShareTop rather than their own names.
   */
  @NonNull
  public final View horizontalLine;

  private ViewDialogShareBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView textForegroundImage, @NonNull ImageView textSuccessImage,
      @NonNull RelativeLayout textContentLayout,
      @NonNull RecyclerView shareBottomList, @NonNull RecyclerView shareTopList,
      @NonNull Button shareCancelButton, @NonNull TextView textContent,
      @NonNull TextView textTitle, @NonNull View horizontalLine) {
    this.rootLayout = rootLayout;
    this.textForegroundImage = textForegroundImage;
    this.textSuccessImage = textSuccessImage;
    this.textContentLayout = textContentLayout;
    this.shareBottomList = shareBottomList;
    this.shareTopList = shareTopList;
    this.shareCancelButton = shareCancelButton;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.horizontalLine = horizontalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below, so the
    // parent only supplies layout params here. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogShareBinding bind(@NonNull View rootView) {
    // id records the ID being looked up. When a lookup yields null, the break leaves the labeled
    // block with id still set to that ID, and the code after the block turns it into the error
    // message.
    int id;
    missingId: {
      id = R.id.ivTextForeground;
      ImageView textForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (textForegroundImage == null) {
        break missingId;
      }

      id = R.id.ivTextSuccess;
      ImageView textSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessImage == null) {
        break missingId;
      }

      id = R.id.rlTextContent;
      RelativeLayout textContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (textContentLayout == null) {
        break missingId;
      }

      id = R.id.rvShareBottom;
      RecyclerView shareBottomList = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomList == null) {
        break missingId;
      }

      id = R.id.rvShareTop;
      RecyclerView shareTopList = ViewBindings.findChildViewById(rootView, id);
      if (shareTopList == null) {
        break missingId;
      }

      id = R.id.shareCancel;
      Button shareCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCancelButton == null) {
        break missingId;
      }

      id = R.id.tvTextContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewHLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the inflated root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here.
      return new ViewDialogShareBinding((LinearLayout) rootView, textForegroundImage,
          textSuccessImage, textContentLayout, shareBottomList, shareTopList, shareCancelButton,
          textContent, textTitle, horizontalLine);
    }
    // Example: if ivTextForeground, ivTextSuccess, rlTextContent and rvShareBottom are found but
    // rvShareTop is not, id holds R.id.rvShareTop. The message then ends with that ID's
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
