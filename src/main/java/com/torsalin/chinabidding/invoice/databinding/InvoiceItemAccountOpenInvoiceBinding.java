/*
 * Gives typed access to the views of the invoice_item_account_open_invoice layout, whose root is a
 * LinearLayout holding a checkbox, two date containers and a set of text views. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by resource id in a
 * fixed order and builds the holder only after all twelve are found. Callers then use the public
 * final fields directly; each reference is set once in the constructor.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.invoice.R;

public final class InvoiceItemAccountOpenInvoiceBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvCaName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MediumBoldTextView tvMonth;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final MediumBoldTextView tvPayAmount;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final MediumBoldTextView tvUnit;

  /**
   * Private: only bind calls it, and only after every lookup returned a view, which is why no
   * argument is checked here.
   */
  private InvoiceItemAccountOpenInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDate, @NonNull CheckBox checkBox, @NonNull LinearLayout llDate,
      @NonNull TextView tvCaName, @NonNull TextView tvDate, @NonNull TextView tvDetail,
      @NonNull MediumBoldTextView tvMonth, @NonNull TextView tvOrgName,
      @NonNull MediumBoldTextView tvPayAmount, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvType, @NonNull MediumBoldTextView tvUnit) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.checkBox = checkBox;
    this.llDate = llDate;
    this.tvCaName = tvCaName;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvMonth = tvMonth;
    this.tvOrgName = tvOrgName;
    this.tvPayAmount = tvPayAmount;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemAccountOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemAccountOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so parent only supplies LayoutParams.
    // Attaching is done separately below, and when attachToParent is true parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.invoice_item_account_open_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemAccountOpenInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view that
    // was not found. For example, if btn_date and checkBox are present but ll_date is absent, id
    // still holds R.id.ll_date when control reaches the throw below, and later views are never
    // looked up.
    missingId: {
      id = R.id.btn_date;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_ca_name;
      TextView tvCaName = ViewBindings.findChildViewById(rootView, id);
      if (tvCaName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_month;
      MediumBoldTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      MediumBoldTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MediumBoldTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the NullPointerException below.
      return new InvoiceItemAccountOpenInvoiceBinding((LinearLayout) rootView, btnDate, checkBox,
          llDate, tvCaName, tvDate, tvDetail, tvMonth, tvOrgName, tvPayAmount, tvTitle, tvType,
          tvUnit);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
