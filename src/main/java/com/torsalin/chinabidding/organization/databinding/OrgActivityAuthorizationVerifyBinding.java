/*
 * Holds typed references to fourteen child views of the org_activity_authorization_verify layout.
 * These include next and previous buttons, an EditText, an image and text pair for a remit state,
 * a LinearLayout, a step indicator and several text views. The inflate overloads inflate the
 * layout, attach it to a parent if asked, and pass the result to bind. bind resolves the views one
 * at a time in declaration order and throws NullPointerException naming the first absent id, so a
 * returned instance never holds a null field.
 */
package com.torsalin.chinabidding.organization.databinding;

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

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityAuthorizationVerifyBinding implements ViewBinding {
  /**
   * Top view of the layout, stored after bind casts it to LinearLayout; getRoot hands it out so
   * the tree can be shown or attached.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final, set once in the constructor, and non-null because bind rejects
   * any failed lookup before construction.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivRemitState;

  @NonNull
  public final LinearLayout llVerifyMoney;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOtherAuthentication;

  @NonNull
  public final TextView tvRemit;

  @NonNull
  public final TextView tvRemitState;

  @NonNull
  public final TextView tvRemitTips;

  @NonNull
  public final TextView tvVerifyFail;

  @NonNull
  public final TextView tvVerifyTips;

  /**
   * Private, so instances exist only through bind. Many parameters are TextViews, so the argument
   * order in bind must match this signature exactly; a swap would compile silently.
   */
  private OrgActivityAuthorizationVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView btnPrevious, @NonNull EditText etMoney,
      @NonNull ImageView ivRemitState, @NonNull LinearLayout llVerifyMoney,
      @NonNull StepView stepView, @NonNull TextView tvBankAccount, @NonNull TextView tvOrgName,
      @NonNull TextView tvOtherAuthentication, @NonNull TextView tvRemit,
      @NonNull TextView tvRemitState, @NonNull TextView tvRemitTips, @NonNull TextView tvVerifyFail,
      @NonNull TextView tvVerifyTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.etMoney = etMoney;
    this.ivRemitState = ivRemitState;
    this.llVerifyMoney = llVerifyMoney;
    this.stepView = stepView;
    this.tvBankAccount = tvBankAccount;
    this.tvOrgName = tvOrgName;
    this.tvOtherAuthentication = tvOtherAuthentication;
    this.tvRemit = tvRemit;
    this.tvRemitState = tvRemitState;
    this.tvRemitTips = tvRemitTips;
    this.tvVerifyFail = tvVerifyFail;
    this.tvVerifyTips = tvVerifyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityAuthorizationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the root is inflated without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityAuthorizationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false applies its layout params while
    // keeping the root detached. The root is then added only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.org_activity_authorization_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityAuthorizationVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block early and reaches the throw after it; id keeps
    // the last value tried.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById looks through the subtrees of rootView's direct children, not rootView
      // itself, and the first match in child order wins if an id repeats.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.etMoney;
      // The generic result is checked as an EditText on assignment, so a different view class
      // under this id raises ClassCastException instead of a null.
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ivRemitState;
      ImageView ivRemitState = ViewBindings.findChildViewById(rootView, id);
      if (ivRemitState == null) {
        break missingId;
      }

      id = R.id.llVerifyMoney;
      LinearLayout llVerifyMoney = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyMoney == null) {
        break missingId;
      }

      id = R.id.step_view;
      // The view under step_view must be the StepView class from the common widget package or a
      // subclass.
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOtherAuthentication;
      TextView tvOtherAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAuthentication == null) {
        break missingId;
      }

      id = R.id.tvRemit;
      TextView tvRemit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemit == null) {
        break missingId;
      }

      id = R.id.tvRemitState;
      TextView tvRemitState = ViewBindings.findChildViewById(rootView, id);
      if (tvRemitState == null) {
        break missingId;
      }

      id = R.id.tvRemitTips;
      TextView tvRemitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemitTips == null) {
        break missingId;
      }

      id = R.id.tvVerifyFail;
      TextView tvVerifyFail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyFail == null) {
        break missingId;
      }

      id = R.id.tvVerifyTips;
      TextView tvVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast needs a LinearLayout
      // at the layout root, or it throws ClassCastException.
      return new OrgActivityAuthorizationVerifyBinding((LinearLayout) rootView, btnNext, btnPrevious,
          etMoney, ivRemitState, llVerifyMoney, stepView, tvBankAccount, tvOrgName,
          tvOtherAuthentication, tvRemit, tvRemitState, tvRemitTips, tvVerifyFail, tvVerifyTips);
    }
    // For example, if the first five views are found but step_view is not, id holds
    // R.id.step_view. getResourceName turns it into the full resource name used in the message,
    // and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
