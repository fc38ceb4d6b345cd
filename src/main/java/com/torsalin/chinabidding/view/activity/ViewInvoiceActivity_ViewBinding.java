/*
 * Fills ViewInvoiceActivity's invoice, order and postal detail fields from the layout and attaches
 * click listeners to five of them, each forwarding to the activity's onClick(View). Those five are
 * looked up once, cast to TextView and stored both on the target and in this binding's own fields.
 * Every lookup is required, so the layout must contain each id used here with a compatible widget
 * class, or the constructor throws. Because the listeners share one method, onClick has to tell
 * change_invoice, send_email, tv_look, tv_status and btn_copy apart by id.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class ViewInvoiceActivity_ViewBinding implements Unbinder {
  private ViewInvoiceActivity target;

  /**
   * Holds the view found for change_invoice once its listener is attached. The four View fields
   * below do the same for their ids.
   */
  private View changeInvoiceView;

  private View sendEmailView;

  private View tvLookView;

  private View tvStatusView;

  private View btnCopyView;

  /**
   * target is final because the anonymous listeners capture it. Inside them it shadows the field
   * of the same name.
   */
  public ViewInvoiceActivity_ViewBinding(final ViewInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'mInvoiceTitle'", TextView.class);
    target.mInvoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'mInvoiceNum'", TextView.class);
    target.mInvoiceRemark = Utils.findRequiredViewAsType(source, R.id.invoice_remark, "field 'mInvoiceRemark'", TextView.class);
    target.mInvoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'mInvoicePhone'", TextView.class);
    target.mInvoiceBank = Utils.findRequiredViewAsType(source, R.id.invoice_bank, "field 'mInvoiceBank'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mInvoiceMail = Utils.findRequiredViewAsType(source, R.id.invoice_mail, "field 'mInvoiceMail'", TextView.class);
    // mLineNum is bound as a LinearLayout, unlike the TextView fields around it, so the cast fails
    // if line_num is a text widget.
    target.mLineNum = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'mLineNum'", LinearLayout.class);
    // The resource id here is R.id.view, and the view under it must be a TextView or a subclass.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tv_orderTime'", TextView.class);
    target.tv_invoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoiceType, "field 'tv_invoiceType'", TextView.class);
    target.tv_invoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoiceContent, "field 'tv_invoiceContent'", TextView.class);
    target.tv_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoiceTitle, "field 'tv_invoiceTitle'", TextView.class);
    // For a field that is also a click target, findRequiredView and castView run as two steps, so
    // a single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.change_invoice, "field 'changeInvoice' and method 'onClick'");
    target.changeInvoice = Utils.castView(view, R.id.change_invoice, "field 'changeInvoice'", TextView.class);
    changeInvoiceView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step, posted after
    // each accepted click, has run. A double tap on change_invoice is therefore delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_email, "field 'sendEmail' and method 'onClick'");
    target.sendEmail = Utils.castView(view, R.id.send_email, "field 'sendEmail'", TextView.class);
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_btn is bound as a RelativeLayout with no listener, so clicks on the layout itself are not
    // forwarded.
    target.rlBtns = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtns'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivInvoiceCategory = Utils.findRequiredViewAsType(source, R.id.iv_invoice_category, "field 'ivInvoiceCategory'", ImageView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostCode = Utils.findRequiredViewAsType(source, R.id.tv_post_code, "field 'tvPostCode'", TextView.class);
    // btn_copy is the last clickable view wired, and it forwards to the same onClick as the four
    // above.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
  }
}
