/*
 * Binds the common_dialog_verify_code layout, whose root is a CardView, exposing ten children: a
 * FrameLayout content area, four image views, a LinearLayout success panel, a SeekBar, fail and
 * success text views, and a plain View. Both inflate overloads end in bind, which resolves every
 * child under the root and builds the instance through the private constructor. A binding exists
 * only when all ten children are present; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRevert;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Typed as a plain View, so a view of any class that carries the v_flash id satisfies the
   * lookup.
   */
  @NonNull
  public final View vFlash;

  private CommonDialogVerifyCodeBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBlock, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ImageView ivRevert, @NonNull LinearLayout llSuccess,
      @NonNull SeekBar seekBar, @NonNull TextView tvFail, @NonNull TextView tvSuccess,
      @NonNull View vFlash) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBlock = ivBlock;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivRevert = ivRevert;
    this.llSuccess = llSuccess;
    this.seekBar = seekBar;
    this.tvFail = tvFail;
    this.tvSuccess = tvSuccess;
    this.vFlash = vFlash;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVerifyCodeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Ten lookups run in the order fl_content, iv_block, iv_close, iv_cover, iv_revert,
    // ll_success, seek_bar, tv_fail, tv_success, v_flash, and each sets id first. If both iv_cover
    // and tv_fail were absent, the fourth lookup breaks with id equal to R.id.iv_cover and tv_fail
    // is never checked. Adding one missing view can therefore reveal the next missing one on the
    // following run.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_block;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_revert;
      ImageView ivRevert = ViewBindings.findChildViewById(rootView, id);
      if (ivRevert == null) {
        break missingId;
      }

      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // A view with the seek_bar id whose class is not SeekBar fails with ClassCastException on
      // this assignment, not with the missing-view error.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.v_flash;
      View vFlash = ViewBindings.findChildViewById(rootView, id);
      if (vFlash == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so a layout whose root is another type
      // throws ClassCastException here.
      return new CommonDialogVerifyCodeBinding((CardView) rootView, flContent, ivBlock, ivClose,
          ivCover, ivRevert, llSuccess, seekBar, tvFail, tvSuccess, vFlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
