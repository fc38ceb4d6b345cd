/*
 * Looks up a title bar and a RecyclerView by id, stores them in ThirdBindActivity's fields and
 * clears them in unbind; nothing here handles clicks.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    private ThirdBindActivity target;

    /**
     * Either lookup throws IllegalStateException if its id is missing or the view has another
     * type.
     */
    public ThirdBindActivity_ViewBinding(ThirdBindActivity thirdBindActivity, View view) {
        this.target = thirdBindActivity;
        thirdBindActivity.mTitleBar = Utils.findRequiredViewAsType(view, 2131297376, "field 'mTitleBar'", TitleBar.class);
        thirdBindActivity.mRecycler = Utils.findRequiredViewAsType(view, 2131297619, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Null target means unbind already ran, which makes this call throw below.
        ThirdBindActivity thirdBindActivity = this.target;
        if (thirdBindActivity != null) {
            this.target = null;
            thirdBindActivity.mTitleBar = null;
            thirdBindActivity.mRecycler = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
