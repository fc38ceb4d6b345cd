/*
 * Gives typed, non-null access to the one required view of the pay_item_method layout, a
 * MediumBoldTextView under a RelativeLayout root. Both inflate overloads end in bind, which builds
 * the binding or throws a NullPointerException if tv_amount is absent.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

public final class PayItemMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView tvAmount;

  private PayItemMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView tvAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayItemMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a requested attach is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pay_item_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayItemMethodBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block can only be left with R.id.tv_amount in id, so any
    // failure message names that view.
    int id;
    missingId: {
      id = R.id.tv_amount;
      MediumBoldTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PayItemMethodBinding((RelativeLayout) rootView, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
