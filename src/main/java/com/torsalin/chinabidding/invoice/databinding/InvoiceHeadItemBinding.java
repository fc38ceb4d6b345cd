/*
 * Binds the layout invoice_head_item, rooted in a RelativeLayout, to an ImageView, three TextViews
 * and a RelativeLayout, which the fields expose by name. Inflation always ends in bind, which
 * rejects a tree lacking any of the five IDs, so a returned instance has every field set.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.invoice.R;

public final class InvoiceHeadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout, so the view under btn_edit must be a RelativeLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnEdit;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvInvoiceCode;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvInvoiceType;

  private InvoiceHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnEdit, @NonNull ImageView ivRadio, @NonNull TextView tvInvoiceCode,
      @NonNull TextView tvInvoiceTitle, @NonNull TextView tvInvoiceType) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivRadio = ivRadio;
    this.tvInvoiceCode = tvInvoiceCode;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoiceType = tvInvoiceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent argument only supplies LayoutParams during inflation. The view is
    // attached by hand afterwards, which requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHeadItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go btn_edit, iv_radio, then the three text views code, title and type; the earliest
    // absent ID in that order is the one reported.
    missingId: {
      id = R.id.btn_edit;
      RelativeLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_invoice_code;
      TextView tvInvoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCode == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      TextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      // Constructs only after all five views resolve. The root itself is cast, not looked up, so a
      // root that is not a RelativeLayout fails here with ClassCastException.
      return new InvoiceHeadItemBinding((RelativeLayout) rootView, btnEdit, ivRadio, tvInvoiceCode,
          tvInvoiceTitle, tvInvoiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
