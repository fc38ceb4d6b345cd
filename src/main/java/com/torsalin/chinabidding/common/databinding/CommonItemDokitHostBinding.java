/*
 * Collects the seven child views of the common_item_dokit_host layout under a ConstraintLayout
 * root: two EditTexts, the ivChecked ImageView, the llCustom container and three TextViews.
 * inflate creates the tree, and bind resolves every child by id in declaration order. If a child
 * is absent, bind aborts with a NullPointerException that names the first missing id. The
 * constructor is private and called only after all lookups succeed, so each public field of a
 * returned instance refers to a view found under getRoot().
 */
package com.torsalin.chinabidding.common.databinding;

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

import com.torsalin.chinabidding.common.R;

public final class CommonItemDokitHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etHostExt;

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

  private CommonItemDokitHostBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etHost,
      @NonNull EditText etHostExt, @NonNull ImageView ivChecked, @NonNull LinearLayout llCustom,
      @NonNull TextView tvCustomName, @NonNull TextView tvHost, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etHost = etHost;
    this.etHostExt = etHostExt;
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
  public static CommonItemDokitHostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ConstraintLayout root gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemDokitHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the ConstraintLayout itself.
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.common_item_dokit_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemDokitHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is set just before its lookup, so a break leaves id pointing at the view that
      // failed. For example, id is R.id.llCustom when etHost, etHostExt and ivChecked were found
      // but llCustom was not.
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CommonItemDokitHostBinding((ConstraintLayout) rootView, etHost, etHostExt,
          ivChecked, llCustom, tvCustomName, tvHost, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
