/*
 * Binds the CA authentication hint layout to typed fields; its root LinearLayout is itself exposed
 * as llCaHint. inflate builds the view and passes the root to bind. bind casts the root first,
 * then finds tvAuthentication, and throws a NullPointerException with the id's resource name if
 * that child is absent.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonLayoutCaAuthenticationHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCaHint;

  @NonNull
  public final TextView tvAuthentication;

  private CommonLayoutCaAuthenticationHintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCaHint, @NonNull TextView tvAuthentication) {
    this.rootView = rootView;
    this.llCaHint = llCaHint;
    this.tvAuthentication = tvAuthentication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCaAuthenticationHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCaAuthenticationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_ca_authentication_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCaAuthenticationHintBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-view check is reached.
    LinearLayout llCaHint = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is set before the lookup so that after the break it still holds the id that was not
      // found, which the code below turns into a name for the message.
      id = R.id.tvAuthentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      return new CommonLayoutCaAuthenticationHintBinding((LinearLayout) rootView, llCaHint,
          tvAuthentication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
