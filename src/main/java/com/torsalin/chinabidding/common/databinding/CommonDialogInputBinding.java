/*
 * Wraps the common_dialog_input layout: a LinearLayout root with an ImageView clean, two EditText
 * fields invitation and invitationSingle, and TextView fields title, tvCancel and tvSure. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds all six children and
 * builds the binding through the private constructor. Both EditText views must be present for bind
 * to succeed, even if a screen shows only one of them. The fields are final and set once per
 * binding.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clean;

  /**
   * invitation and invitationSingle are separate EditText views found under separate IDs,
   * invitation and invitation_single.
   */
  @NonNull
  public final EditText invitation;

  @NonNull
  public final EditText invitationSingle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private CommonDialogInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView clean,
      @NonNull EditText invitation, @NonNull EditText invitationSingle, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clean = clean;
    this.invitation = invitation;
    this.invitationSingle = invitationSingle;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so the root gets parent-suited layout
    // params. Attaching is done by the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so an early break leaves it naming the absent view. For
    // example, if clean and invitation are found but invitation_single is not, the exception
    // reports invitation_single and the last three lookups do not run.
    missingId: {
      id = R.id.clean;
      ImageView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.invitation;
      EditText invitation = ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      id = R.id.invitation_single;
      EditText invitationSingle = ViewBindings.findChildViewById(rootView, id);
      if (invitationSingle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another class throws ClassCastException
      // here.
      return new CommonDialogInputBinding((LinearLayout) rootView, clean, invitation,
          invitationSingle, title, tvCancel, tvSure);
    }
    // This line runs only after a break and turns the stored ID into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
