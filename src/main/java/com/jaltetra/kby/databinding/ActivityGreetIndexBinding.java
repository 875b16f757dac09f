/*
 * Binds the activity_greet_index layout, which holds a title bar, a page state view, a tab row and
 * a ViewPager, to typed fields. inflate produces the view tree and passes its root to bind. bind
 * resolves seven required children by id in declaration order and throws naming the first one
 * absent. A binding never holds null fields, since construction happens only after every lookup
 * succeeds.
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
import androidx.viewpager.widget.ViewPager;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.title.RightTextTitleBar;
import com.flyco.tablayout.AdaptTabLayout;

public final class ActivityGreetIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RightTextTitleBar greetCardTitle;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final AdaptTabLayout tlPosterIndex;

  @NonNull
  public final TextView tvMoreTab;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final ViewPager vpPosterIndex;

  private ActivityGreetIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RightTextTitleBar greetCardTitle, @NonNull PageStateView pageStateView,
      @NonNull RelativeLayout rlTabLayout, @NonNull AdaptTabLayout tlPosterIndex,
      @NonNull TextView tvMoreTab, @NonNull View viewLine2, @NonNull ViewPager vpPosterIndex) {
    this.rootView = rootView;
    this.greetCardTitle = greetCardTitle;
    this.pageStateView = pageStateView;
    this.rlTabLayout = rlTabLayout;
    this.tlPosterIndex = tlPosterIndex;
    this.tvMoreTab = tvMoreTab;
    this.viewLine2 = viewLine2;
    this.vpPosterIndex = vpPosterIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read its layout params. The false flag keeps the inflated
    // view as the return value so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_greet_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id still holding the id just tried. For example, if title
    // bar, page state view and tab container resolve but tlPosterIndex does not, the message names
    // tlPosterIndex and the later lookups never run.
    missingId: {
      id = R.id.greetCardTitle;
      RightTextTitleBar greetCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetCardTitle == null) {
        break missingId;
      }

      id = R.id.pageStateView;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.rlTabLayout;
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.tlPosterIndex;
      AdaptTabLayout tlPosterIndex = ViewBindings.findChildViewById(rootView, id);
      if (tlPosterIndex == null) {
        break missingId;
      }

      id = R.id.tvMoreTab;
      TextView tvMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTab == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      // The result is a bare View, so this check guards only the id's presence, not its type.
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.vpPosterIndex;
      ViewPager vpPosterIndex = ViewBindings.findChildViewById(rootView, id);
      if (vpPosterIndex == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a RelativeLayout. A different root type would
      // fail here after all seven lookups succeeded.
      return new ActivityGreetIndexBinding((RelativeLayout) rootView, greetCardTitle,
          pageStateView, rlTabLayout, tlPosterIndex, tvMoreTab, viewLine2, vpPosterIndex);
    }
    // Resolves the numeric id to its full resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
