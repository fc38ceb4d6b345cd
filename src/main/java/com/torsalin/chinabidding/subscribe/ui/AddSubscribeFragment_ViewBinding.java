/*
 * Binds an AddSubscribeFragment's subscription form: a group-name input, three numbered inputs and
 * three selector texts for ditch, area and industry. Each selector and the ivDelete1 icon forward
 * taps to the fragment's one onClick with the pressed view. After the single fields are set, the
 * ids of the three inputs are looked up again to build editList as a group.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.ClearEditText;

/**
 * Binds the subscription form. The three selector text views and the delete icon all call onClick.
 */
public class AddSubscribeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    /**
     * These keep the views that carry listeners, in binding order: ditch, area, industry, then the
     * delete icon.
     */
    private View ditchView;
    private View areaView;

    private View industryView;

    private View clickView;

    public AddSubscribeFragment_ViewBinding(AddSubscribeFragment target, View view) {
        super(target, view);

        target.etGroupName = Utils.f(view, R.id.etGroupName, "field 'etGroupName'", ClearEditText.class);
        target.et1 = Utils.f(view, R.id.et1, "field 'et1'", ClearEditText.class);
        target.et2 = Utils.f(view, R.id.et2, "field 'et2'", ClearEditText.class);
        target.et3 = Utils.f(view, R.id.et3, "field 'et3'", ClearEditText.class);
        View view1 = Utils.findRequiredView(view, R.id.tvDitch, "field 'tvDitch' and method 'onSelectClick'");
        target.tvDitch = Utils.c(view1, R.id.tvDitch, "field 'tvDitch'", TextView.class);
        ditchView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tvArea, "field 'tvArea' and method 'onSelectClick'");
        target.tvArea = Utils.c(view2, R.id.tvArea, "field 'tvArea'", TextView.class);
        areaView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tvIndustry, "field 'tvIndustry' and method 'onSelectClick'");
        target.tvIndustry = Utils.c(view3, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
        industryView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivDelete1 gets a listener but no field, so the fragment can only reach it through the
        // view passed to onClick.
        View view4 = Utils.findRequiredView(view, R.id.ivDelete1, "method 'onClick'");
        clickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The array passed here lists the et1, et2 and et3 ids in that order, the same ids as the
        // single fields. Adding a fourth input therefore needs both a field and an entry in this
        // array.
        target.editList = Utils.h(new ClearEditText[]{
                Utils.f(view, R.id.et1, "field 'editList'", ClearEditText.class),
                Utils.f(view, R.id.et2, "field 'editList'", ClearEditText.class),
                Utils.f(view, R.id.et3, "field 'editList'", ClearEditText.class)});
    }
}
