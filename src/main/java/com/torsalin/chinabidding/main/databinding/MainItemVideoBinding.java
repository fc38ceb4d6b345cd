/*
 * Gives typed access to the main_item_video layout, which shows two entries side by side or
 * stacked. Each entry has a rounded image, a container, a title and a description; fields ending
 * in Fir belong to the first entry and those ending in Sec to the second. Both inflate methods
 * call bind. bind checks all eight children in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id that was not found.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.RoundAngleImageView;
import com.torsalin.chinabidding.main.R;

public final class MainItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView ivPhotoFir;

  @NonNull
  public final RoundAngleImageView ivPhotoSec;

  @NonNull
  public final LinearLayout llFir;

  @NonNull
  public final LinearLayout llSec;

  @NonNull
  public final TextView tvDescFir;

  @NonNull
  public final TextView tvDescSec;

  @NonNull
  public final TextView tvTitleFir;

  @NonNull
  public final TextView tvTitleSec;

  private MainItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView ivPhotoFir, @NonNull RoundAngleImageView ivPhotoSec,
      @NonNull LinearLayout llFir, @NonNull LinearLayout llSec, @NonNull TextView tvDescFir,
      @NonNull TextView tvDescSec, @NonNull TextView tvTitleFir, @NonNull TextView tvTitleSec) {
    this.rootView = rootView;
    this.ivPhotoFir = ivPhotoFir;
    this.ivPhotoSec = ivPhotoSec;
    this.llFir = llFir;
    this.llSec = llSec;
    this.tvDescFir = tvDescFir;
    this.tvDescSec = tvDescSec;
    this.tvTitleFir = tvTitleFir;
    this.tvTitleSec = tvTitleSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that inflate always returns the layout's own root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is assigned before each lookup, so that after a break it still names the view that
      // was missing. For example, if only tv_desc_sec is absent, the first four lookups succeed
      // and the exception names tv_desc_sec.
      id = R.id.ivPhotoFir;
      RoundAngleImageView ivPhotoFir = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFir == null) {
        break missingId;
      }

      id = R.id.ivPhotoSec;
      RoundAngleImageView ivPhotoSec = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSec == null) {
        break missingId;
      }

      id = R.id.ll_fir;
      LinearLayout llFir = ViewBindings.findChildViewById(rootView, id);
      if (llFir == null) {
        break missingId;
      }

      id = R.id.ll_sec;
      LinearLayout llSec = ViewBindings.findChildViewById(rootView, id);
      if (llSec == null) {
        break missingId;
      }

      id = R.id.tv_desc_fir;
      TextView tvDescFir = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFir == null) {
        break missingId;
      }

      id = R.id.tv_desc_sec;
      TextView tvDescSec = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSec == null) {
        break missingId;
      }

      id = R.id.tv_title_fir;
      TextView tvTitleFir = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFir == null) {
        break missingId;
      }

      id = R.id.tv_title_sec;
      TextView tvTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSec == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type throws a
      // ClassCastException instead of the missing-view exception.
      return new MainItemVideoBinding((LinearLayout) rootView, ivPhotoFir, ivPhotoSec, llFir, llSec,
          tvDescFir, tvDescSec, tvTitleFir, tvTitleSec);
    }
    // This line is reached only after a break, and getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
