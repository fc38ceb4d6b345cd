/*
 * Assigns the views of a CorrelationNoticeFragment after the superclass binding. These are an
 * empty-state text, a tv label, two separate lists under their own ids and the refresh layout.
 * Nothing here is clickable, so no listeners are set and the binding keeps no views of its own.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorrelationNoticeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    public CorrelationNoticeFragment_ViewBinding(CorrelationNoticeFragment fragment, View view) {
        super(fragment, view);
        fragment.tvNull = Utils.f(view, R.id.tvNull, "field 'tvNull'", TextView.class);
        fragment.tv = Utils.f(view, R.id.tv, "field 'tv'", TextView.class);
        fragment.recycler1 = Utils.f(view, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
        fragment.recycler2 = Utils.f(view, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
        fragment.refreshLayout = Utils.f(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }
}
