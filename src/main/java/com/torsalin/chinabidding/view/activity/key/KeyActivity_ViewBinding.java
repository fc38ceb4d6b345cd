/*
 * Binds the key screen's single EditText into editKey, and throws if the layout has no view with
 * that id or the view is not an EditText.
 */
package com.torsalin.chinabidding.view.activity.key;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KeyActivity_ViewBinding implements Unbinder {
    private KeyActivity target;

    public KeyActivity_ViewBinding(KeyActivity target, View source) {
        this.target = target;

        target.editKey = Utils.findRequiredViewAsType(source, 2131296794, "field 'editKey'", EditText.class);
    }
}
