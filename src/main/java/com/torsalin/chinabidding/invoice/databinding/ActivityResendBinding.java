/*
 * Binds R.layout.activity_resend to typed fields: a LinearLayout root, an email input, its row, a
 * submit text view and a title bar. Callers either inflate, which creates the views and then binds
 * them, or bind a view that is already inflated. Both paths end in bind, which looks each child up
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.invoice.R;

public final class ActivityResendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText invoiceMail;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final MediumBoldTextView submitSend;

  @NonNull
  public final GXTitleBar titleBar;

  private ActivityResendBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText invoiceMail,
      @NonNull LinearLayout llEmail, @NonNull MediumBoldTextView submitSend,
      @NonNull GXTitleBar titleBar) {
    this.rootView = rootView;
    this.invoiceMail = invoiceMail;
    this.llEmail = llEmail;
    this.submitSend = submitSend;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build layout params for the root from the
    // XML, while false defers adding it. With a null parent those layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.activity_resend, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block reports exactly the first missing view.
    missingId: {
      id = R.id.invoice_mail;
      ClearEditText invoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMail == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.submit_send;
      MediumBoldTextView submitSend = ViewBindings.findChildViewById(rootView, id);
      if (submitSend == null) {
        break missingId;
      }

      id = R.id.titleBar;
      GXTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityResendBinding((LinearLayout) rootView, invoiceMail, llEmail, submitSend,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
