/*
 * Holds typed references to the buttons, image, title bar and step indicator of the
 * org_activity_upload_certificate layout. Callers get an instance from an inflate overload, or
 * from bind on an existing LinearLayout root. bind resolves the six children in a fixed order and
 * either builds the holder or throws with the resource name of the first missing id. Every field
 * is final, so the references stay tied to the one view tree returned by getRoot.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityUploadCertificateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final GXTitleBar mTitleBar;

  @NonNull
  public final StepView stepView;

  private OrgActivityUploadCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnNext, @NonNull Button btnUpload,
      @NonNull ImageView ivUpload, @NonNull GXTitleBar mTitleBar, @NonNull StepView stepView) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnUpload = btnUpload;
    this.ivUpload = ivUpload;
    this.mTitleBar = mTitleBar;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityUploadCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityUploadCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; when a parent is given, the root
    // still receives that parent's layout params.
    View root = inflater.inflate(R.layout.org_activity_upload_certificate, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityUploadCertificateBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null exits the block with id pointing at that
    // view; for example, id is R.id.btnUpload if both earlier buttons were found.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      GXTitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast must also hold.
      return new OrgActivityUploadCertificateBinding((LinearLayout) rootView, btnDownload, btnNext,
          btnUpload, ivUpload, mTitleBar, stepView);
    }
    // Turns the failing int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
