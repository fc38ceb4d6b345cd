/*
 * Binds R.layout.invoice_account_detail_activity to 24 typed child views under a LinearLayout
 * root. The inflate overloads create the views and hand the root to bind. bind looks up every
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. Otherwise it passes all of them to the
 * private constructor. Every field is final and non-null once built, so a layout change that drops
 * or renames an id makes bind fail at runtime.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.invoice.R;

public final class InvoiceAccountDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceAccount;

  @NonNull
  public final TextView invoiceAddress;

  @NonNull
  public final TextView invoiceAmount;

  @NonNull
  public final TextView invoiceBank;

  @NonNull
  public final TextView invoiceCreateTime;

  @NonNull
  public final TextView invoiceMail;

  @NonNull
  public final TextView invoiceMark;

  @NonNull
  public final TextView invoiceNum;

  @NonNull
  public final TextView invoicePhone;

  @NonNull
  public final TextView invoiceStatus;

  @NonNull
  public final TextView invoiceTitle;

  @NonNull
  public final LinearLayout lineNum;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llMark;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final GXTitleBar mTitleBar;

  @NonNull
  public final MediumBoldTextView resend;

  @NonNull
  public final RelativeLayout rlOrderInfo;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final MediumBoldTextView tvOrderInfo;

  /**
   * Declared as plain View, so whatever widget carries the id view in the layout is accepted with
   * no type check.
   */
  @NonNull
  public final View view;

  /**
   * Private: instances come only from bind, which has already checked every argument for null. The
   * arguments follow the same order as the lookups there.
   */
  private InvoiceAccountDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invoiceAccount, @NonNull TextView invoiceAddress,
      @NonNull TextView invoiceAmount, @NonNull TextView invoiceBank,
      @NonNull TextView invoiceCreateTime, @NonNull TextView invoiceMail,
      @NonNull TextView invoiceMark, @NonNull TextView invoiceNum, @NonNull TextView invoicePhone,
      @NonNull TextView invoiceStatus, @NonNull TextView invoiceTitle,
      @NonNull LinearLayout lineNum, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBank, @NonNull LinearLayout llMark,
      @NonNull LinearLayout llPhone, @NonNull GXTitleBar mTitleBar,
      @NonNull MediumBoldTextView resend, @NonNull RelativeLayout rlOrderInfo,
      @NonNull TextView tvInvoiceType, @NonNull TextView tvOrderDate,
      @NonNull MediumBoldTextView tvOrderInfo, @NonNull View view) {
    this.rootView = rootView;
    this.invoiceAccount = invoiceAccount;
    this.invoiceAddress = invoiceAddress;
    this.invoiceAmount = invoiceAmount;
    this.invoiceBank = invoiceBank;
    this.invoiceCreateTime = invoiceCreateTime;
    this.invoiceMail = invoiceMail;
    this.invoiceMark = invoiceMark;
    this.invoiceNum = invoiceNum;
    this.invoicePhone = invoicePhone;
    this.invoiceStatus = invoiceStatus;
    this.invoiceTitle = invoiceTitle;
    this.lineNum = lineNum;
    this.llAccount = llAccount;
    this.llAddress = llAddress;
    this.llBank = llBank;
    this.llMark = llMark;
    this.llPhone = llPhone;
    this.mTitleBar = mTitleBar;
    this.resend = resend;
    this.rlOrderInfo = rlOrderInfo;
    this.tvInvoiceType = tvInvoiceType;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderInfo = tvOrderInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceAccountDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAccountDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params for the root while the add below
    // stays under this method's control. The one-argument overload passes a null parent, so the
    // root's layout_ attributes are ignored.
    View root = inflater.inflate(R.layout.invoice_account_detail_activity, parent, false);
    if (attachToParent) {
      // If the parent is null and attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static InvoiceAccountDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was
    // missing.
    int id;
    // Worked case: if the layout lacks invoice_mark, the six earlier lookups (account through
    // mail) succeed and invoice_mark returns null. The break leaves id set to R.id.invoice_mark,
    // and the message ends with that id's package-qualified name in package:id/invoice_mark form.
    missingId: {
      id = R.id.invoice_account;
      // findChildViewById searches the root's children and returns null when the id is absent. A
      // view of another class under this id instead fails the implicit cast with
      // ClassCastException.
      TextView invoiceAccount = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAccount == null) {
        break missingId;
      }

      id = R.id.invoice_address;
      TextView invoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddress == null) {
        break missingId;
      }

      id = R.id.invoice_amount;
      TextView invoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAmount == null) {
        break missingId;
      }

      id = R.id.invoice_bank;
      TextView invoiceBank = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBank == null) {
        break missingId;
      }

      id = R.id.invoice_create_time;
      TextView invoiceCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCreateTime == null) {
        break missingId;
      }

      // The same R.id.invoice_mail constant names a ClearEditText in activity_resend. The lookup
      // is scoped to this root, so here the view must be a TextView.
      id = R.id.invoice_mail;
      TextView invoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMail == null) {
        break missingId;
      }

      id = R.id.invoice_mark;
      TextView invoiceMark = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMark == null) {
        break missingId;
      }

      id = R.id.invoice_num;
      TextView invoiceNum = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNum == null) {
        break missingId;
      }

      id = R.id.invoice_phone;
      TextView invoicePhone = ViewBindings.findChildViewById(rootView, id);
      if (invoicePhone == null) {
        break missingId;
      }

      id = R.id.invoice_status;
      TextView invoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatus == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.line_num;
      LinearLayout lineNum = ViewBindings.findChildViewById(rootView, id);
      if (lineNum == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llBank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.llMark;
      LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
      if (llMark == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // This layout names its title bar mTitleBar, while activity_resend uses titleBar; the field
      // name follows the id.
      id = R.id.mTitleBar;
      GXTitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      // resend must be a MediumBoldTextView; a plain TextView under this id would fail the cast.
      id = R.id.resend;
      MediumBoldTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.rl_order_info;
      RelativeLayout rlOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      TextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      // Ids with underscores, such as tv_order_date, map to camel-case fields, while camel-case
      // ids such as tvOrderInfo keep their spelling.
      id = R.id.tvOrderInfo;
      MediumBoldTextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      // This is the last lookup. Because view is typed View, any widget passes, so only absence
      // can fail here.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The root itself must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new InvoiceAccountDetailActivityBinding((LinearLayout) rootView, invoiceAccount,
          invoiceAddress, invoiceAmount, invoiceBank, invoiceCreateTime, invoiceMail, invoiceMark,
          invoiceNum, invoicePhone, invoiceStatus, invoiceTitle, lineNum, llAccount, llAddress,
          llBank, llMark, llPhone, mTitleBar, resend, rlOrderInfo, tvInvoiceType, tvOrderDate,
          tvOrderInfo, view);
    }
    // getResourceName yields the package-qualified name of the failed id. The thrown
    // NullPointerException is unchecked, so callers get no compile-time warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
