/*
 * Binds the confirm-order payment layout. inflate builds the tree from
 * R.layout.pay_activity_confirm_order and hands its root to bind. bind finds each of seventeen
 * required children by id, and the private constructor stores them in public final fields next to
 * the root. bind throws before constructing if any child is absent, so once a binding exists no
 * field is null. Callers reach the tree through getRoot and these fields, and the root must be a
 * LinearLayout because bind casts it.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.payment.R;

public final class PayActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final LinearLayout btnSelectInvoice;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llPayMode;

  @NonNull
  public final LinearLayout llPlatform;

  /**
   * rvPayInfo and rvPayType are separate RecyclerViews, each found by its own id. Nothing here
   * sets an adapter or layout manager on either one, so the caller must do that.
   */
  @NonNull
  public final RecyclerView rvPayInfo;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInvoiceName;

  /**
   * Held as a CheckBox, so callers read its checked state with isChecked rather than only its
   * text.
   */
  @NonNull
  public final CheckBox tvIsRead;

  @NonNull
  public final MediumBoldTextView tvPayInfoTitle;

  @NonNull
  public final MediumBoldTextView tvPlatform;

  @NonNull
  public final MediumBoldTextView tvPlatformTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PayActivityConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnPrevious, @NonNull LinearLayout btnSelectInvoice,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llInvoice,
      @NonNull LinearLayout llPayMode, @NonNull LinearLayout llPlatform,
      @NonNull RecyclerView rvPayInfo, @NonNull RecyclerView rvPayType, @NonNull StepView stepView,
      @NonNull TextView tvClause, @NonNull TextView tvHint, @NonNull TextView tvInvoiceName,
      @NonNull CheckBox tvIsRead, @NonNull MediumBoldTextView tvPayInfoTitle,
      @NonNull MediumBoldTextView tvPlatform, @NonNull MediumBoldTextView tvPlatformTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPrevious = btnPrevious;
    this.btnSelectInvoice = btnSelectInvoice;
    this.llAgreement = llAgreement;
    this.llInvoice = llInvoice;
    this.llPayMode = llPayMode;
    this.llPlatform = llPlatform;
    this.rvPayInfo = rvPayInfo;
    this.rvPayType = rvPayType;
    this.stepView = stepView;
    this.tvClause = tvClause;
    this.tvHint = tvHint;
    this.tvInvoiceName = tvInvoiceName;
    this.tvIsRead = tvIsRead;
    this.tvPayInfoTitle = tvPayInfoTitle;
    this.tvPlatform = tvPlatform;
    this.tvPlatformTitle = tvPlatformTitle;
  }

  /**
   * Returns the narrowed LinearLayout type, so callers can use LinearLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root comes back detached and its XML layout
   * params are not resolved against any container.
   */
  @NonNull
  public static PayActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root, while attach stays
    // false so the returned view is the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.pay_activity_confirm_order, parent, false);
    // Attaching is done by hand here so that bind always receives the layout root. When
    // attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order, btn_confirm first and tv_platform_title last. For
   * example, if only tv_hint is missing, the eleven lookups before it succeed and id is left at
   * R.id.tv_hint.
   */
  @NonNull
  public static PayActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the error below.
    int id;
    // break missingId jumps past the return to the throw below, so all seventeen checks share one
    // failure exit.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the views under rootView and yields null when none has the id,
      // which triggers the break.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_select_invoice;
      LinearLayout btnSelectInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInvoice == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_pay_mode;
      LinearLayout llPayMode = ViewBindings.findChildViewById(rootView, id);
      if (llPayMode == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llPlatform == null) {
        break missingId;
      }

      id = R.id.rv_pay_info;
      RecyclerView rvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPayInfo == null) {
        break missingId;
      }

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_invoice_name;
      TextView tvInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceName == null) {
        break missingId;
      }

      id = R.id.tv_isRead;
      // The lookup is generic, so if the view with this id is not a CheckBox, the assignment
      // throws ClassCastException instead of reaching the break.
      CheckBox tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      id = R.id.tv_pay_info_title;
      MediumBoldTextView tvPayInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      MediumBoldTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform_title;
      MediumBoldTextView tvPlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PayActivityConfirmOrderBinding((LinearLayout) rootView, btnConfirm, btnPrevious,
          btnSelectInvoice, llAgreement, llInvoice, llPayMode, llPlatform, rvPayInfo, rvPayType,
          stepView, tvClause, tvHint, tvInvoiceName, tvIsRead, tvPayInfoTitle, tvPlatform,
          tvPlatformTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/tv_hint, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers binding a layout that lacks any listed id get this exception instead of a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
