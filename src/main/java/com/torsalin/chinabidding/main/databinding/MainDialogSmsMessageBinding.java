/*
 * View binding for main_dialog_sms_message, exposing the message RecyclerView, the
 * MediumBoldTextView confirm button and the title text under a LinearLayout root. Both inflate
 * overloads inflate the layout and hand the root to bind, which looks up the children by id one at
 * a time and either builds the binding from all three or throws naming the missing one.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.main.R;

public final class MainDialogSmsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSmsMessage;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private MainDialogSmsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSmsMessage, @NonNull MediumBoldTextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSmsMessage = rvSmsMessage;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSmsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSmsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView attaches it when
    // requested, before bind resolves the children.
    View root = inflater.inflate(R.layout.main_dialog_sms_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSmsMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup is preceded by storing its id, and a null result breaks out of the block with id
    // still naming that view.
    missingId: {
      id = R.id.rv_sms_message;
      RecyclerView rvSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvSmsMessage == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MainDialogSmsMessageBinding((LinearLayout) rootView, rvSmsMessage, tvSure,
          tvTitle);
    }
    // Example: if rv_sms_message and tv_sure resolve but tv_title does not, the message names the
    // tv_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
