/*
 * Collects the eight children of a seal_item_seal tree under a FrameLayout root: two images, the
 * ll_date and rl_seal LinearLayouts, the rl_make_seal RelativeLayout and three TextViews. Both
 * inflate overloads end in bind, which finds all eight in a fixed order and only then calls the
 * private constructor, so a binding is created only when all eight are present. The root is
 * reached through getRoot.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.seal.R;

public final class SealItemSealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSeal;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RelativeLayout rlMakeSeal;

  @NonNull
  public final LinearLayout rlSeal;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTypeName;

  private SealItemSealBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivSeal, @NonNull LinearLayout llDate,
      @NonNull RelativeLayout rlMakeSeal, @NonNull LinearLayout rlSeal, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivSeal = ivSeal;
    this.llDate = llDate;
    this.rlMakeSeal = rlMakeSeal;
    this.rlSeal = rlSeal;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemSealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not built
    // for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params while attachToRoot stays false, so addView below is the only
    // attach. It throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.seal_item_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemSealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is imageView, iv_seal, ll_date, rl_make_seal, rl_seal, tv_date, tv_name,
    // tv_type_name. Any null jumps straight past the return to the code after the block.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_seal;
      ImageView ivSeal = ViewBindings.findChildViewById(rootView, id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rl_make_seal;
      RelativeLayout rlMakeSeal = ViewBindings.findChildViewById(rootView, id);
      if (rlMakeSeal == null) {
        break missingId;
      }

      id = R.id.rl_seal;
      LinearLayout rlSeal = ViewBindings.findChildViewById(rootView, id);
      if (rlSeal == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new SealItemSealBinding((FrameLayout) rootView, imageView, ivSeal, llDate,
          rlMakeSeal, rlSeal, tvDate, tvName, tvTypeName);
    }
    // id names the first child in that order that was missing. A tree lacking both ll_date and
    // tv_name stops at R.id.ll_date, and rl_make_seal onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
