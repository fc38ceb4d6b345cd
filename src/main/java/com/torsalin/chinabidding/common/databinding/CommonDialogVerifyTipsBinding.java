/*
 * Binds the common_dialog_verify_tips layout, a RelativeLayout root with a cancel TextView, a
 * confirm MediumBoldTextView and a content TextView. The inflate methods create the tree and
 * forward to bind. bind finds the three children and only then constructs the binding; otherwise
 * it throws with the resource name of the first missing id.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonDialogVerifyTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as MediumBoldTextView, unlike btnCancel, so the btn_confirm view in the layout must be
   * of that class for the lookup's assignment to succeed.
   */
  @NonNull
  public final MediumBoldTextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  private CommonDialogVerifyTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull MediumBoldTextView btnConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVerifyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVerifyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_verify_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVerifyTipsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The order is btn_cancel, btn_confirm, tv_content. Because id is assigned before each lookup,
    // a break always leaves it pointing at the child just found missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MediumBoldTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CommonDialogVerifyTipsBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          tvContent);
    }
    // The label and this local variable share the name missingId; labels have their own namespace
    // in Java, so both compile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
