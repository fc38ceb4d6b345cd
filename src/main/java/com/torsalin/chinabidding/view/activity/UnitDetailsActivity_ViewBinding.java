/*
 * Binds the unit details layout to UnitDetailsActivity: typed views go straight into the
 * activity's fields, and every clickable view, whether it also has a field or not, forwards its
 * clicks to the activity's onClick through a debouncing listener. The constructor finds each
 * clickable view once, casts it into its field when it has one, keeps it in a local member and
 * attaches the listener, so one lookup serves both uses. unbind reverses this in two passes, first
 * clearing the activity fields and then detaching and dropping every listener, and target tells
 * whether it has already run.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The largest binding here: fifteen activity fields, eight of them also click sources, plus four
 * click-only views. All twelve clickable views share onClick.
 */
public class UnitDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The binding's liveness flag: non-null from construction until the first unbind.
     */
    private UnitDetailsActivity target;
    /**
     * The eight fields from here to viewRemainView mirror views that are also stored in the
     * activity, kept so unbind can reach them after the activity fields are cleared.
     */
    private View selectAdminView;
    private View moreMemberView;
    private View waitTaskView;
    private View orgInfoView;
    private View applyRecordView;
    private View logoutOrgView;
    private View applyAdminView;
    private View viewRemainView;
    /**
     * The four click-only views exist only here; without these fields unbind could not remove
     * their listeners.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;

    /**
     * Binding runs top to bottom, so a missing or mistyped id throws IllegalStateException there
     * and leaves every later field unset.
     */
    public UnitDetailsActivity_ViewBinding(UnitDetailsActivity unitDetailsActivity, View view) {
        this.target = unitDetailsActivity;
        // findRequiredViewAsType looks up by id and casts in one step; failure names this field in
        // the message.
        unitDetailsActivity.recycler = Utils.findRequiredViewAsType(view, 2131297619, "field 'recycler'", RecyclerView.class);
        // The quoted description is used only to build the error message when the id is missing.
        View selectAdminView = Utils.findRequiredView(view, 2131297810, "field 'selectAdmin' and method 'onViewClicked'");
        // castView reuses the view just found, and throws IllegalStateException if it is not a
        // RelativeLayout.
        unitDetailsActivity.selectAdmin = Utils.castView(selectAdminView, 2131297810, "field 'selectAdmin'", RelativeLayout.class);
        this.selectAdminView = selectAdminView;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so one tap triggers one action.
        selectAdminView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Because every clickable view calls the same method, onClick must branch on the
                // passed view's id.
                unitDetailsActivity.onClick(v);
            }
        });
        View moreMemberView = Utils.findRequiredView(view, 2131297416, "field 'moreMember' and method 'onViewClicked'");
        unitDetailsActivity.moreMember = Utils.castView(moreMemberView, 2131297416, "field 'moreMember'", TextView.class);
        this.moreMemberView = moreMemberView;
        moreMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        View waitTaskView = Utils.findRequiredView(view, 2131298491, "field 'waitTask' and method 'onViewClicked'");
        unitDetailsActivity.waitTask = Utils.castView(waitTaskView, 2131298491, "field 'waitTask'", RelativeLayout.class);
        this.waitTaskView = waitTaskView;
        waitTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        // Plain field with no listener, so unbind only has to null it.
        unitDetailsActivity.isMember = Utils.findRequiredViewAsType(view, 2131297028, "field 'isMember'", LinearLayout.class);
        View orgInfoView = Utils.findRequiredView(view, 2131297510, "field 'orgInfo' and method 'onViewClicked'");
        unitDetailsActivity.orgInfo = Utils.castView(orgInfoView, 2131297510, "field 'orgInfo'", RelativeLayout.class);
        this.orgInfoView = orgInfoView;
        orgInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        View applyRecordView = Utils.findRequiredView(view, 2131296367, "field 'applyRecord' and method 'onViewClicked'");
        unitDetailsActivity.applyRecord = Utils.castView(applyRecordView, 2131296367, "field 'applyRecord'", RelativeLayout.class);
        this.applyRecordView = applyRecordView;
        applyRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        // Badge text view bound between click rows; its order relative to the click views matters
        // only for which ids are checked first.
        unitDetailsActivity.waitTaskNumber = Utils.findRequiredViewAsType(view, 2131298492, "field 'waitTaskNumber'", TextView.class);
        View logoutOrgView = Utils.findRequiredView(view, 2131297357, "field 'logoutOrg' and method 'onViewClicked'");
        unitDetailsActivity.logoutOrg = Utils.castView(logoutOrgView, 2131297357, "field 'logoutOrg'", TextView.class);
        this.logoutOrgView = logoutOrgView;
        logoutOrgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        // The activity field keeps its underscore name, so a rename must be made in both places.
        View applyAdminView = Utils.findRequiredView(view, 2131297670, "field 'rl_applyAdmin' and method 'onViewClicked'");
        unitDetailsActivity.rl_applyAdmin = Utils.castView(applyAdminView, 2131297670, "field 'rl_applyAdmin'", RelativeLayout.class);
        this.applyAdminView = applyAdminView;
        applyAdminView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        // SmartRefreshLayout comes from an external refresh library; the layout must inflate that
        // class at this id.
        unitDetailsActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, 2131297850, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View viewRemainView = Utils.findRequiredView(view, 2131297715, "field 'rlViewRemain' and method 'onViewClicked'");
        unitDetailsActivity.rlViewRemain = Utils.castView(viewRemainView, 2131297715, "field 'rlViewRemain'", RelativeLayout.class);
        this.viewRemainView = viewRemainView;
        viewRemainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        // The member and manager containers are only stored, never given listeners.
        unitDetailsActivity.llMember = Utils.findRequiredViewAsType(view, 2131297282, "field 'llMember'", LinearLayout.class);
        unitDetailsActivity.llManager = Utils.findRequiredViewAsType(view, 2131297281, "field 'llManager'", LinearLayout.class);
        unitDetailsActivity.waitTaskNumberRed = Utils.findRequiredViewAsType(view, 2131298493, "field 'waitTaskNumberRed'", TextView.class);
        // From here on the views are click-only: found, kept and given a listener, with no
        // activity field.
        View firstClickView = Utils.findRequiredView(view, 2131297519, "method 'onViewClicked'");
        this.firstClickView = firstClickView;
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        View secondClickView = Utils.findRequiredView(view, 2131297689, "method 'onViewClicked'");
        this.secondClickView = secondClickView;
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        View thirdClickView = Utils.findRequiredView(view, 2131297690, "method 'onViewClicked'");
        this.thirdClickView = thirdClickView;
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
        View fourthClickView = Utils.findRequiredView(view, 2131297691, "method 'onViewClicked'");
        this.fourthClickView = fourthClickView;
        fourthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitDetailsActivity.onClick(v);
            }
        });
    }

    /**
     * Example: after the first call sets target to null, a second call skips the block and reaches
     * the throw.
     */
    @Override
    public void unbind() {
        UnitDetailsActivity unitDetailsActivity = this.target;
        if (unitDetailsActivity != null) {
            // Cleared before any other step, so a repeated call fails even if something below
            // throws.
            this.target = null;
            // All fifteen activity fields are nulled so the activity holds no views after its
            // layout is gone.
            unitDetailsActivity.recycler = null;
            unitDetailsActivity.selectAdmin = null;
            unitDetailsActivity.moreMember = null;
            unitDetailsActivity.waitTask = null;
            unitDetailsActivity.isMember = null;
            unitDetailsActivity.orgInfo = null;
            unitDetailsActivity.applyRecord = null;
            unitDetailsActivity.waitTaskNumber = null;
            unitDetailsActivity.logoutOrg = null;
            unitDetailsActivity.rl_applyAdmin = null;
            unitDetailsActivity.smartRefreshLayout = null;
            unitDetailsActivity.rlViewRemain = null;
            unitDetailsActivity.llMember = null;
            unitDetailsActivity.llManager = null;
            unitDetailsActivity.waitTaskNumberRed = null;
            // Each anonymous listener captures the activity; removing it from the view breaks that
            // reference before the view itself is dropped.
            this.selectAdminView.setOnClickListener(null);
            this.selectAdminView = null;
            this.moreMemberView.setOnClickListener(null);
            this.moreMemberView = null;
            this.waitTaskView.setOnClickListener(null);
            this.waitTaskView = null;
            this.orgInfoView.setOnClickListener(null);
            this.orgInfoView = null;
            this.applyRecordView.setOnClickListener(null);
            this.applyRecordView = null;
            this.logoutOrgView.setOnClickListener(null);
            this.logoutOrgView = null;
            this.applyAdminView.setOnClickListener(null);
            this.applyAdminView = null;
            this.viewRemainView.setOnClickListener(null);
            this.viewRemainView = null;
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
        // Thrown on any second unbind because target was nulled by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
