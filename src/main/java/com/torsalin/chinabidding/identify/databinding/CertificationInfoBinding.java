/*
 * Binds the certification_info layout, whose root LinearLayout holds twelve required child views:
 * two buttons, three text inputs, three labels, three LinearLayout sections and a StepView.
 * inflate creates the tree detached, optionally adds it to the parent, then passes it to bind.
 * bind resolves each id in declaration order and either builds the binding or throws a
 * NullPointerException for the first id that has no view. Callers therefore get either a fully
 * populated binding or an exception, never a partly filled one.
 */
package com.torsalin.chinabidding.identify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.identify.R;

public final class CertificationInfoBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, while the child views are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cardNext;

  @NonNull
  public final EditText cardNo;

  @NonNull
  public final Button cerStartScan;

  @NonNull
  public final TextView cerTvCode;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvCertificationTitle;

  @NonNull
  public final TextView tvSecure;

  /**
   * Arguments arrive in the same order bind finds them. Swapping two of the same type, such as
   * cardNo and code, would still compile but would wire the wrong views.
   */
  private CertificationInfoBinding(@NonNull LinearLayout rootView, @NonNull Button cardNext,
      @NonNull EditText cardNo, @NonNull Button cerStartScan, @NonNull TextView cerTvCode,
      @NonNull EditText code, @NonNull EditText etPhone, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llFace, @NonNull LinearLayout llInfo, @NonNull StepView stepView,
      @NonNull TextView tvCertificationTitle, @NonNull TextView tvSecure) {
    this.rootView = rootView;
    this.cardNext = cardNext;
    this.cardNo = cardNo;
    this.cerStartScan = cerStartScan;
    this.cerTvCode = cerTvCode;
    this.code = code;
    this.etPhone = etPhone;
    this.llCard = llCard;
    this.llFace = llFace;
    this.llInfo = llInfo;
    this.stepView = stepView;
    this.tvCertificationTitle = tvCertificationTitle;
    this.tvSecure = tvSecure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true requires a non-null parent. The view is added after inflation so that the
   * inflated root, not the parent, reaches bind.
   */
  @NonNull
  public static CertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve checks run in a fixed order. If cardNext and cardNo are present but cerStartScan
    // is missing, the third check breaks out with id equal to R.id.cerStartScan, and the message
    // reports that name.
    missingId: {
      id = R.id.cardNext;
      Button cardNext = ViewBindings.findChildViewById(rootView, id);
      if (cardNext == null) {
        break missingId;
      }

      id = R.id.cardNo;
      EditText cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.cerStartScan;
      Button cerStartScan = ViewBindings.findChildViewById(rootView, id);
      if (cerStartScan == null) {
        break missingId;
      }

      id = R.id.cer_tv_code;
      TextView cerTvCode = ViewBindings.findChildViewById(rootView, id);
      if (cerTvCode == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llFace;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_certification_title;
      TextView tvCertificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_secure;
      TextView tvSecure = ViewBindings.findChildViewById(rootView, id);
      if (tvSecure == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout, matching the return type of
      // getRoot.
      return new CertificationInfoBinding((LinearLayout) rootView, cardNext, cardNo, cerStartScan,
          cerTvCode, code, etPhone, llCard, llFace, llInfo, stepView, tvCertificationTitle,
          tvSecure);
    }
    // This is reached only through a break, since the success path returns inside the block.
    // getResourceName converts the int id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
