/*
 * Wires the shared list-screen views of a BaseSubListFragment into its fields: the empty-state
 * text, the list, a progress bar and the pull-to-refresh layout. The superclass binding runs
 * first. List-screen bindings extend this one and inherit these fields.
 */
package com.torsalin.chinabidding.subscribe.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSubListFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    public BaseSubListFragment_ViewBinding(BaseSubListFragment fragment, View view) {
        super(fragment, view);
        fragment.tvNull = Utils.f(view, R.id.tvNull, "field 'tvNull'", TextView.class);
        fragment.recycler = Utils.f(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The progress bar id is read from the com.taobao.weex R class rather than the app's R, so
        // the layout must use that id for this lookup.
        fragment.progressBar = Utils.d(view, com.taobao.weex.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.refreshLayout = Utils.f(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }
}
