/*
 * Binds R.layout.org_activity_edit_license, exposing eight required views from its LinearLayout
 * root: four EditTexts, the RelativeLayout rlOrgType, a StepView and two TextViews. Inflation
 * always goes through bind, which looks up each view by id in a fixed order and either builds the
 * binding or throws on the first absent id. Because the constructor is private and called only
 * from bind, every field of an instance refers to a view that exists.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

/**
 * The fields stay bound to the views of this one inflated tree. A fresh inflate or bind call
 * produces a separate instance over separate views.
 */
public final class OrgActivityEditLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etLegalIdCard;

  @NonNull
  public final EditText etLegalName;

  @NonNull
  public final EditText etOrgCode;

  @NonNull
  public final EditText etOrgName;

  /**
   * Bound from R.id.rlOrgType as a RelativeLayout. A view with that id but of another class fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlOrgType;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvOrgType;

  private OrgActivityEditLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull EditText etLegalIdCard, @NonNull EditText etLegalName, @NonNull EditText etOrgCode,
      @NonNull EditText etOrgName, @NonNull RelativeLayout rlOrgType, @NonNull StepView stepView,
      @NonNull TextView tvOrgType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etLegalIdCard = etLegalIdCard;
    this.etLegalName = etLegalName;
    this.etOrgCode = etOrgCode;
    this.etOrgName = etOrgName;
    this.rlOrgType = rlOrgType;
    this.stepView = stepView;
    this.tvOrgType = tvOrgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityEditLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the XML root are ignored until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityEditLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation because LayoutInflater with attach set to true
    // returns the parent, while bind must receive the layout root.
    View root = inflater.inflate(R.layout.org_activity_edit_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityEditLicenseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each id is assigned before its lookup so that, after a break, id holds the failed one. For
    // example, with btnNext, etLegalIdCard and etLegalName present but etOrgCode absent, id =
    // R.id.etOrgCode, and etOrgName, rlOrgType, step_view and tvOrgType are not searched.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etLegalIdCard;
      EditText etLegalIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etLegalIdCard == null) {
        break missingId;
      }

      id = R.id.etLegalName;
      EditText etLegalName = ViewBindings.findChildViewById(rootView, id);
      if (etLegalName == null) {
        break missingId;
      }

      id = R.id.etOrgCode;
      EditText etOrgCode = ViewBindings.findChildViewById(rootView, id);
      if (etOrgCode == null) {
        break missingId;
      }

      id = R.id.etOrgName;
      EditText etOrgName = ViewBindings.findChildViewById(rootView, id);
      if (etOrgName == null) {
        break missingId;
      }

      id = R.id.rlOrgType;
      RelativeLayout rlOrgType = ViewBindings.findChildViewById(rootView, id);
      if (rlOrgType == null) {
        break missingId;
      }

      // The id step_view maps to the field stepView; the lookup depends on the resource spelling,
      // not on the field name.
      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvOrgType;
      TextView tvOrgType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new OrgActivityEditLicenseBinding((LinearLayout) rootView, btnNext, etLegalIdCard,
          etLegalName, etOrgCode, etOrgName, rlOrgType, stepView, tvOrgType);
    }
    // Reports the missing view by its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
