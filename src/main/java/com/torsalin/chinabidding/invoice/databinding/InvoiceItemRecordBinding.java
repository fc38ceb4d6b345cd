/*
 * Exposes the six child views of the invoice_item_record layout, including the resend text view,
 * as typed public fields under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind checks the ids in a fixed sequence and returns a holder only if none is missing;
 * otherwise it reports the first missing id by name.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.invoice.R;

public final class InvoiceItemRecordBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the LinearLayout type used by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoiceAmount;

  @NonNull
  public final TextView tvInvoiceCategory;

  @NonNull
  public final MediumBoldTextView tvTypeName;

  @NonNull
  public final TextView tvUseStatus;

  private InvoiceItemRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView resend,
      @NonNull TextView tvDate, @NonNull TextView tvInvoiceAmount,
      @NonNull TextView tvInvoiceCategory, @NonNull MediumBoldTextView tvTypeName,
      @NonNull TextView tvUseStatus) {
    this.rootView = rootView;
    this.resend = resend;
    this.tvDate = tvDate;
    this.tvInvoiceAmount = tvInvoiceAmount;
    this.tvInvoiceCategory = tvInvoiceCategory;
    this.tvTypeName = tvTypeName;
    this.tvUseStatus = tvUseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which
    // bind needs because it searches beneath that root. addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each find means a break carries the failing id out of the block. If only
    // tvUseStatus is absent, the first five lookups succeed and the message names tvUseStatus.
    missingId: {
      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceAmount;
      TextView tvInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tv_invoice_category;
      TextView tvInvoiceCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCategory == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      MediumBoldTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tvUseStatus;
      TextView tvUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      return new InvoiceItemRecordBinding((LinearLayout) rootView, resend, tvDate, tvInvoiceAmount,
          tvInvoiceCategory, tvTypeName, tvUseStatus);
    }
    // Converts the numeric id to its full resource name so the NullPointerException text
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
