/*
 * Binds the six child views of the invoice_item_consume_order layout, a LinearLayout row of text
 * views, to public final fields. Either inflate overload inflates the layout and defers to bind.
 * bind resolves each id under the root in order and constructs the holder only when all are found;
 * a missing view ends in a NullPointerException that names it.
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

public final class InvoiceItemConsumeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCaName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final MediumBoldTextView tvPayAmount;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Called solely from bind once every view is non-null, so the NonNull annotations on the fields
   * hold.
   */
  private InvoiceItemConsumeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCaName, @NonNull TextView tvDate, @NonNull TextView tvOrgName,
      @NonNull MediumBoldTextView tvPayAmount, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCaName = tvCaName;
    this.tvDate = tvDate;
    this.tvOrgName = tvOrgName;
    this.tvPayAmount = tvPayAmount;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemConsumeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no LayoutParams come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemConsumeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate never attaches. Attachment, if requested, happens through addView
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.invoice_item_consume_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemConsumeOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks out with id still
    // set to the view just searched. For example, a missing tvPayAmount after tv_ca_name, tvDate
    // and tv_org_name were found leaves id as R.id.tvPayAmount.
    missingId: {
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

      return new InvoiceItemConsumeOrderBinding((LinearLayout) rootView, tvCaName, tvDate,
          tvOrgName, tvPayAmount, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
