/*
 * Binds a payment-option row: a LinearLayout root with a logo image, a selection-mark image and a
 * name text. inflate produces the row and passes it to bind. bind requires img_payLogo, img_sel
 * and tv_pay_name in that order, and throws naming the first one absent.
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

public final class ItemPayModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPayLogo;

  /**
   * Separate from imgPayLogo. Both are ImageViews, so a swapped id in the layout would still bind
   * without error.
   */
  @NonNull
  public final ImageView imgSel;

  @NonNull
  public final TextView tvPayName;

  private ItemPayModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPayLogo,
      @NonNull ImageView imgSel, @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.imgPayLogo = imgPayLogo;
    this.imgSel = imgSel;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the row itself. attachToParent true then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayModelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // If a row layout has only tv_pay_name, the first check fails at once and the message names
    // img_payLogo.
    missingId: {
      id = R.id.img_payLogo;
      ImageView imgPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPayLogo == null) {
        break missingId;
      }

      id = R.id.img_sel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ItemPayModelBinding((LinearLayout) rootView, imgPayLogo, imgSel, tvPayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
