/*
 * Binds a SelectConditionFragment's two lists, the selected list and the condition list, with
 * their heading texts, and makes tvSave clickable. The save tap goes to the fragment's onClick
 * with the pressed view. Unlike the ditch and industry screens, tvType here is only a field and
 * not a click target.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class SelectConditionFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View clickView;

    public SelectConditionFragment_ViewBinding(SelectConditionFragment target, View view) {
        super(target, view);

        target.tvSelectedConditions = Utils.f(view, R.id.tvSelectedConditions, "field 'tvSelectedConditions'", TextView.class);
        target.recyclerSelected = Utils.f(view, R.id.recyclerSelected, "field 'recyclerSelected'", RecyclerView.class);
        target.tvType = Utils.f(view, R.id.tvType, "field 'tvType'", TextView.class);
        target.recyclerCondition = Utils.f(view, R.id.recyclerCondition, "field 'recyclerCondition'", RecyclerView.class);
        // tvSave is found only for its listener, so the fragment cannot reach it through a field.
        View view1 = Utils.findRequiredView(view, R.id.tvSave, "method 'onClick'");
        clickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
