/*
 * Binds the certify_way_dialog layout: an ImageView, a RecyclerView and a Button named sure inside
 * a LinearLayout root. inflate builds the tree and calls bind, which resolves iv_cLose,
 * recyclerView and sure in that order and returns a binding only when all three exist.
 */
package com.torsalin.chinabidding.identify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.identify.R;

public final class CertifyWayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCLose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sure;

  private CertifyWayDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCLose,
      @NonNull RecyclerView recyclerView, @NonNull Button sure) {
    this.rootView = rootView;
    this.ivCLose = ivCLose;
    this.recyclerView = recyclerView;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root element are not turned into layout
   * parameters here.
   */
  @NonNull
  public static CertifyWayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertifyWayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certify_way_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertifyWayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks to the throw below with id still set to that view's id. For example, a
    // layout lacking sure fails after the first two lookups and names sure.
    missingId: {
      id = R.id.iv_cLose;
      ImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new CertifyWayDialogBinding((LinearLayout) rootView, ivCLose, recyclerView, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
