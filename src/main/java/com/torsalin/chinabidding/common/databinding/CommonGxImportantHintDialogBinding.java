/*
 * Gives typed access to the six child views of the common_gx_important_hint_dialog layout, so
 * dialog code can set texts and listeners without repeated view lookups. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It either builds the holder or
 * throws, naming the first id it could not find. Only bind calls the private constructor, so every
 * instance handed out has all fields set. getRoot returns the same LinearLayout that bind cast the
 * root view to.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonGxImportantHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgDialogTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private CommonGxImportantHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgDialogTop, @NonNull ImageView ivClose, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bgDialogTop = bgDialogTop;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGxImportantHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params can be generated for the root, so layout_ attributes on
    // the layout's top element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGxImportantHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because inflating with true would return the parent instead of
    // the layout root, which bind could not use. The parent still supplies layout params, and
    // attaching happens below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_gx_important_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGxImportantHintDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the failing id. If
      // bg_dialog_top is found but iv_close is not, the exception below names iv_close and the
      // later lookups never run.
      id = R.id.bg_dialog_top;
      ImageView bgDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonGxImportantHintDialogBinding((LinearLayout) rootView, bgDialogTop, ivClose,
          tvCancel, tvContent, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
