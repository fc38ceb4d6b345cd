/*
 * Binds the call dialog layout: a LinearLayout root with title, content text, cancel and confirm
 * buttons, and a divider view. It has the same children as CommonDialogAlertBinding except for the
 * ll_list container. Inflation goes through either overload into bind. bind resolves the five
 * children in order and throws NullPointerException naming the first missing ID.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonDialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the same ID as in the alert binding, but in this binding's own layout.
   */
  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * A plain View, so any view class under view_line passes the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: bind is the only path that creates instances, after every lookup has succeeded.
   */
  private CommonDialogCallBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tvCancel, @NonNull TextView tvContent,
      @NonNull MediumBoldTextView tvSure, @NonNull MediumBoldTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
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
  public static CommonDialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor measured against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root; the optional addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Exits at the first null and leaves id at that view's ID. Example: a layout lacking tv_sure
    // reports tv_sure even when tv_title is missing as well.
    missingId: {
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

      // The last lookup; getting here means the four before it found their views.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new CommonDialogCallBinding((LinearLayout) rootView, tvCancel, tvContent, tvSure,
          tvTitle, viewLine);
    }
    // id still holds the ID of the failed lookup, so the message names the exact view missing from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
