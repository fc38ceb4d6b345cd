/*
 * Binds the tax screen's type RecyclerView, the EditText dutyParagraph and a completion button to
 * a PayTaxesActivity. Completion clicks are debounced and routed to onViewClicked.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 缴税模块
 */
public class PayTaxesActivity_ViewBinding implements Unbinder {
  private PayTaxesActivity target;

  private View completionView;

  public PayTaxesActivity_ViewBinding(PayTaxesActivity target, View source) {
    this.target = target;

    View view;
    target.payTaxesType = Utils.f(source, 2131297542, "field 'payTaxesType'", RecyclerView.class);
    target.dutyParagraph = Utils.f(source, 2131296775, "field 'dutyParagraph'", EditText.class);
    view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.c(view, 2131296655, "field 'completion'", AppCompatButton.class);
    completionView = view;
    completionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This onViewClicked takes no argument, so unlike the other screens' handlers it cannot
        // see which view was tapped. That works only while completion is the one view that calls
        // it here.
        target.onViewClicked();
      }
    });
  }
}
