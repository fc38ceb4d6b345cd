/*
 * Binds R.layout.org_activity_join, resolving thirteen required views under a LinearLayout root:
 * six LinearLayouts, four TextViews, an EditText, a StepView and a MediumBoldTextView. Both
 * inflate overloads produce the layout root and pass it to bind. bind looks up each id in field
 * order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id. Callers then use the final fields and
 * getRoot, and every field of a returned instance holds a view found in that tree.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout llApplyJoin;

  @NonNull
  public final LinearLayout llIdentifyInfo;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final LinearLayout llPhoneNum;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvApplyJoin;

  @NonNull
  public final TextView tvIdentifyInfo;

  @NonNull
  public final TextView tvManagerName;

  /**
   * Bound from R.id.tv_org_name and typed as MediumBoldTextView. A plain TextView under that id
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvOrgName;

  /**
   * Private; only bind calls it, after all thirteen lookups have returned views. It stores the
   * references without checking them again.
   */
  private OrgActivityJoinBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText edit, @NonNull LinearLayout llApplyJoin,
      @NonNull LinearLayout llIdentifyInfo, @NonNull LinearLayout llName,
      @NonNull LinearLayout llOrg, @NonNull LinearLayout llPhoneNum,
      @NonNull LinearLayout llToggle, @NonNull StepView stepView, @NonNull TextView tvApplyJoin,
      @NonNull TextView tvIdentifyInfo, @NonNull TextView tvManagerName,
      @NonNull MediumBoldTextView tvOrgName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edit = edit;
    this.llApplyJoin = llApplyJoin;
    this.llIdentifyInfo = llIdentifyInfo;
    this.llName = llName;
    this.llOrg = llOrg;
    this.llPhoneNum = llPhoneNum;
    this.llToggle = llToggle;
    this.stepView = stepView;
    this.tvApplyJoin = tvApplyJoin;
    this.tvIdentifyInfo = tvIdentifyInfo;
    this.tvManagerName = tvManagerName;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and does not attach. The root's layout_* attributes
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set to true it would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.org_activity_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityJoinBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The ids mix styles, such as btn_send against llName, and each must match the layout exactly.
    // If btn_send, edit and ll_apply_join are found but ll_identify_info is missing, the break
    // leaves id = R.id.ll_identify_info, and the nine lookups after it never run.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ll_apply_join;
      LinearLayout llApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (llApplyJoin == null) {
        break missingId;
      }

      id = R.id.ll_identify_info;
      LinearLayout llIdentifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llIdentifyInfo == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_org;
      LinearLayout llOrg = ViewBindings.findChildViewById(rootView, id);
      if (llOrg == null) {
        break missingId;
      }

      id = R.id.llPhoneNum;
      LinearLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_apply_join;
      TextView tvApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyJoin == null) {
        break missingId;
      }

      id = R.id.tv_identify_info;
      TextView tvIdentifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyInfo == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      TextView tvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      MediumBoldTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // cast requires the layout root to be a LinearLayout.
      return new OrgActivityJoinBinding((LinearLayout) rootView, btnSend, edit, llApplyJoin,
          llIdentifyInfo, llName, llOrg, llPhoneNum, llToggle, stepView, tvApplyJoin,
          tvIdentifyInfo, tvManagerName, tvOrgName);
    }
    // getResourceName expands the failed id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
