/*
 * Binds the org_dialog_upload_tips layout by finding an ImageView, a RelativeLayout and a Button
 * under its LinearLayout root and keeping them in public final fields. Callers either inflate the
 * layout through this class or pass an existing root to bind. Both paths end in bind, which throws
 * if any of the three ids is not found.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgDialogUploadTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView example;

  public final RelativeLayout rlClose;

  public final Button sure;

  private OrgDialogUploadTipsBinding(LinearLayout rootView, ImageView example,
      RelativeLayout rlClose, Button sure) {
    this.rootView = rootView;
    this.example = example;
    this.rlClose = rlClose;
    this.sure = sure;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgDialogUploadTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgDialogUploadTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root parent-specific layout params but
    // still returns the layout root; addView then attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.org_dialog_upload_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgDialogUploadTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in the order example, rlClose, sure, and the first absent one is what the
    // exception reports.
    missingId: {
      id = R.id.example;
      ImageView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new OrgDialogUploadTipsBinding((LinearLayout) rootView, example, rlClose, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
