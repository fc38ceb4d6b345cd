/*
 * View binding for main_activity_public: it holds the RelativeLayout root plus the ivSweep image,
 * the rlSweep container and the tvTips text. Inflation goes through bind, which resolves the three
 * children in declared order and throws a NullPointerException naming the first id it cannot find,
 * so callers never receive a partly filled binding.
 */
package com.torsalin.chinabidding.main.databinding;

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

import com.torsalin.chinabidding.main.R;

public final class MainActivityPublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSweep;

  @NonNull
  public final RelativeLayout rlSweep;

  @NonNull
  public final TextView tvTips;

  private MainActivityPublicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSweep,
      @NonNull RelativeLayout rlSweep, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivSweep = ivSweep;
    this.rlSweep = rlSweep;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPublicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so the failure path below can report exactly which child
    // was missing; lookups stop at the first miss.
    missingId: {
      id = R.id.ivSweep;
      ImageView ivSweep = ViewBindings.findChildViewById(rootView, id);
      if (ivSweep == null) {
        break missingId;
      }

      id = R.id.rlSweep;
      RelativeLayout rlSweep = ViewBindings.findChildViewById(rootView, id);
      if (rlSweep == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a layout with another root type fails here
      // with a ClassCastException.
      return new MainActivityPublicBinding((RelativeLayout) rootView, ivSweep, rlSweep, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
