/*
 * Gives typed access to a table row layout made of two text views. A caller gets an instance
 * either by inflating the row layout or by binding a row that is already inflated. Both paths end
 * in bind, which finds each child view and throws if one is absent.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class ItemUnitMessageBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView tvAttribute;

  public final TextView tvValue;

  private ItemUnitMessageBinding(TableRow rootView, TextView tvAttribute, TextView tvValue) {
    this.rootView = rootView;
    this.tvAttribute = tvAttribute;
    this.tvValue = tvValue;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static ItemUnitMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUnitMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply while
    // the row is still detached. addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_unit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUnitMessageBinding bind(View rootView) {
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

      return new ItemUnitMessageBinding((TableRow) rootView, tvAttribute, tvValue);
    }
    // When tv_attribute is found but tv_value is not, id still holds R.id.tv_value at the break,
    // so the message names the view that was actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
