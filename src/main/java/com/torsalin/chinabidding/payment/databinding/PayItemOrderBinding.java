/*
 * Gives typed, non-null handles on eleven views of the pay_item_order layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind resolves the children
 * one id at a time in a fixed order, builds the binding only when every id is present, and
 * otherwise throws a NullPointerException with the first missing id's resource name. Three fields
 * are plain View, two are MediumBoldTextView and the rest are ImageView or TextView; each lookup
 * is checked against the class of the local it is assigned to.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

public final class PayItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBold;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MediumBoldTextView tvAmount;

  @NonNull
  public final TextView tvCaName;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View view;

  private PayItemOrderBinding(@NonNull LinearLayout rootView, @NonNull View dividerBold,
      @NonNull View dividerLine, @NonNull ImageView ivLogo, @NonNull MediumBoldTextView tvAmount,
      @NonNull TextView tvCaName, @NonNull MediumBoldTextView tvName, @NonNull TextView tvOrgName,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvUsername,
      @NonNull View view) {
    this.rootView = rootView;
    this.dividerBold = dividerBold;
    this.dividerLine = dividerLine;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvCaName = tvCaName;
    this.tvName = tvName;
    this.tvOrgName = tvOrgName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUsername = tvUsername;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes give no layout
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build the root's layout params; attachToRoot is
    // false so the returned view is the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.pay_item_order, parent, false);
    if (attachToParent) {
      // addView runs only on request, and it needs a non-null parent; with null it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayItemOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups follow in this order, each recording its id before searching. If, say, the
      // first four succeed and tv_ca_name is missing, id is R.id.tv_ca_name when the block is
      // left, and views after it are never looked up.
      id = R.id.divider_bold;
      View dividerBold = ViewBindings.findChildViewById(rootView, id);
      if (dividerBold == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // The generic lookup is cast to MediumBoldTextView on assignment; a different widget class
      // under tv_amount throws ClassCastException rather than reaching the missing-view message.
      MediumBoldTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_ca_name;
      TextView tvCaName = ViewBindings.findChildViewById(rootView, id);
      if (tvCaName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so this lookup accepts any widget class under the view id, as do
      // divider_bold and divider_line.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; the cast requires the root to be a
      // LinearLayout.
      return new PayItemOrderBinding((LinearLayout) rootView, dividerBold, dividerLine, ivLogo,
          tvAmount, tvCaName, tvName, tvOrgName, tvTime, tvType, tvUsername, view);
    }
    // Converts the last id tried into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
