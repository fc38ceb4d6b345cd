/*
 * Binds the common list item layout: a LinearLayout root with two ImageViews, two TextViews and a
 * divider View. bind looks up the five children in a fixed order inside a labeled block and leaves
 * the block at the first one that is absent. The id variable then names that child in the thrown
 * NullPointerException. Otherwise all five references and the cast root go to the private
 * constructor, and both inflate paths end in bind.
 */
package com.torsalin.chinabidding.common.databinding;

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

import com.torsalin.chinabidding.common.R;

public final class CommonLayoutCommonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final View viewDivider;

  private CommonLayoutCommonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivTitleIcon,
      @NonNull TextView tvRightText, @NonNull TextView tvTitleText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.ivTitleIcon = ivTitleIcon;
    this.tvRightText = tvRightText;
    this.tvTitleText = tvTitleText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCommonItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the throw. Example: if
    // tv_right_text is absent, ivRightArrow and ivTitleIcon are found, id is R.id.tv_right_text at
    // the break and the message names it. tv_title_text and view_divider are never checked.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed as plain View, so any view with this id satisfies it without a
      // narrowing cast.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so with a non-LinearLayout root a
      // missing child is still reported first.
      return new CommonLayoutCommonItemBinding((LinearLayout) rootView, ivRightArrow, ivTitleIcon,
          tvRightText, tvTitleText, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
