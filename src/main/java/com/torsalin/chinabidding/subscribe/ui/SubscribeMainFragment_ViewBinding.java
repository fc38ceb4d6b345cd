/*
 * Binds the subscribe main fragment's bottom bar and one image view after the base binding runs,
 * and sends debounced taps on that image to the fragment's onClick(View). The image is stored both
 * on the fragment and in experienceView.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.subscribe.widget.BottomBar;

public class SubscribeMainFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View experienceView;

    public SubscribeMainFragment_ViewBinding(final SubscribeMainFragment target, View source) {
        super(target, source);
        target.bottomBar = Utils.f(source, 2131296417, "field 'bottomBar'", BottomBar.class);
        // The listener below calls onClick(v) with v being this same image view, so onClick
        // identifies it by that view.
        View experience = Utils.findRequiredView(source, 2131297141, "field 'ivSubExperience' and method 'onViewClicked'");
        target.ivSubExperience = Utils.c(experience, 2131297141, "field 'ivSubExperience'", ImageView.class);
        this.experienceView = experience;
        experience.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
