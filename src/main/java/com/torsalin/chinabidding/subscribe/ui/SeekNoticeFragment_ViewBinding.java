/*
 * Reuses the list-screen binding for the shared list views, then adds the etInput text field. A
 * SeekNoticeFragment's layout must therefore hold the base list ids plus etInput.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;

public class SeekNoticeFragment_ViewBinding extends BaseSubListFragment_ViewBinding {
    public SeekNoticeFragment_ViewBinding(SeekNoticeFragment fragment, View view) {
        super(fragment, view);
        fragment.etInput = Utils.f(view, R.id.etInput, "field 'etInput'", EditText.class);
    }
}
