/*
 * Binds a SelectIndustryFragment the same way as the ditch selection screen. The selected list and
 * condition list become fields along with their label texts. tvType and tvSave each get a
 * debounced listener that hands the tapped view to the fragment's onClick. The superclass binding
 * runs before any of these assignments.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class SelectIndustryFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View typeView;

    private View clickView;

    public SelectIndustryFragment_ViewBinding(SelectIndustryFragment target, View view) {
        super(target, view);

        target.tvSelectedConditions = Utils.f(view, R.id.tvSelectedConditions, "field 'tvSelectedConditions'", TextView.class);
        target.recyclerSelected = Utils.f(view, R.id.recyclerSelected, "field 'recyclerSelected'", RecyclerView.class);
        // One lookup serves both purposes: the found view is assigned to tvType and also receives
        // the listener, so both refer to the same view.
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
        // tvSave gets no field; it is reachable only as the view passed to onClick.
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
