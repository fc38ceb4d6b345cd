/*
 * Binds the org_layout_search_fail layout, keeping its ConstraintLayout root and four required
 * views: the adminRegister TextView, an ImageView, the legalRegister Button and the text TextView.
 * bind looks them up in that order and builds the binding only if all are found; otherwise it
 * throws naming the first missing id. The inflate overloads create the layout and delegate to
 * bind, so a returned binding has no null view fields.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgLayoutSearchFailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView adminRegister;

  public final ImageView imageView;

  public final Button legalRegister;

  public final TextView text;

  private OrgLayoutSearchFailBinding(ConstraintLayout rootView, TextView adminRegister,
      ImageView imageView, Button legalRegister, TextView text) {
    this.rootView = rootView;
    this.adminRegister = adminRegister;
    this.imageView = imageView;
    this.legalRegister = legalRegister;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgLayoutSearchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgLayoutSearchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps parent-specific layout params while
    // returning the root bind needs. Attaching is done only on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.org_layout_search_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgLayoutSearchFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Because id is set before each lookup, a failure at legalRegister, for example, leaves id
    // equal to R.id.legalRegister, and the text view is never searched.
    missingId: {
      id = R.id.adminRegister;
      TextView adminRegister = ViewBindings.findChildViewById(rootView, id);
      if (adminRegister == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.legalRegister;
      Button legalRegister = ViewBindings.findChildViewById(rootView, id);
      if (legalRegister == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OrgLayoutSearchFailBinding((ConstraintLayout) rootView, adminRegister, imageView,
          legalRegister, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
