/*
 * Binds the item_edu_course_recommends layout: a poster and a state icon as ImageViews, and a
 * title and a state text as TextViews, under a RelativeLayout root. The inflate overloads produce
 * the root and hand it to bind. bind finds the four children by id in order and throws
 * NullPointerException naming the first one missing. Otherwise it builds the instance, whose
 * fields are then all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;

public final class ItemEduCourseRecommendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView recommendsPoster;

  @NonNull
  public final ImageView recommendsState;

  @NonNull
  public final TextView recommendsTitle;

  /**
   * Bound from id tvRecommendState, not from an id matching the field name.
   */
  @NonNull
  public final TextView recommendStateText;

  private ItemEduCourseRecommendsBinding(@NonNull RelativeLayout root,
      @NonNull ImageView recommendsPoster, @NonNull ImageView recommendsState,
      @NonNull TextView recommendsTitle, @NonNull TextView recommendStateText) {
    this.root = root;
    this.recommendsPoster = recommendsPoster;
    this.recommendsState = recommendsState;
    this.recommendsTitle = recommendsTitle;
    this.recommendStateText = recommendStateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and leaves the view detached, for callers that add it to a container
   * themselves.
   */
  @NonNull
  public static ItemEduCourseRecommendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduCourseRecommendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent in place of the item root, and bind
    // needs the item root.
    View root = inflater.inflate(R.layout.item_edu_course_recommends, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduCourseRecommendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.recommendsPoster;
      ImageView recommendsPoster = ViewBindings.findChildViewById(rootView, id);
      if (recommendsPoster == null) {
        break missingId;
      }

      id = R.id.recommendsState;
      ImageView recommendsState = ViewBindings.findChildViewById(rootView, id);
      if (recommendsState == null) {
        break missingId;
      }

      id = R.id.recommendsTitle;
      TextView recommendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendsTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendState;
      TextView recommendStateText = ViewBindings.findChildViewById(rootView, id);
      if (recommendStateText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException rather than the missing-id exception below.
      return new ItemEduCourseRecommendsBinding((RelativeLayout) rootView, recommendsPoster,
          recommendsState, recommendsTitle, recommendStateText);
    }
    // id holds the last id attempted. For example, it is tvRecommendState when the poster, state
    // icon and title were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
