/*
 * Binds the unit manager layout to UnitManagerActivity: the unit's logo, name and code plus two
 * clickable rows are stored in its fields, and those two rows and three more views forward their
 * clicks to the activity's onClick. Each clickable view is found once, kept in this binding, and
 * given a debouncing listener, so unbind can later detach them all. unbind first clears the five
 * activity fields, then removes and drops the five listeners, with target marking whether it has
 * already run.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;

/**
 * Holds the target activity and the five click sources until unbind.
 */
public class UnitManagerActivity_ViewBinding implements Unbinder {
    private UnitManagerActivity target;
    /**
     * These two views are also stored in the activity's fields, but unbind clears those first, so
     * they are kept here for listener removal.
     */
    private View orgLegalInfoView;
    private View orgManagerView;
    /**
     * The three click-only views have no activity field and are reachable only through these
     * references.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;

    /**
     * The first id that is missing or of the wrong view type throws IllegalStateException and
     * leaves later views unbound.
     */
    public UnitManagerActivity_ViewBinding(UnitManagerActivity unitManagerActivity, View view) {
        this.target = unitManagerActivity;
        // The logo must be the app's RoundAngleImageView, and the name and code views its
        // MediumBoldTextView, for the casts to pass.
        unitManagerActivity.ivUnitLogo = Utils.findRequiredViewAsType(view, 2131297148, "field 'ivUnitLogo'", RoundAngleImageView.class);
        unitManagerActivity.tvUnitName = Utils.findRequiredViewAsType(view, 2131298391, "field 'tvUnitName'", MediumBoldTextView.class);
        unitManagerActivity.tvUnitCode = Utils.findRequiredViewAsType(view, 2131298389, "field 'tvUnitCode'", MediumBoldTextView.class);
        // One lookup is cast into rlOrgLegalInfo and then receives the listener, so the field and
        // the click source are the same view.
        View orgLegalInfoView = Utils.findRequiredView(view, 2131297695, "field 'rlOrgLegalInfo' and method 'onViewClicked'");
        unitManagerActivity.rlOrgLegalInfo = Utils.castView(orgLegalInfoView, 2131297695, "field 'rlOrgLegalInfo'", RelativeLayout.class);
        this.orgLegalInfoView = orgLegalInfoView;
        // The debouncing listener drops a click arriving before the previous one has been handled,
        // avoiding double actions.
        orgLegalInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitManagerActivity.onClick(v);
            }
        });
        // Same pattern as the legal info row: cast into the activity field, then given the shared
        // listener.
        View orgManagerView = Utils.findRequiredView(view, 2131297698, "field 'rlOrgManager' and method 'onViewClicked'");
        unitManagerActivity.rlOrgManager = Utils.castView(orgManagerView, 2131297698, "field 'rlOrgManager'", RelativeLayout.class);
        this.orgManagerView = orgManagerView;
        orgManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitManagerActivity.onClick(v);
            }
        });
        // The three click-only rows are held only by this binding. Their ids are adjacent to the
        // field-backed rows, and onClick must distinguish all five.
        View firstClickView = Utils.findRequiredView(view, 2131297697, "method 'onViewClicked'");
        this.firstClickView = firstClickView;
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitManagerActivity.onClick(v);
            }
        });
        View secondClickView = Utils.findRequiredView(view, 2131297696, "method 'onViewClicked'");
        this.secondClickView = secondClickView;
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitManagerActivity.onClick(v);
            }
        });
        View thirdClickView = Utils.findRequiredView(view, 2131297694, "method 'onViewClicked'");
        this.thirdClickView = thirdClickView;
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                unitManagerActivity.onClick(v);
            }
        });
    }

    /**
     * After this call the activity's view fields are null and none of the views call back into it.
     */
    @Override
    public void unbind() {
        UnitManagerActivity unitManagerActivity = this.target;
        if (unitManagerActivity != null) {
            this.target = null;
            unitManagerActivity.ivUnitLogo = null;
            unitManagerActivity.tvUnitName = null;
            unitManagerActivity.tvUnitCode = null;
            unitManagerActivity.rlOrgLegalInfo = null;
            unitManagerActivity.rlOrgManager = null;
            // Removing the listener breaks the reference the anonymous class holds to the
            // activity.
            this.orgLegalInfoView.setOnClickListener(null);
            this.orgLegalInfoView = null;
            this.orgManagerView.setOnClickListener(null);
            this.orgManagerView = null;
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
            this.thirdClickView.setOnClickListener(null);
            this.thirdClickView = null;
            return;
        }
        // Reached on any call after the first, since target is null from then on.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
