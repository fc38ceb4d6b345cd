/*
 * Holds typed references to the confirm text view, the two EditText inputs and the title of the
 * org_dialog_corporate_verification layout, whose root is a CardView. An inflate overload creates
 * the layout and passes the root to bind. bind resolves the four children in order and throws with
 * the name of the first missing id; otherwise it builds the immutable holder returned to the
 * caller.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgDialogCorporateVerificationBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the given root to it; another root type throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Plain EditText inputs; this class keeps no copy of their text, so callers read it from the
   * views themselves.
   */
  @NonNull
  public final EditText etIDCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvTitle;

  private OrgDialogCorporateVerificationBinding(@NonNull CardView rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etIDCard, @NonNull EditText etName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etIDCard = etIDCard;
    this.etName = etName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgDialogCorporateVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgDialogCorporateVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the CardView itself as the returned view; parent only contributes layout params,
    // and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.org_dialog_corporate_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgDialogCorporateVerificationBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order btn_confirm, etIDCard, etName, tv_title; if etName is absent, id
    // ends as R.id.etName and tv_title is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etIDCard;
      EditText etIDCard = ViewBindings.findChildViewById(rootView, id);
      if (etIDCard == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the root must also pass the cast to CardView.
      return new OrgDialogCorporateVerificationBinding((CardView) rootView, btnConfirm, etIDCard,
          etName, tvTitle);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
