/*
 * Holds typed references to the views of the invoice_item_address layout, a RelativeLayout with an
 * edit button, a radio image and four text views. The inflate overloads create the tree and feed
 * it to bind. bind finds the six children by id in order and throws as soon as one is absent, so a
 * returned instance has every field set.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.invoice.R;

public final class InvoiceItemAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the root type that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tagDefault;

  @NonNull
  public final TextView tvAddressContact;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvTitle;

  private InvoiceItemAddressBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnEdit,
      @NonNull ImageView ivRadio, @NonNull TextView tagDefault,
      @NonNull TextView tvAddressContact, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivRadio = ivRadio;
    this.tagDefault = tagDefault;
    this.tvAddressContact = tvAddressContact;
    this.tvAddressDetail = tvAddressDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached whatever attachToParent says, then added by hand. Passing a
    // parent still lets its LayoutParams apply, and attachToParent set to true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.invoice_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the missing view. If
    // iv_radio is absent, btn_edit was found, id equals R.id.iv_radio and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tag_default;
      TextView tagDefault = ViewBindings.findChildViewById(rootView, id);
      if (tagDefault == null) {
        break missingId;
      }

      id = R.id.tv_address_contact;
      TextView tvAddressContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContact == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new InvoiceItemAddressBinding((RelativeLayout) rootView, btnEdit, ivRadio, tagDefault,
          tvAddressContact, tvAddressDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
