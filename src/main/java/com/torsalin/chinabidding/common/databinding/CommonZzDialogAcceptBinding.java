/*
 * Binds a confirmation dialog layout with a LinearLayout root. The root holds a CheckBox, title,
 * content and agreement texts, cancel and confirm MediumBoldTextViews, and a divider View. The
 * inflate overloads only create the view tree, and bind does the work. It resolves ten child ids
 * one by one and stops at the first that is absent. Because the constructor is private and only
 * bind calls it, holding a binding means all ten children were found under the root.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonZzDialogAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox personReg;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHe;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores references only. It relies on bind having rejected every null before it is called.
   */
  private CommonZzDialogAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox personReg, @NonNull TextView tvAgreement, @NonNull TextView tvAgreement2,
      @NonNull MediumBoldTextView tvCancel, @NonNull TextView tvChecked,
      @NonNull TextView tvContent, @NonNull TextView tvHe, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.personReg = personReg;
    this.tvAgreement = tvAgreement;
    this.tvAgreement2 = tvAgreement2;
    this.tvCancel = tvCancel;
    this.tvChecked = tvChecked;
    this.tvContent = tvContent;
    this.tvHe = tvHe;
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
  public static CommonZzDialogAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Adding getRoot() to a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonZzDialogAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means root is the dialog's own LinearLayout, which bind
    // can cast. Adding it to the parent afterwards gives the same tree position as inflating
    // attached.
    View root = inflater.inflate(R.layout.common_zz_dialog_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonZzDialogAcceptBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Checks run in this order: person_reg, tvAgreement, tvAgreement2, tv_cancel, tvChecked,
    // tv_content, tvHe, tv_sure, tv_title, view_line. If only tv_sure and view_line are absent,
    // seven lookups succeed and the error names tv_sure.
    missingId: {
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

      id = R.id.tvAgreement2;
      TextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // findChildViewById is generic, so the declared type becomes a cast at this assignment. A
      // tv_cancel that is not a MediumBoldTextView fails with ClassCastException, not as a missing
      // view.
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChecked;
      TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHe;
      TextView tvHe = ViewBindings.findChildViewById(rootView, id);
      if (tvHe == null) {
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

      return new CommonZzDialogAcceptBinding((LinearLayout) rootView, personReg, tvAgreement,
          tvAgreement2, tvCancel, tvChecked, tvContent, tvHe, tvSure, tvTitle, viewLine);
    }
    // Only reached by break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
