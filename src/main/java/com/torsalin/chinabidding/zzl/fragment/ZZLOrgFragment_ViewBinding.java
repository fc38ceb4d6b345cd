/*
 * Extends the base loading fragment binding, whose constructor runs first, and then fills the
 * title bar, member list, hint page and its labels. Nine views get debounced listeners that all
 * forward to the fragment's onClick, and moreMember is the only one that is also a typed field.
 * Each clickable view is kept in a field named after its id so unbind can remove the nine
 * listeners before calling super.unbind(). No target reference is kept, so the fragment's fields
 * are left as they are.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseLoadingFragment_ViewBinding;

public class ZZLOrgFragment_ViewBinding extends BaseLoadingFragment_ViewBinding {
    /**
     * The first field holds moreMember; the other eight hold click-only views that have no field
     * in the fragment.
     */
    private View view2131297416;
    private View view2131296521;
    private View view2131296515;
    private View view2131296520;
    private View view2131296519;
    private View view2131296518;
    private View view2131296522;
    private View view2131296516;
    private View view2131296517;

    /**
     * target is final because each anonymous listener captures it, and those closures are the
     * binding's only path back to the fragment.
     */
    public ZZLOrgFragment_ViewBinding(final ZZLOrgFragment target, View source) {
        super(target, source);
        target.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
        target.rvMemberList = Utils.f(source, 2131297742, "field 'rvMemberList'", RecyclerView.class);
        // Looked up once and reused: the typed moreMember field and the listener both come from
        // this single lookup.
        View view = Utils.findRequiredView(source, 2131297416, "field 'moreMember' and method 'onViewClicked'");
        target.moreMember = Utils.c(view, 2131297416, "field 'moreMember'", TextView.class);
        view2131297416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hint page, its button and its text are bound as fields only, and btnHint gets no
        // listener from this binding.
        target.hintPage = Utils.f(source, 2131296925, "field 'hintPage'", LinearLayout.class);
        target.btnHint = Utils.f(source, 2131296498, "field 'btnHint'", TextView.class);
        target.tvHintText = Utils.f(source, 2131298219, "field 'tvHintText'", TextView.class);
        // The next eight views are click-only and are told apart by the View passed to
        // onClick.
        view = Utils.findRequiredView(source, 2131296521, "method 'onViewClicked'");
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296515, "method 'onViewClicked'");
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296520, "method 'onViewClicked'");
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296519, "method 'onViewClicked'");
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296518, "method 'onViewClicked'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296522, "method 'onViewClicked'");
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296516, "method 'onViewClicked'");
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296517, "method 'onViewClicked'");
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Removes the listeners in attach order and nulls each stored view; the fragment's own view
     * fields are not cleared here.
     */
    @Override
    public void unbind() {
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        // Kept at the end so this subclass has released its views before the base binding runs its
        // own teardown.
        super.unbind();
    }
}
