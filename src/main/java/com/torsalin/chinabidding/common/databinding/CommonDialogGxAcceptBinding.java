/*
 * Wraps the common_dialog_gx_accept layout in an object with typed fields for eight child views
 * under a LinearLayout root. The fields are an ImageView, a CheckBox, TextView and
 * MediumBoldTextView fields, and a plain View. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds each child by ID in a fixed order and builds the binding only if
 * all eight exist. The fields are final, so each binding keeps pointing at the views found during
 * that single bind call.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonDialogGxAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgDialogTop;

  /**
   * Typed as CheckBox, so callers can read or set its checked state through the binding without
   * casting.
   */
  @NonNull
  public final CheckBox personReg;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Declared as a plain View, so the lookup for view_line accepts a view of any class with that
   * ID.
   */
  @NonNull
  public final View viewLine;

  private CommonDialogGxAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgDialogTop, @NonNull CheckBox personReg,
      @NonNull TextView tvAgreement, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvContent, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgDialogTop = bgDialogTop;
    this.personReg = personReg;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogGxAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogGxAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so that it only supplies layout params. Adding
    // to the parent happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_gx_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogGxAcceptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are eight lookups, each of which records its ID in id first. The block returns only if
    // all eight succeed. For example, if the first three are found but tv_cancel is missing,
    // control breaks out with id equal to tv_cancel. The remaining four views are never searched,
    // and the exception names tv_cancel.
    missingId: {
      id = R.id.bg_dialog_top;
      ImageView bgDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogTop == null) {
        break missingId;
      }

      id = R.id.person_reg;
      CheckBox personReg = ViewBindings.findChildViewById(rootView, id);
      if (personReg == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other root class
      // throws ClassCastException.
      return new CommonDialogGxAcceptBinding((LinearLayout) rootView, bgDialogTop, personReg,
          tvAgreement, tvCancel, tvContent, tvSure, tvTitle, viewLine);
    }
    // This is reached only after a break. The ID of the failed lookup is turned into its resource
    // name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
