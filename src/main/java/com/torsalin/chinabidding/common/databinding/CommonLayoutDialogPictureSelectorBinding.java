/*
 * Binds the picture selector dialog layout to three Button fields. It uses the same three button
 * ids as the new dialog binding but inflates common_layout_dialog_picture_selector, so the two
 * classes differ only in layout and type. inflate hands the root to bind, which finds the cancel,
 * select and take-photo buttons in order. bind throws a NullPointerException naming the first
 * missing id, and otherwise casts the root to LinearLayout.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonLayoutDialogPictureSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelDialog;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTakePhoto;

  private CommonLayoutDialogPictureSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelDialog, @NonNull Button btnSelectPhoto,
      @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutDialogPictureSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutDialogPictureSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater only borrows parent for
    // layout params and the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.common_layout_dialog_picture_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutDialogPictureSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog;
      Button btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      // Example: if only btn_take_photo is absent, the first two lookups succeed, id is
      // R.id.btn_take_photo at the break, and the exception names that resource.
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      return new CommonLayoutDialogPictureSelectorBinding((LinearLayout) rootView, btnCancelDialog,
          btnSelectPhoto, btnTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
