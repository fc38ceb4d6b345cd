/*
 * Wraps the common_dialog_gx_hint layout: a LinearLayout root holding an ImageView,
 * MediumBoldTextView fields tvCancel, tvSure and tvTitle, a TextView tvContent and a plain View
 * viewLine. Its fields match those of CommonDialogGxAcceptBinding, without personReg and
 * tvAgreement. Instances come from inflate, which inflates the layout and delegates to bind, or
 * from bind on an existing root. bind fills the final fields once through the private constructor.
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

public final class CommonDialogGxHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgDialogTop;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Any view class with the view_line ID satisfies this field, since it is typed only as View.
   */
  @NonNull
  public final View viewLine;

  private CommonDialogGxHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgDialogTop, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvContent, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgDialogTop = bgDialogTop;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogGxHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogGxHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached by the inflater, so its layout
    // params match the parent. The next step decides whether it is added.
    View root = inflater.inflate(R.layout.common_dialog_gx_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogGxHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in declaration order, and id always holds the ID currently being
    // searched. For example, if bg_dialog_top, tv_cancel and tv_content are found but tv_sure is
    // not, the exception names tv_sure, and tv_title and view_line are not checked.
    missingId: {
      id = R.id.bg_dialog_top;
      ImageView bgDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout.
      return new CommonDialogGxHintBinding((LinearLayout) rootView, bgDialogTop, tvCancel,
          tvContent, tvSure, tvTitle, viewLine);
    }
    // Only a break reaches this point. The failed ID is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
