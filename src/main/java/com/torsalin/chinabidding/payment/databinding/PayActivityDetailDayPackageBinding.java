/*
 * Binds the day-package detail layout, whose only required child is rvPayMethod. inflate builds
 * R.layout.pay_activity_detail_day_package and passes the root to bind, which looks up the
 * RecyclerView and wraps it together with the LinearLayout root. If the child is missing, bind
 * throws instead of returning.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.payment.R;

public final class PayActivityDetailDayPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPayMethod;

  private PayActivityDetailDayPackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPayMethod) {
    this.rootView = rootView;
    this.rvPayMethod = rvPayMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityDetailDayPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityDetailDayPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done by addView below, so bind always gets the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_activity_detail_day_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityDetailDayPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException.
      return new PayActivityDetailDayPackageBinding((LinearLayout) rootView, rvPayMethod);
    }
    // With only one lookup, id can only be R.id.rv_pay_method when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
