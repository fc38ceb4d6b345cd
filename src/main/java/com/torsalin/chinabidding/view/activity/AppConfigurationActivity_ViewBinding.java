/*
 * Binds the configuration screen's URL input and one text view by id, and clears both activity
 * fields in unbind(). No listeners are attached, so unbinding only nulls references.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppConfigurationActivity_ViewBinding implements Unbinder {
    private AppConfigurationActivity target;

    public AppConfigurationActivity_ViewBinding(AppConfigurationActivity target, View source) {
        this.target = target;
        // The activity reads the URL through etHttpUrl, which stays valid only until unbind()
        // nulls it.
        target.etHttpUrl = Utils.f(source, 2131296836, "field 'etHttpUrl'", EditText.class);
        target.tvEgg = Utils.f(source, 2131298196, "field 'tvEgg'", TextView.class);
    }

    @Override
    public void unbind() {
        AppConfigurationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a second unbind() into an IllegalStateException.
        this.target = null;
        target.etHttpUrl = null;
        target.tvEgg = null;
    }
}
