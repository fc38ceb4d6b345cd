/*
 * View-binding holder for the seal_layout layout. inflate inflates the layout and hands its root
 * to bind, which looks up sixteen child views by ID and passes them, with the root, to the private
 * constructor. The resulting object exposes each child as a final public field and returns the
 * root LinearLayout from getRoot. If any child ID is absent from the inflated tree, bind throws
 * instead of returning a partly filled holder, so code holding an instance can use every field
 * without null checks.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.ErrorLayout;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.seal.R;

public final class SealLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It must really be a LinearLayout, because bind casts the passed
   * view to that type before building the holder.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once, from a lookup in bind under the matching ID; for
   * example, btnShowAll comes from R.id.btn_show_all and tvOut from R.id.tvOut.
   */
  @NonNull
  public final LinearLayout btnShowAll;

  @NonNull
  public final ErrorLayout certErrorLayout;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBuyCert;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final RecyclerView rvCert;

  @NonNull
  public final RecyclerView rvSeal;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvCertName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSealTitle;

  @NonNull
  public final TextView tvShowAll;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * sixteen lookups have returned non-null views.
   */
  private SealLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnShowAll,
      @NonNull ErrorLayout certErrorLayout, @NonNull ImageView ivShowAll,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBuyCert, @NonNull LinearLayout llOrg,
      @NonNull RecyclerView rvCert, @NonNull RecyclerView rvSeal, @NonNull StepView stepView,
      @NonNull TextView tvBuyTitle, @NonNull TextView tvCertName, @NonNull TextView tvOrgName,
      @NonNull TextView tvOut, @NonNull TextView tvScan, @NonNull TextView tvSealTitle,
      @NonNull TextView tvShowAll) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.certErrorLayout = certErrorLayout;
    this.ivShowAll = ivShowAll;
    this.llBottom = llBottom;
    this.llBuyCert = llBuyCert;
    this.llOrg = llOrg;
    this.rvCert = rvCert;
    this.rvSeal = rvSeal;
    this.stepView = stepView;
    this.tvBuyTitle = tvBuyTitle;
    this.tvCertName = tvCertName;
    this.tvOrgName = tvOrgName;
    this.tvOut = tvOut;
    this.tvScan = tvScan;
    this.tvSealTitle = tvSealTitle;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent and is not attached
    // anywhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build layout
    // params for the root. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.seal_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a child view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SealLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found. Only when all sixteen checks pass does control reach the return inside the block. For
    // example, if R.id.rv_seal is absent, the block exits at that check and the code below reports
    // rv_seal.
    missingId: {
      id = R.id.btn_show_all;
      LinearLayout btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.certErrorLayout;
      ErrorLayout certErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (certErrorLayout == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      ImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBuyCert;
      LinearLayout llBuyCert = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCert == null) {
        break missingId;
      }

      id = R.id.ll_org;
      LinearLayout llOrg = ViewBindings.findChildViewById(rootView, id);
      if (llOrg == null) {
        break missingId;
      }

      id = R.id.rv_cert;
      RecyclerView rvCert = ViewBindings.findChildViewById(rootView, id);
      if (rvCert == null) {
        break missingId;
      }

      id = R.id.rv_seal;
      RecyclerView rvSeal = ViewBindings.findChildViewById(rootView, id);
      if (rvSeal == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_cert_name;
      TextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOut;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_seal_title;
      TextView tvSealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSealTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root view is not a LinearLayout, even when every
      // child was found.
      return new SealLayoutBinding((LinearLayout) rootView, btnShowAll, certErrorLayout, ivShowAll,
          llBottom, llBuyCert, llOrg, rvCert, rvSeal, stepView, tvBuyTitle, tvCertName, tvOrgName,
          tvOut, tvScan, tvSealTitle, tvShowAll);
    }
    // Reached only through a break, with id naming the first missing child. getResourceName turns
    // it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
