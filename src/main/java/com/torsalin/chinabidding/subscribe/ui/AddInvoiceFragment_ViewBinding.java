/*
 * Fills the view fields of an AddInvoiceFragment's invoice form once the layout is inflated. These
 * are the title bar, a radio group with two options, the text inputs, the amount row and three
 * action buttons. The superclass binding runs first, and plain fields are assigned next. Each
 * button is then looked up once, stored as a field, kept in this binding and given a debounced
 * listener that forwards the tapped view to the fragment's onClick. Several field names differ
 * from the ids they are bound to, so the id is what links a field to the layout.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.ClearEditText;

/**
 * Binds the invoice form. Select, delete and submit all call onClick, so the handler tells
 * them apart by view id.
 */
public class AddInvoiceFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    /**
     * These three hold the button views that carry listeners: select, delete and submit, in that
     * order.
     */
    private View selectView;
    private View deleteView;
    private View submitView;

    public AddInvoiceFragment_ViewBinding(AddInvoiceFragment target, View view) {
        super(target, view);

        target.mTitleBar = Utils.f(view, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.radioGroup = Utils.f(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.legalButton = Utils.f(view, R.id.legalButton, "field 'legalButton'", RadioButton.class);
        target.selfButton = Utils.f(view, R.id.selfButton, "field 'selfButton'", RadioButton.class);
        target.mLineNum = Utils.f(view, R.id.lineNum, "field 'mLineNum'", LinearLayout.class);
        // target.view is bound as a plain View with no cast, so its id may point to any view type
        // in the layout.
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        // mInvoiceTitle is bound to the taxpayer-identification input and mInvoiceNum to the
        // company-address input. Code reading these fields gets what was typed into those boxes,
        // whatever their names suggest.
        target.mInvoiceTitle = Utils.f(view, R.id.ed_taxpayerIdentificationNumber, "field 'mInvoiceTitle'", ClearEditText.class);
        target.mInvoiceNum = Utils.f(view, R.id.ed_companyAddress, "field 'mInvoiceNum'", ClearEditText.class);
        target.mInvoiceRemark = Utils.f(view, R.id.ed_invoiceRemark, "field 'mInvoiceRemark'", ClearEditText.class);
        target.mInvoicePhone = Utils.f(view, R.id.ed_companyPhone, "field 'mInvoicePhone'", ClearEditText.class);
        target.mInvoiceBank = Utils.f(view, R.id.ed_depositBank, "field 'mInvoiceBank'", ClearEditText.class);
        target.mInvoiceEmail = Utils.f(view, R.id.ed_invoiceEmail, "field 'mInvoiceEmail'", ClearEditText.class);
        // The button is found once, and the same view becomes both btnSelect and the listener
        // host. Reassigning the field later does not move the listener off this view.
        View view1 = Utils.findRequiredView(view, R.id.btnSelect, "field 'btnSelect' and method 'onViewClicked'");
        target.btnSelect = Utils.c(view1, R.id.btnSelect, "field 'btnSelect'", TextView.class);
        selectView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.c(view2, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        deleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.c(view3, R.id.submit, "field 'submit'", MediumBoldTextView.class);
        submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The amount text and its row are bound after the buttons; order here does not affect the
        // result, since each assignment reads only the root view.
        target.edMoney = Utils.f(view, R.id.ed_money, "field 'edMoney'", TextView.class);
        target.llMoney = Utils.f(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    }
}
