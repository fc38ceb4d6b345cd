/*
 * Wires the settings screen's layout to SettingActivity by looking up each view by resource id,
 * storing two typed views in the activity's fields and routing nine more views' clicks to the
 * activity's onViewClicked. The constructor does all the lookups and listener setup in one pass,
 * so the activity's fields are usable as soon as it returns. unbind reverses that work: it clears
 * the activity fields, detaches every listener and drops the held views. The target field is the
 * shared state between the two methods and marks whether the binding is still live.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the nine click-only views between construction and unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a second
     * call.
     */
    private SettingActivity target;
    /**
     * Click-only views are kept here rather than in the activity so unbind can later remove their
     * listeners.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;
    private View fifthClickView;
    private View sixthClickView;
    private View seventhClickView;
    private View eighthClickView;
    private View ninthClickView;

    /**
     * Any id missing from the given view tree makes the Utils lookups throw IllegalStateException,
     * so construction fails before any later binding runs.
     */
    public SettingActivity_ViewBinding(SettingActivity settingActivity, View view) {
        this.target = settingActivity;
        // Finds the view and casts it to the requested type; a view of another type also fails
        // with IllegalStateException naming this field.
        settingActivity.tvVersion = Utils.findRequiredViewAsType(view, 2131298406, "field 'tvVersion'", TextView.class);
        settingActivity.scPush = Utils.findRequiredViewAsType(view, 2131297762, "field 'scPush'", SwitchCompat.class);
        // The quoted text is used only in the error message if this id is not found.
        View firstClickView = Utils.findRequiredView(view, 2131297704, "method 'onViewClicked'");
        this.firstClickView = firstClickView;
        // The debouncing listener drops a click that arrives while a previous click is still
        // pending, which stops a double tap from opening a screen twice.
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the nine views calls the same method, so onViewClicked has to
                // branch on the passed view's id.
                settingActivity.onViewClicked(v);
            }
        });
        View secondClickView = Utils.findRequiredView(view, 2131297669, "method 'onViewClicked'");
        this.secondClickView = secondClickView;
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View thirdClickView = Utils.findRequiredView(view, 2131297714, "method 'onViewClicked'");
        this.thirdClickView = thirdClickView;
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View fourthClickView = Utils.findRequiredView(view, 2131297687, "method 'onViewClicked'");
        this.fourthClickView = fourthClickView;
        fourthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View fifthClickView = Utils.findRequiredView(view, 2131297678, "method 'onViewClicked'");
        this.fifthClickView = fifthClickView;
        fifthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View sixthClickView = Utils.findRequiredView(view, 2131297706, "method 'onViewClicked'");
        this.sixthClickView = sixthClickView;
        sixthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View seventhClickView = Utils.findRequiredView(view, 2131297684, "method 'onViewClicked'");
        this.seventhClickView = seventhClickView;
        seventhClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View eighthClickView = Utils.findRequiredView(view, 2131297682, "method 'onViewClicked'");
        this.eighthClickView = eighthClickView;
        eighthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
        View ninthClickView = Utils.findRequiredView(view, 2131297712, "method 'onViewClicked'");
        this.ninthClickView = ninthClickView;
        ninthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingActivity.onViewClicked(v);
            }
        });
    }

    /**
     * Clears everything the constructor set, in one call, so nothing keeps the activity reachable
     * after its view is gone.
     */
    @Override
    public void unbind() {
        SettingActivity settingActivity = this.target;
        if (settingActivity != null) {
            // Cleared first, so a repeated call takes the throw branch even if a later step here
            // fails.
            this.target = null;
            settingActivity.tvVersion = null;
            settingActivity.scPush = null;
            // Removing the listener matters because it captures the activity; merely nulling the
            // field would leave the view holding it.
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
            this.thirdClickView.setOnClickListener(null);
            this.thirdClickView = null;
            this.fourthClickView.setOnClickListener(null);
            this.fourthClickView = null;
            this.fifthClickView.setOnClickListener(null);
            this.fifthClickView = null;
            this.sixthClickView.setOnClickListener(null);
            this.sixthClickView = null;
            this.seventhClickView.setOnClickListener(null);
            this.seventhClickView = null;
            this.eighthClickView.setOnClickListener(null);
            this.eighthClickView = null;
            this.ninthClickView.setOnClickListener(null);
            this.ninthClickView = null;
            return;
        }
        // Reached only when target is already null, that is, on any call after the first
        // successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
