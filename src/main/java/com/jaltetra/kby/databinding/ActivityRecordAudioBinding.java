/*
 * Binds the audio recording layout, activity_record_audio, to nine typed child views, including an
 * MP3RecordView, four TextViews and two layouts, plus its RelativeLayout root. The inflate
 * overloads inflate without attaching and hand the result to bind. bind looks up the children in
 * order and stops at the first missing one with a NullPointerException naming its id. The root is
 * exposed twice, privately as rootView for getRoot and publicly as rlRoot, and both refer to the
 * same object.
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
import com.view.MP3RecordView;

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecorderAnim;

  @NonNull
  public final LinearLayout llDeal;

  @NonNull
  public final RelativeLayout llRecordLayout;

  @NonNull
  public final MP3RecordView recordView;

  @NonNull
  public final TextView tvAudioReset;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPressPlayAudio;

  @NonNull
  public final TextView tvPressRecordAudio;

  @NonNull
  public final TextView tvSave;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from a child lookup,
   * since those lookups search only beneath the root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Private, so instances come only from bind once all nine child views exist; rootView and rlRoot
   * receive the same reference.
   */
  private ActivityRecordAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecorderAnim, @NonNull LinearLayout llDeal,
      @NonNull RelativeLayout llRecordLayout, @NonNull MP3RecordView recordView,
      @NonNull TextView tvAudioReset, @NonNull TextView tvCancel, @NonNull TextView tvPressPlayAudio,
      @NonNull TextView tvPressRecordAudio, @NonNull TextView tvSave,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivRecorderAnim = ivRecorderAnim;
    this.llDeal = llDeal;
    this.llRecordLayout = llRecordLayout;
    this.recordView = recordView;
    this.tvAudioReset = tvAudioReset;
    this.tvCancel = tvCancel;
    this.tvPressPlayAudio = tvPressPlayAudio;
    this.tvPressRecordAudio = tvPressRecordAudio;
    this.tvSave = tvSave;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false so the returned view is the layout's root, which bind
    // casts; when requested, the root is added to the parent separately afterwards.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss; if the first eight succeed but
    // tvSave's fails, id is R.id.tvSave at the break and rlRoot is never assigned.
    missingId: {
      id = R.id.ivRecorderAnim;
      ImageView ivRecorderAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderAnim == null) {
        break missingId;
      }

      id = R.id.llDeal;
      LinearLayout llDeal = ViewBindings.findChildViewById(rootView, id);
      if (llDeal == null) {
        break missingId;
      }

      id = R.id.llRecordLayout;
      RelativeLayout llRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRecordLayout == null) {
        break missingId;
      }

      id = R.id.recordView;
      MP3RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.tvAudioReset;
      TextView tvAudioReset = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioReset == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPressPlayAudio;
      TextView tvPressPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvPressPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvPressRecordAudio;
      TextView tvPressRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvPressRecordAudio == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root layout itself carries an id and is exposed as its own field.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Both casts act on the same rootView, so a root that is not a RelativeLayout throws
      // ClassCastException at the first of them, after all nine child lookups have passed.
      return new ActivityRecordAudioBinding((RelativeLayout) rootView, ivRecorderAnim, llDeal,
          llRecordLayout, recordView, tvAudioReset, tvCancel, tvPressPlayAudio, tvPressRecordAudio,
          tvSave, rlRoot);
    }
    // Only a break reaches this point, so id holds the id of the first view that was not found,
    // and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
