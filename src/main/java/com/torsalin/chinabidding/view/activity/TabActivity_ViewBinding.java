/*
 * Wires the tab host layout to TabActivity: three typed views and the org tab are stored in its
 * fields, and the org tab plus four other views forward their clicks to the activity's
 * onViewClicked. The constructor looks up every view and attaches a debouncing listener to each
 * clickable one, so the activity receives all five clicks through one method. unbind clears the
 * four fields and detaches all five listeners once; target being null marks that it already ran.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;

/**
 * Between construction and unbind this object holds the only references to the four click-only
 * views.
 */
public class TabActivity_ViewBinding implements Unbinder {
    private TabActivity target;
    /**
     * The org tab is both an activity field and a click source, so it is held here as well for
     * listener removal.
     */
    private View tabOrgView;
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;

    /**
     * The first missing or mistyped id aborts with IllegalStateException and the remaining views
     * stay unbound.
     */
    public TabActivity_ViewBinding(TabActivity tabActivity, View view) {
        this.target = tabActivity;
        tabActivity.llTabsContainer = Utils.findRequiredViewAsType(view, 2131297326, "field 'llTabsContainer'", LinearLayout.class);
        // The unread count view must be the app's MediumBoldTextView for the cast to pass.
        tabActivity.tvUnreadNum = Utils.findRequiredViewAsType(view, 2131298392, "field 'tvUnreadNum'", MediumBoldTextView.class);
        tabActivity.scanView = Utils.findRequiredViewAsType(view, 2131297766, "field 'scanView'", RelativeLayout.class);
        // One lookup serves both uses: the result is cast into tabOrg and then receives the
        // listener.
        View tabOrgView = Utils.findRequiredView(view, 2131297710, "field 'tabOrg' and method 'onViewClicked'");
        tabActivity.tabOrg = Utils.castView(tabOrgView, 2131297710, "field 'tabOrg'", RelativeLayout.class);
        this.tabOrgView = tabOrgView;
        tabOrgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method, so onViewClicked must branch on the
                // view's id to know which tab was hit.
                tabActivity.onViewClicked(v);
            }
        });
        // The quoted text only appears in the error message if this id is missing.
        View firstClickView = Utils.findRequiredView(view, 2131297921, "method 'onViewClicked'");
        this.firstClickView = firstClickView;
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tabActivity.onViewClicked(v);
            }
        });
        View secondClickView = Utils.findRequiredView(view, 2131297925, "method 'onViewClicked'");
        this.secondClickView = secondClickView;
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tabActivity.onViewClicked(v);
            }
        });
        View thirdClickView = Utils.findRequiredView(view, 2131297923, "method 'onViewClicked'");
        this.thirdClickView = thirdClickView;
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tabActivity.onViewClicked(v);
            }
        });
        View fourthClickView = Utils.findRequiredView(view, 2131297924, "method 'onViewClicked'");
        this.fourthClickView = fourthClickView;
        fourthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tabActivity.onViewClicked(v);
            }
        });
    }

    /**
     * Leaves the activity without bound views; using its fields afterwards gives null.
     */
    @Override
    public void unbind() {
        TabActivity tabActivity = this.target;
        // target is non-null only before the first unbind, so this branch runs at most once.
        if (tabActivity != null) {
            this.target = null;
            tabActivity.llTabsContainer = null;
            tabActivity.tvUnreadNum = null;
            tabActivity.scanView = null;
            tabActivity.tabOrg = null;
            // Listeners are removed before the references are dropped so the views no longer call
            // into the activity.
            this.tabOrgView.setOnClickListener(null);
            this.tabOrgView = null;
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
            this.thirdClickView.setOnClickListener(null);
            this.thirdClickView = null;
            this.fourthClickView.setOnClickListener(null);
            this.fourthClickView = null;
            return;
        }
        // Reached on any repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
