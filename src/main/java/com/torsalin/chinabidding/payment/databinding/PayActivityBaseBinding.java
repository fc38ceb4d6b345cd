/*
 * Binds the views of the pay_activity_base layout to typed final fields, so screen code can reach
 * each one without repeated lookups. Both inflate overloads build the view tree from that layout
 * resource, optionally attach it to a parent, and then pass the root to bind. bind can also be
 * called directly on a tree that was inflated elsewhere. It looks up every required id in a fixed
 * order and stops with a NullPointerException naming the first absent id. When all are present it
 * hands the views to the private constructor, and getRoot later returns the outer LinearLayout.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.mvp.view.dialog.DiscountDetailPopupWindow;

/**
 * Holds one final reference per required view, so an absent view shows up once, at bind time,
 * rather than as a null later during use. Instances can only be made through bind, since the
 * constructor is private.
 */
public final class PayActivityBaseBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to LinearLayout, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCountMinus;

  @NonNull
  public final TextView btnCountSum;

  @NonNull
  public final TextView btnDiscountDetail;

  @NonNull
  public final TextView btnHasCertRemain;

  @NonNull
  public final LinearLayout btnLinkCert;

  @NonNull
  public final LinearLayout btnPlatformCert;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final LinearLayout btnSelectCert;

  @NonNull
  public final LinearLayout btnSelectOrg;

  @NonNull
  public final LinearLayout btnSelectPlatform;

  @NonNull
  public final ImageView btnSelfInstall;

  @NonNull
  public final LinearLayout btnShowAll;

  @NonNull
  public final CardView cdCertRemain;

  @NonNull
  public final CardView cdPayInfo;

  @NonNull
  public final CardView cdSelectPlatform;

  @NonNull
  public final CardView cvCert;

  @NonNull
  public final CardView cvCertHint;

  @NonNull
  public final CardView cvSelectOrg;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final ImageView installTips;

  @NonNull
  public final ImageView ivCertType;

  @NonNull
  public final ImageView ivLinkCert;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final LinearLayout llCertList;

  @NonNull
  public final LinearLayout llCertRemain;

  @NonNull
  public final LinearLayout llInstallTitle;

  @NonNull
  public final LinearLayout llOrgContainer;

  @NonNull
  public final LinearLayout llSelectedCert;

  /**
   * Despite its name, this is found by id inside the layout like every other field.
   * DiscountDetailPopupWindow therefore has to be a View subclass placed in pay_activity_base.
   */
  @NonNull
  public final DiscountDetailPopupWindow popupDiscount;

  @NonNull
  public final RelativeLayout rlCertAmount;

  /**
   * Typed as CardView, so the element with id rl_self_install in the layout has to be a CardView.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView rlSelfInstall;

  @NonNull
  public final RecyclerView rvCaPrice;

  @NonNull
  public final RecyclerView rvCaType;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvCertHint;

  @NonNull
  public final TextView tvCertName;

  @NonNull
  public final TextView tvCertRemainHint;

  /**
   * Uses the project's MediumBoldTextView rather than a plain TextView. The element
   * tv_cert_total_price must be of that class for bind to succeed.
   */
  @NonNull
  public final MediumBoldTextView tvCertTotalPrice;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgSelectName;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvSelectPlatformName;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTotalHint;

  @NonNull
  public final TextView tvTotalUnit;

  @NonNull
  public final TextView tvValidTerm;

  @NonNull
  public final TextView tvViewNote;

  /**
   * Only stores references. bind is the one caller and has already rejected a null for every
   * argument, so no field of a built binding is ever null.
   */
  private PayActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnCountMinus, @NonNull TextView btnCountSum,
      @NonNull TextView btnDiscountDetail, @NonNull TextView btnHasCertRemain,
      @NonNull LinearLayout btnLinkCert, @NonNull LinearLayout btnPlatformCert,
      @NonNull TextView btnPrevious, @NonNull LinearLayout btnSelectCert,
      @NonNull LinearLayout btnSelectOrg, @NonNull LinearLayout btnSelectPlatform,
      @NonNull ImageView btnSelfInstall, @NonNull LinearLayout btnShowAll,
      @NonNull CardView cdCertRemain, @NonNull CardView cdPayInfo,
      @NonNull CardView cdSelectPlatform, @NonNull CardView cvCert, @NonNull CardView cvCertHint,
      @NonNull CardView cvSelectOrg, @NonNull TextView emptyLayout,
      @NonNull ImageView installTips, @NonNull ImageView ivCertType, @NonNull ImageView ivLinkCert,
      @NonNull ImageView ivShowAll, @NonNull LinearLayout llCertList,
      @NonNull LinearLayout llCertRemain, @NonNull LinearLayout llInstallTitle,
      @NonNull LinearLayout llOrgContainer, @NonNull LinearLayout llSelectedCert,
      @NonNull DiscountDetailPopupWindow popupDiscount, @NonNull RelativeLayout rlCertAmount,
      @NonNull CardView rlSelfInstall, @NonNull RecyclerView rvCaPrice,
      @NonNull RecyclerView rvCaType, @NonNull StepView stepView, @NonNull TextView tvBuyCount,
      @NonNull TextView tvCertHint, @NonNull TextView tvCertName,
      @NonNull TextView tvCertRemainHint, @NonNull MediumBoldTextView tvCertTotalPrice,
      @NonNull TextView tvCountTitle, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgSelectName, @NonNull TextView tvPlatformName,
      @NonNull TextView tvSelectPlatformName, @NonNull TextView tvShowAll,
      @NonNull TextView tvTotalHint, @NonNull TextView tvTotalUnit, @NonNull TextView tvValidTerm,
      @NonNull TextView tvViewNote) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCountMinus = btnCountMinus;
    this.btnCountSum = btnCountSum;
    this.btnDiscountDetail = btnDiscountDetail;
    this.btnHasCertRemain = btnHasCertRemain;
    this.btnLinkCert = btnLinkCert;
    this.btnPlatformCert = btnPlatformCert;
    this.btnPrevious = btnPrevious;
    this.btnSelectCert = btnSelectCert;
    this.btnSelectOrg = btnSelectOrg;
    this.btnSelectPlatform = btnSelectPlatform;
    this.btnSelfInstall = btnSelfInstall;
    this.btnShowAll = btnShowAll;
    this.cdCertRemain = cdCertRemain;
    this.cdPayInfo = cdPayInfo;
    this.cdSelectPlatform = cdSelectPlatform;
    this.cvCert = cvCert;
    this.cvCertHint = cvCertHint;
    this.cvSelectOrg = cvSelectOrg;
    this.emptyLayout = emptyLayout;
    this.installTips = installTips;
    this.ivCertType = ivCertType;
    this.ivLinkCert = ivLinkCert;
    this.ivShowAll = ivShowAll;
    this.llCertList = llCertList;
    this.llCertRemain = llCertRemain;
    this.llInstallTitle = llInstallTitle;
    this.llOrgContainer = llOrgContainer;
    this.llSelectedCert = llSelectedCert;
    this.popupDiscount = popupDiscount;
    this.rlCertAmount = rlCertAmount;
    this.rlSelfInstall = rlSelfInstall;
    this.rvCaPrice = rvCaPrice;
    this.rvCaType = rvCaType;
    this.stepView = stepView;
    this.tvBuyCount = tvBuyCount;
    this.tvCertHint = tvCertHint;
    this.tvCertName = tvCertName;
    this.tvCertRemainHint = tvCertRemainHint;
    this.tvCertTotalPrice = tvCertTotalPrice;
    this.tvCountTitle = tvCountTitle;
    this.tvOrgName = tvOrgName;
    this.tvOrgSelectName = tvOrgSelectName;
    this.tvPlatformName = tvPlatformName;
    this.tvSelectPlatformName = tvSelectPlatformName;
    this.tvShowAll = tvShowAll;
    this.tvTotalHint = tvTotalHint;
    this.tvTotalUnit = tvTotalUnit;
    this.tvValidTerm = tvValidTerm;
    this.tvViewNote = tvViewNote;
  }

  /**
   * Returns the same LinearLayout object that bind received, so changes made through it affect the
   * live view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout parameters from the XML are therefore not turned
   * into LayoutParams until the view is added to some container.
   */
  @NonNull
  public static PayActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is called on it
   * directly. With false, parent may be null and only takes part in inflation.
   */
  @NonNull
  public static PayActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When a parent is given, it only supplies layout
    // parameters for root. Attaching is done separately below, because inflating with attach set
    // to true would return the parent instead of the layout's own top view.
    View root = inflater.inflate(R.layout.pay_activity_base, parent, false);
    // The view is appended as the last child of parent and keeps the layout parameters created
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a view is absent, root may already sit inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding every listed id, whether it was
   * inflated here or elsewhere. Each lookup result is cast to the declared field type. A view of
   * the wrong class therefore throws ClassCastException, instead of the NullPointerException used
   * for absent ones.
   */
  @NonNull
  public static PayActivityBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block, and success returns from
    // inside it. Control falls out of the block only on failure.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found. Lookups run in this fixed order, so if btn_confirm and tv_valid_term are both
      // absent, only btn_confirm is named.
      id = R.id.btn_confirm;
      // Returns null when no view below rootView carries the id. The generic result is checked
      // against TextView only by the cast implied by this assignment.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_count_minus;
      TextView btnCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnCountMinus == null) {
        break missingId;
      }

      id = R.id.btn_count_sum;
      TextView btnCountSum = ViewBindings.findChildViewById(rootView, id);
      if (btnCountSum == null) {
        break missingId;
      }

      id = R.id.btn_discount_detail;
      TextView btnDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscountDetail == null) {
        break missingId;
      }

      id = R.id.btn_has_cert_remain;
      TextView btnHasCertRemain = ViewBindings.findChildViewById(rootView, id);
      if (btnHasCertRemain == null) {
        break missingId;
      }

      id = R.id.btn_link_cert;
      LinearLayout btnLinkCert = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkCert == null) {
        break missingId;
      }

      id = R.id.btn_platform_cert;
      LinearLayout btnPlatformCert = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformCert == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_select_cert;
      LinearLayout btnSelectCert = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCert == null) {
        break missingId;
      }

      id = R.id.btn_select_org;
      LinearLayout btnSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOrg == null) {
        break missingId;
      }

      id = R.id.btn_select_platform;
      LinearLayout btnSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPlatform == null) {
        break missingId;
      }

      id = R.id.btn_self_install;
      ImageView btnSelfInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfInstall == null) {
        break missingId;
      }

      id = R.id.btn_show_all;
      LinearLayout btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.cd_cert_remain;
      CardView cdCertRemain = ViewBindings.findChildViewById(rootView, id);
      if (cdCertRemain == null) {
        break missingId;
      }

      id = R.id.cd_pay_info;
      CardView cdPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdPayInfo == null) {
        break missingId;
      }

      id = R.id.cd_select_platform;
      CardView cdSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (cdSelectPlatform == null) {
        break missingId;
      }

      id = R.id.cv_cert;
      CardView cvCert = ViewBindings.findChildViewById(rootView, id);
      if (cvCert == null) {
        break missingId;
      }

      id = R.id.cv_cert_hint;
      CardView cvCertHint = ViewBindings.findChildViewById(rootView, id);
      if (cvCertHint == null) {
        break missingId;
      }

      id = R.id.cv_select_org;
      CardView cvSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectOrg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.install_tips;
      ImageView installTips = ViewBindings.findChildViewById(rootView, id);
      if (installTips == null) {
        break missingId;
      }

      id = R.id.iv_cert_type;
      ImageView ivCertType = ViewBindings.findChildViewById(rootView, id);
      if (ivCertType == null) {
        break missingId;
      }

      id = R.id.iv_link_cert;
      ImageView ivLinkCert = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkCert == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      ImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      // This id, tv_platformName and tvViewNote are written in a different style from the snake
      // case ids around them. They must match the layout exactly as spelled here.
      id = R.id.llCertList;
      LinearLayout llCertList = ViewBindings.findChildViewById(rootView, id);
      if (llCertList == null) {
        break missingId;
      }

      id = R.id.ll_cert_remain;
      LinearLayout llCertRemain = ViewBindings.findChildViewById(rootView, id);
      if (llCertRemain == null) {
        break missingId;
      }

      id = R.id.ll_install_title;
      LinearLayout llInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (llInstallTitle == null) {
        break missingId;
      }

      id = R.id.ll_org_container;
      LinearLayout llOrgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrgContainer == null) {
        break missingId;
      }

      id = R.id.ll_selected_cert;
      LinearLayout llSelectedCert = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCert == null) {
        break missingId;
      }

      id = R.id.popup_discount;
      DiscountDetailPopupWindow popupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (popupDiscount == null) {
        break missingId;
      }

      id = R.id.rl_cert_amount;
      RelativeLayout rlCertAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlCertAmount == null) {
        break missingId;
      }

      id = R.id.rl_self_install;
      CardView rlSelfInstall = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfInstall == null) {
        break missingId;
      }

      id = R.id.rv_ca_price;
      RecyclerView rvCaPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvCaPrice == null) {
        break missingId;
      }

      id = R.id.rv_ca_type;
      RecyclerView rvCaType = ViewBindings.findChildViewById(rootView, id);
      if (rvCaType == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_cert_hint;
      TextView tvCertHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCertHint == null) {
        break missingId;
      }

      id = R.id.tv_cert_name;
      TextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_cert_remain_hint;
      TextView tvCertRemainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCertRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_cert_total_price;
      MediumBoldTextView tvCertTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCertTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_select_name;
      TextView tvOrgSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgSelectName == null) {
        break missingId;
      }

      id = R.id.tv_platformName;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.tv_select_platform_name;
      TextView tvSelectPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPlatformName == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tv_total_hint;
      TextView tvTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHint == null) {
        break missingId;
      }

      id = R.id.tv_total_unit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_valid_term;
      TextView tvValidTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTerm == null) {
        break missingId;
      }

      id = R.id.tvViewNote;
      TextView tvViewNote = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNote == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, so a root of
      // the wrong class is detected only after all children were found.
      return new PayActivityBaseBinding((LinearLayout) rootView, btnConfirm, btnCountMinus,
          btnCountSum, btnDiscountDetail, btnHasCertRemain, btnLinkCert, btnPlatformCert,
          btnPrevious, btnSelectCert, btnSelectOrg, btnSelectPlatform, btnSelfInstall, btnShowAll,
          cdCertRemain, cdPayInfo, cdSelectPlatform, cvCert, cvCertHint, cvSelectOrg, emptyLayout,
          installTips, ivCertType, ivLinkCert, ivShowAll, llCertList, llCertRemain, llInstallTitle,
          llOrgContainer, llSelectedCert, popupDiscount, rlCertAmount, rlSelfInstall, rvCaPrice,
          rvCaType, stepView, tvBuyCount, tvCertHint, tvCertName, tvCertRemainHint, tvCertTotalPrice,
          tvCountTitle, tvOrgName, tvOrgSelectName, tvPlatformName, tvSelectPlatformName, tvShowAll,
          tvTotalHint, tvTotalUnit, tvValidTerm, tvViewNote);
    }
    // Turns the numeric id left by the last assignment into its resource name, in
    // package:type/entry form, so the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
