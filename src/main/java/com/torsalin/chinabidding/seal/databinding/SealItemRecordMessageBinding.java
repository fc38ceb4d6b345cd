/*
 * Maps a seal_item_record_message tree, a TableRow holding tv_attribute and tv_value, onto two
 * TextView fields. inflate passes the new tree to bind, and bind constructs the binding only once
 * both TextViews are found.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.seal.R;

public final class SealItemRecordMessageBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvValue;

  private SealItemRecordMessageBinding(@NonNull TableRow rootView,
      @NonNull TextView tvAttribute, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvAttribute = tvAttribute;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemRecordMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached, the row is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemRecordMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the row's layout params suit it, but attaching happens only through
    // addView below. That call needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.seal_item_record_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemRecordMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_attribute;
      TextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new SealItemRecordMessageBinding((TableRow) rootView, tvAttribute, tvValue);
    }
    // Reached by a break alone. id is R.id.tv_attribute if the first lookup failed, and
    // R.id.tv_value otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
