/*
 * Binds the certificate distribution screen: a member list, a search view, a note label, an error
 * layout and a completion button whose clicks go to the activity's onClick. The button is looked
 * up once, cast into target.completion and then given the debounced listener. Because of this, the
 * field and the click source are the same view.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;

// 证书下发
public class CertDistributionActivity_ViewBinding implements Unbinder {
    private CertDistributionActivity target;

    private View clickedView;

    public CertDistributionActivity_ViewBinding(final CertDistributionActivity target, View source) {
        this.target = target;

        target.rvMemberList = Utils.findRequiredViewAsType(source, 2131297742, "field 'rvMemberList'", RecyclerView.class);
        target.svSearch = Utils.findRequiredViewAsType(source, 2131297902, "field 'svSearch'", SearchView.class);
        View view;
        view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClick'");
        // castView throws if the view is not an AppCompatButton, and it does so before any
        // listener is attached.
        target.completion = Utils.castView(view, 2131296655, "field 'completion'", AppCompatButton.class);
        clickedView = view;
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, 2131298053, "field 'tvNote'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    }
}
