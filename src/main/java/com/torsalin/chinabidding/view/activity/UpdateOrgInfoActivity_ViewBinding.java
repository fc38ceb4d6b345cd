/*
 * Connects UpdateOrgInfoActivity's organisation, legal-person and attachment views to its layout
 * in one constructor pass. Each id is looked up under source, cast to the field's declared type
 * and stored on the target before the constructor returns. A missing id or a view of the wrong
 * class throws at bind time instead of leaving a field null, so the layout and the activity's
 * fields have to change together. Click listeners are attached inline as the ids are walked, and
 * they capture the target passed in.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;

/**
 * Binds UpdateOrgInfoActivity's layout views into its fields. Eleven clickable views all route to
 * target.onClick(View), so that method has to tell them apart by v.getId().
 */
public class UpdateOrgInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. The anonymous listeners read the final constructor
   * parameter, which shadows this field inside them.
   */
  private UpdateOrgInfoActivity target;

  /**
   * Holds the view found for iv_org_license once its listener is attached. Each of the other View
   * fields below does the same for its own id.
   */
  private View ivOrgLicenseView;

  private View ivProveFileView;

  private View ivLegalFaceView;

  private View ivLegalBackView;

  private View ivOrgAccessoryView;

  private View btnEncryptView;

  private View llProveFileView;

  private View llOrgAccessoryNameView;

  private View llLegalFaceNameView;

  private View llLegalBackNameView;

  private View tvSubmitView;

  /**
   * source is the root under which every id is searched. target is declared final so the anonymous
   * listeners can capture it.
   */
  public UpdateOrgInfoActivity_ViewBinding(final UpdateOrgInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when et_org_name is absent under source or is not an EditText,
    // so a layout edit that drops or retypes it fails here.
    target.etOrgName = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'etOrgName'", EditText.class);
    target.tvOrgCode = Utils.findRequiredViewAsType(source, R.id.tv_org_code, "field 'tvOrgCode'", TextView.class);
    target.etOrgCode = Utils.findRequiredViewAsType(source, R.id.et_org_code, "field 'etOrgCode'", EditText.class);
    // A view that is both a field and a click target is found once with findRequiredView, and then
    // castView checks its type separately. The description string is used only in the error
    // message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_org_license, "field 'ivOrgLicense' and method 'onViewClicked'");
    target.ivOrgLicense = Utils.castView(view, R.id.iv_org_license, "field 'ivOrgLicense'", ImageView.class);
    ivOrgLicenseView = view;
    // DebouncingOnClickListener drops any click that lands before its re-enable step, which is
    // posted after each accepted click, has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prove_file, "field 'ivProveFile' and method 'onViewClicked'");
    target.ivProveFile = Utils.castView(view, R.id.iv_prove_file, "field 'ivProveFile'", ImageView.class);
    ivProveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOrgLicense = Utils.findRequiredViewAsType(source, R.id.ll_org_license, "field 'llOrgLicense'", LinearLayout.class);
    // The view under tv_legal_name must be an EditText or a subclass, or this cast throws.
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tvLegalName'", EditText.class);
    target.etLegalNumber = Utils.findRequiredViewAsType(source, R.id.et_legal_number, "field 'etLegalNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_legal_face, "field 'ivLegalFace' and method 'onViewClicked'");
    // castView requires a RoundAngleImageView here, so the layout must use that widget class for
    // iv_legal_face, not a plain ImageView.
    target.ivLegalFace = Utils.castView(view, R.id.iv_legal_face, "field 'ivLegalFace'", RoundAngleImageView.class);
    ivLegalFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal_back, "field 'ivLegalBack' and method 'onViewClicked'");
    target.ivLegalBack = Utils.castView(view, R.id.iv_legal_back, "field 'ivLegalBack'", RoundAngleImageView.class);
    ivLegalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLegal = Utils.findRequiredViewAsType(source, R.id.ll_legal, "field 'llLegal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_org_accessory, "field 'ivOrgAccessory' and method 'onViewClicked'");
    target.ivOrgAccessory = Utils.castView(view, R.id.iv_org_accessory, "field 'ivOrgAccessory'", RoundAngleImageView.class);
    ivOrgAccessoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOrgAccessory = Utils.findRequiredViewAsType(source, R.id.ll_org_accessory, "field 'llOrgAccessory'", LinearLayout.class);
    // tvIsRead is typed CheckBox, so the view under tv_is_read must be a CheckBox or a subclass.
    target.tvIsRead = Utils.findRequiredViewAsType(source, R.id.tv_is_read, "field 'tvIsRead'", CheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvOrgTag = Utils.findRequiredViewAsType(source, R.id.tv_org_tag, "field 'tvOrgTag'", TextView.class);
    target.tvOrgNameTag = Utils.findRequiredViewAsType(source, R.id.tv_org_name_tag, "field 'tvOrgNameTag'", TextView.class);
    // This id comes from io.dcloud.base.R rather than the app's R, so the layout's scrollView must
    // resolve to that library constant for the lookup to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, io.dcloud.base.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llLegalPic = Utils.findRequiredViewAsType(source, R.id.ll_legal_pic, "field 'llLegalPic'", LinearLayout.class);
    // From here on the views are click targets only. No target field is set, and the activity can
    // tell them apart only by the id passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_encrypt, "method 'onViewClicked'");
    btnEncryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prove_file, "method 'onViewClicked'");
    llProveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org_accessory_name, "method 'onViewClicked'");
    llOrgAccessoryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_legal_face_name, "method 'onViewClicked'");
    llLegalFaceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_legal_back_name, "method 'onViewClicked'");
    llLegalBackNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_submit gets the last listener. Like the others, it passes the clicked view through
    // unchanged, so onClick sees tv_submit's id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
