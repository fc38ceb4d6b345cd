/*
 * Binds the profile fragment's title bar, avatar image, user name and VIP text, and attaches
 * debounced click listeners to nine views that all forward to the fragment's onClick(View).
 * Construction runs the base binding first, then visits the views in a fixed order; each
 * findRequiredView lookup throws if the layout lacks that id, so a missing view stops binding
 * before any later listener is set. The avatar and service views are also stored on the fragment;
 * the other seven exist only in this binding's fields. Because every listener calls the same
 * method with the tapped view, onClick must branch on that view.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

/**
 * Holds the nine clicked views so they stay reachable after the constructor returns.
 */
public class MeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View avatarView;
    private View serviceView;
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;
    private View fifthClickView;
    private View sixthClickView;
    private View seventhClickView;

    /**
     * The fragment's fields are assigned directly, so they must not be private.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        super(target, source);
        target.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
        // Here imgPic is both a stored field and a click source; the same view object gets the
        // listener.
        View avatar = Utils.findRequiredView(source, 2131296997, "field 'imgPic' and method 'onClick'");
        target.imgPic = Utils.c(avatar, 2131296997, "field 'imgPic'", RoundAngleImageView.class);
        this.avatarView = avatar;
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUserName = Utils.f(source, 2131298397, "field 'tvUserName'", TextView.class);
        target.tvVipMessage = Utils.f(source, 2131298411, "field 'tvVipMessage'", TextView.class);
        // tvService follows the same pattern as the avatar: it is stored on the fragment and also
        // forwards taps.
        View service = Utils.findRequiredView(source, 2131298359, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.c(service, 2131298359, "field 'tvService'", TextView.class);
        this.serviceView = service;
        service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Seven click-only views start here; no fragment field receives them, so onClick can
        // recognise them only through its v argument.
        View first = Utils.findRequiredView(source, 2131298410, "method 'onClick'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View second = Utils.findRequiredView(source, 2131298344, "method 'onClick'");
        this.secondClickView = second;
        second.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View third = Utils.findRequiredView(source, 2131298277, "method 'onClick'");
        this.thirdClickView = third;
        third.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View fourth = Utils.findRequiredView(source, 2131298160, "method 'onClick'");
        this.fourthClickView = fourth;
        fourth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View fifth = Utils.findRequiredView(source, 2131298220, "method 'onClick'");
        this.fifthClickView = fifth;
        fifth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View sixth = Utils.findRequiredView(source, 2131298229, "method 'onClick'");
        this.sixthClickView = sixth;
        sixth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last listener is set here; if any earlier lookup threw, none of the views after it
        // get a listener.
        View seventh = Utils.findRequiredView(source, 2131298327, "method 'onClick'");
        this.seventhClickView = seventh;
        seventh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
