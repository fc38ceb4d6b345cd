/*
 * Binds a SelectDitchFragment's selected-items list and condition list with their texts. It routes
 * two taps to the fragment's onClick: the tvType heading and the tvSave button. Fields are
 * assigned in layout order, and the clickable tvType is looked up once and used both as the field
 * and as the listener host.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class SelectDitchFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View typeView;
    private View clickView;

    public SelectDitchFragment_ViewBinding(SelectDitchFragment target, View view) {
        super(target, view);

        target.tvSelectedConditions = Utils.f(view, R.id.tvSelectedConditions, "field 'tvSelectedConditions'", TextView.class);
        target.recyclerSelected = Utils.f(view, R.id.recyclerSelected, "field 'recyclerSelected'", RecyclerView.class);
        // Because tvType is clickable here, onClick receives either this view or tvSave and must
        // compare ids to choose between them.
        View view1 = Utils.findRequiredView(view, R.id.tvType, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.c(view1, R.id.tvType, "field 'tvType'", TextView.class);
        typeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerCondition = Utils.f(view, R.id.recyclerCondition, "field 'recyclerCondition'", RecyclerView.class);
        // typeView and clickView keep the listener hosts in binding order.
        View view2 = Utils.findRequiredView(view, R.id.tvSave, "method 'onClick'");
        clickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
