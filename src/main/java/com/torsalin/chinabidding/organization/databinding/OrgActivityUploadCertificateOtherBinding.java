/*
 * Holds typed references to the views of the org_activity_upload_certificate_other layout. Besides
 * the general upload button and image, it has a button, an ImageView and a LinearLayout for each
 * of Business, Legal and LegalBack. The inflate overloads create the layout and pass its root to
 * bind. bind resolves all fifteen children in declaration order, stopping at the first missing one
 * and throwing with its resource name; otherwise it calls the private constructor. The root must
 * be a LinearLayout, and all references are final and belong to the single tree returned by
 * getRoot.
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

public final class OrgActivityUploadCertificateOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to it, and any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnUpload;

  /**
   * Business, Legal and LegalBack each have a button, an ImageView and a container field; bind
   * requires all of them, so leaving one out of the layout makes binding fail for the whole
   * screen.
   */
  @NonNull
  public final Button btnUploadBusiness;

  @NonNull
  public final Button btnUploadLegal;

  @NonNull
  public final Button btnUploadLegalBack;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUploadBusiness;

  @NonNull
  public final ImageView ivUploadLegal;

  @NonNull
  public final ImageView ivUploadLegalBack;

  /**
   * Containers for the three sections; like every field they are required, so a layout variant
   * that omits a section cannot be bound.
   */
  @NonNull
  public final LinearLayout llBusinessCertificate;

  @NonNull
  public final LinearLayout llLegalCertificate;

  @NonNull
  public final LinearLayout llLegalCertificateBack;

  @NonNull
  public final GXTitleBar mTitleBar;

  @NonNull
  public final StepView stepView;

  /**
   * Private: the only caller is bind, after it has null-checked all fifteen views.
   */
  private OrgActivityUploadCertificateOtherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnNext, @NonNull Button btnUpload,
      @NonNull Button btnUploadBusiness, @NonNull Button btnUploadLegal,
      @NonNull Button btnUploadLegalBack, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUploadBusiness, @NonNull ImageView ivUploadLegal,
      @NonNull ImageView ivUploadLegalBack, @NonNull LinearLayout llBusinessCertificate,
      @NonNull LinearLayout llLegalCertificate, @NonNull LinearLayout llLegalCertificateBack,
      @NonNull GXTitleBar mTitleBar, @NonNull StepView stepView) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnUpload = btnUpload;
    this.btnUploadBusiness = btnUploadBusiness;
    this.btnUploadLegal = btnUploadLegal;
    this.btnUploadLegalBack = btnUploadLegalBack;
    this.ivUpload = ivUpload;
    this.ivUploadBusiness = ivUploadBusiness;
    this.ivUploadLegal = ivUploadLegal;
    this.ivUploadLegalBack = ivUploadLegalBack;
    this.llBusinessCertificate = llBusinessCertificate;
    this.llLegalCertificate = llLegalCertificate;
    this.llLegalCertificateBack = llLegalCertificateBack;
    this.mTitleBar = mTitleBar;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityUploadCertificateOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root lacks container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityUploadCertificateOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root for bind; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.org_activity_upload_certificate_other, parent, false);
    // With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static OrgActivityUploadCertificateOtherBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order; for example, if the six buttons and ivUpload resolve but
    // ivUploadBusiness does not, the block exits with id equal to R.id.ivUploadBusiness and the
    // remaining seven lookups never run.
    missingId: {
      id = R.id.btnDownload;
      // The found view is cast to the variable's type, so a view with the right id but another
      // class throws ClassCastException rather than breaking out.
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

      id = R.id.btnUploadBusiness;
      Button btnUploadBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBusiness == null) {
        break missingId;
      }

      id = R.id.btnUploadLegal;
      Button btnUploadLegal = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLegal == null) {
        break missingId;
      }

      id = R.id.btnUploadLegalBack;
      Button btnUploadLegalBack = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLegalBack == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.ivUploadBusiness;
      ImageView ivUploadBusiness = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadBusiness == null) {
        break missingId;
      }

      id = R.id.ivUploadLegal;
      ImageView ivUploadLegal = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLegal == null) {
        break missingId;
      }

      id = R.id.ivUploadLegalBack;
      ImageView ivUploadLegalBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLegalBack == null) {
        break missingId;
      }

      id = R.id.llBusinessCertificate;
      LinearLayout llBusinessCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessCertificate == null) {
        break missingId;
      }

      id = R.id.llLegalCertificate;
      LinearLayout llLegalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llLegalCertificate == null) {
        break missingId;
      }

      id = R.id.llLegalCertificateBack;
      LinearLayout llLegalCertificateBack = ViewBindings.findChildViewById(rootView, id);
      if (llLegalCertificateBack == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      GXTitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      // Looked up under step_view, unlike the camelCase ids above, so the layout must use that
      // exact id.
      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new OrgActivityUploadCertificateOtherBinding((LinearLayout) rootView, btnDownload,
          btnNext, btnUpload, btnUploadBusiness, btnUploadLegal, btnUploadLegalBack, ivUpload,
          ivUploadBusiness, ivUploadLegal, ivUploadLegalBack, llBusinessCertificate,
          llLegalCertificate, llLegalCertificateBack, mTitleBar, stepView);
    }
    // Reached only through a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
