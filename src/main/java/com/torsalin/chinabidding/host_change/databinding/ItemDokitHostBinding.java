/*
 * View binding for the item_dokit_host layout: a ConstraintLayout root with three EditText host
 * fields, a check ImageView, a custom LinearLayout and three TextViews. inflate builds the layout
 * and hands its root to bind. bind looks up every child by id in a fixed order and constructs the
 * binding only when all eight are found. If a child is missing, the lookup stops and a
 * NullPointerException names that view's resource id.
 */
package com.torsalin.chinabidding.host_change.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.host_change.R;

/**
 * Fields are public final so callers reach each child view directly; all are set once by the
 * private constructor, which only bind calls.
 */
public final class ItemDokitHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etHostExt;

  @NonNull
  public final EditText etHostLicense;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvName;

  private ItemDokitHostBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etHost,
      @NonNull EditText etHostExt, @NonNull EditText etHostLicense, @NonNull ImageView ivChecked,
      @NonNull LinearLayout llCustom, @NonNull TextView tvCustomName, @NonNull TextView tvHost,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etHost = etHost;
    this.etHostExt = etHostExt;
    this.etHostLicense = etHostLicense;
    this.ivChecked = ivChecked;
    this.llCustom = llCustom;
    this.tvCustomName = tvCustomName;
    this.tvHost = tvHost;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDokitHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDokitHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; addView attaches only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_dokit_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDokitHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first missing view and the later lookups are skipped. For example, if tvHost is absent, id
    // holds R.id.tvHost and tvName is never searched.
    missingId: {
      id = R.id.etHost;
      EditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.etHostExt;
      EditText etHostExt = ViewBindings.findChildViewById(rootView, id);
      if (etHostExt == null) {
        break missingId;
      }

      id = R.id.etHostLicense;
      EditText etHostLicense = ViewBindings.findChildViewById(rootView, id);
      if (etHostLicense == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.tvCustomName;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.tvHost;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemDokitHostBinding((ConstraintLayout) rootView, etHost, etHostExt,
          etHostLicense, ivChecked, llCustom, tvCustomName, tvHost, tvName);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
