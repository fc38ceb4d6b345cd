/*
 * Connects a MoreAreaDialog to its inflated layout. It stores the target, fills the recycler field
 * and routes the reset and confirm buttons to the dialog's single onClick handler. Both listeners
 * pass the tapped view through, so onClick must compare ids to tell reset from confirm.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class MoreAreaDialog_ViewBinding implements Unbinder {
    private MoreAreaDialog target;
    private View firstClickView;

    private View secondClickView;

    public MoreAreaDialog_ViewBinding(final MoreAreaDialog target, View view) {
        this.target = target;

        target.recycler = Utils.f(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // findRequiredView throws if the id is absent, so the layout must contain both buttons or
        // construction fails.
        firstClickView = Utils.findRequiredView(view, R.id.tvReset, "method 'onClick'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.tvConfirm, "method 'onClick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
