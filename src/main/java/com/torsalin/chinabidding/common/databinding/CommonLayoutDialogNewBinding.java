/*
 * Binds the new dialog layout, which holds three Buttons: cancel, select photo and take photo.
 * bind resolves them in that order within a labeled block and throws a NullPointerException with
 * the resource name of the first id not found. Otherwise it builds the binding with the root cast
 * to LinearLayout; both inflate overloads end in bind.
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

/**
 * The fields are final and the constructor is private, so each instance comes from bind with every
 * reference non-null and fixed for its lifetime.
 */
public final class CommonLayoutDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelDialog;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTakePhoto;

  private CommonLayoutDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelDialog, @NonNull Button btnSelectPhoto,
      @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CommonLayoutDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutDialogNewBinding bind(@NonNull View rootView) {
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
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      return new CommonLayoutDialogNewBinding((LinearLayout) rootView, btnCancelDialog,
          btnSelectPhoto, btnTakePhoto);
    }
    // getResourceName turns the numeric id into its resource name for the message. This line is
    // reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
