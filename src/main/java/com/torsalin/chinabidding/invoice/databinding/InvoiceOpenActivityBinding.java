/*
 * Wraps the views of the invoice_open_activity layout as typed public fields, so callers reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the layout
 * from resources and passes its root to bind, or they call bind directly on a root they already
 * hold. bind looks up thirty-three child views by id in a fixed order. It stops at the first
 * absent view and throws an exception naming it; otherwise it hands every view, plus the root, to
 * the private constructor. The resulting object holds only final references, so it does not change
 * after creation.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.invoice.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from the static factories, because the constructor is private.
 */
public final class InvoiceOpenActivityBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts it to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final, is non-null once bind succeeds, and matches one id looked up
   * in bind.
   */
  @NonNull
  public final LinearLayout btnChooseHead;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout btnExpand;

  @NonNull
  public final RadioButton btnNormal;

  @NonNull
  public final RadioButton btnOrg;

  @NonNull
  public final RadioButton btnPerson;

  @NonNull
  public final RadioButton btnSpecial;

  @NonNull
  public final EditText etNormalAddress;

  @NonNull
  public final EditText etNormalBankName;

  @NonNull
  public final EditText etNormalBankNumber;

  @NonNull
  public final EditText etNormalCode;

  @NonNull
  public final EditText etNormalEmail;

  @NonNull
  public final EditText etNormalPhone;

  @NonNull
  public final EditText etNormalTitle;

  @NonNull
  public final TextView hintAddress;

  @NonNull
  public final TextView hintBankName;

  @NonNull
  public final TextView hintBankNumber;

  @NonNull
  public final TextView hintPhone;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llHeadType;

  @NonNull
  public final LinearLayout llNormalCode;

  @NonNull
  public final LinearLayout llNormalMore;

  @NonNull
  public final RadioGroup rgHeadType;

  @NonNull
  public final RadioGroup rgInvoiceType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressEmpty;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final ImageView tvExpandImage;

  @NonNull
  public final TextView tvExpandText;

  @NonNull
  public final TextView tvHint;

  /**
   * Receives views that bind has already resolved and null-checked, in the same order as the
   * fields. Swapping two arguments of the same type would still compile but would bind the wrong
   * view, so this parameter order and the argument order in bind must stay in step.
   */
  private InvoiceOpenActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChooseHead, @NonNull TextView btnConfirm,
      @NonNull TextView btnDelete, @NonNull LinearLayout btnExpand,
      @NonNull RadioButton btnNormal, @NonNull RadioButton btnOrg, @NonNull RadioButton btnPerson,
      @NonNull RadioButton btnSpecial, @NonNull EditText etNormalAddress,
      @NonNull EditText etNormalBankName, @NonNull EditText etNormalBankNumber,
      @NonNull EditText etNormalCode, @NonNull EditText etNormalEmail,
      @NonNull EditText etNormalPhone, @NonNull EditText etNormalTitle,
      @NonNull TextView hintAddress, @NonNull TextView hintBankName,
      @NonNull TextView hintBankNumber, @NonNull TextView hintPhone,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAddressInfo,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llHeadType,
      @NonNull LinearLayout llNormalCode, @NonNull LinearLayout llNormalMore,
      @NonNull RadioGroup rgHeadType, @NonNull RadioGroup rgInvoiceType, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressEmpty, @NonNull TextView tvContact,
      @NonNull ImageView tvExpandImage, @NonNull TextView tvExpandText, @NonNull TextView tvHint) {
    // Plain assignments with no checks, because the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnChooseHead = btnChooseHead;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.btnExpand = btnExpand;
    this.btnNormal = btnNormal;
    this.btnOrg = btnOrg;
    this.btnPerson = btnPerson;
    this.btnSpecial = btnSpecial;
    this.etNormalAddress = etNormalAddress;
    this.etNormalBankName = etNormalBankName;
    this.etNormalBankNumber = etNormalBankNumber;
    this.etNormalCode = etNormalCode;
    this.etNormalEmail = etNormalEmail;
    this.etNormalPhone = etNormalPhone;
    this.etNormalTitle = etNormalTitle;
    this.hintAddress = hintAddress;
    this.hintBankName = hintBankName;
    this.hintBankNumber = hintBankNumber;
    this.hintPhone = hintPhone;
    this.llAddress = llAddress;
    this.llAddressInfo = llAddressInfo;
    this.llEmail = llEmail;
    this.llHeadType = llHeadType;
    this.llNormalCode = llNormalCode;
    this.llNormalMore = llNormalMore;
    this.rgHeadType = rgHeadType;
    this.rgInvoiceType = rgInvoiceType;
    this.tvAddress = tvAddress;
    this.tvAddressEmpty = tvAddressEmpty;
    this.tvContact = tvContact;
    this.tvExpandImage = tvExpandImage;
    this.tvExpandText = tvExpandText;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceOpenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceOpenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches. Passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.invoice_open_activity, parent, false);
    if (attachToParent) {
      // Added by hand after inflation, so the bind call below still receives the layout's own root
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceOpenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block gives a single exit: any break jumps past the return to the error code
    // below, with id still holding the id that failed.
    missingId: {
      // Lookups run in field order, so the reported id is the first missing one in that order. For
      // example, if btn_choose_head is found but btn_confirm is not, id is R.id.btn_confirm when
      // the break fires, and btn_delete onward are never searched.
      id = R.id.btn_choose_head;
      LinearLayout btnChooseHead = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseHead == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      LinearLayout btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      RadioButton btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_org;
      RadioButton btnOrg = ViewBindings.findChildViewById(rootView, id);
      if (btnOrg == null) {
        break missingId;
      }

      id = R.id.btn_person;
      RadioButton btnPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnPerson == null) {
        break missingId;
      }

      id = R.id.btn_special;
      RadioButton btnSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecial == null) {
        break missingId;
      }

      id = R.id.et_normal_address;
      EditText etNormalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etNormalAddress == null) {
        break missingId;
      }

      id = R.id.et_normal_bank_name;
      EditText etNormalBankName = ViewBindings.findChildViewById(rootView, id);
      if (etNormalBankName == null) {
        break missingId;
      }

      id = R.id.et_normal_bank_number;
      EditText etNormalBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNormalBankNumber == null) {
        break missingId;
      }

      id = R.id.et_normal_code;
      EditText etNormalCode = ViewBindings.findChildViewById(rootView, id);
      if (etNormalCode == null) {
        break missingId;
      }

      id = R.id.et_normal_email;
      EditText etNormalEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNormalEmail == null) {
        break missingId;
      }

      id = R.id.et_normal_phone;
      EditText etNormalPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNormalPhone == null) {
        break missingId;
      }

      id = R.id.et_normal_title;
      EditText etNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNormalTitle == null) {
        break missingId;
      }

      id = R.id.hint_address;
      TextView hintAddress = ViewBindings.findChildViewById(rootView, id);
      if (hintAddress == null) {
        break missingId;
      }

      id = R.id.hint_bank_name;
      TextView hintBankName = ViewBindings.findChildViewById(rootView, id);
      if (hintBankName == null) {
        break missingId;
      }

      id = R.id.hint_bank_number;
      TextView hintBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (hintBankNumber == null) {
        break missingId;
      }

      id = R.id.hint_phone;
      TextView hintPhone = ViewBindings.findChildViewById(rootView, id);
      if (hintPhone == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_head_type;
      LinearLayout llHeadType = ViewBindings.findChildViewById(rootView, id);
      if (llHeadType == null) {
        break missingId;
      }

      id = R.id.ll_normal_code;
      LinearLayout llNormalCode = ViewBindings.findChildViewById(rootView, id);
      if (llNormalCode == null) {
        break missingId;
      }

      id = R.id.ll_normal_more;
      LinearLayout llNormalMore = ViewBindings.findChildViewById(rootView, id);
      if (llNormalMore == null) {
        break missingId;
      }

      id = R.id.rg_head_type;
      RadioGroup rgHeadType = ViewBindings.findChildViewById(rootView, id);
      if (rgHeadType == null) {
        break missingId;
      }

      id = R.id.rg_invoice_type;
      RadioGroup rgInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_empty;
      TextView tvAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressEmpty == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_expand_image;
      ImageView tvExpandImage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandImage == null) {
        break missingId;
      }

      id = R.id.tv_expand_text;
      TextView tvExpandText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new InvoiceOpenActivityBinding((LinearLayout) rootView, btnChooseHead, btnConfirm,
          btnDelete, btnExpand, btnNormal, btnOrg, btnPerson, btnSpecial, etNormalAddress,
          etNormalBankName, etNormalBankNumber, etNormalCode, etNormalEmail, etNormalPhone,
          etNormalTitle, hintAddress, hintBankName, hintBankNumber, hintPhone, llAddress,
          llAddressInfo, llEmail, llHeadType, llNormalCode, llNormalMore, rgHeadType, rgInvoiceType,
          tvAddress, tvAddressEmpty, tvContact, tvExpandImage, tvExpandText, tvHint);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // for example in id/btn_confirm, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see the same exception type they would get from
    // using a missing view, but with the id already named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
