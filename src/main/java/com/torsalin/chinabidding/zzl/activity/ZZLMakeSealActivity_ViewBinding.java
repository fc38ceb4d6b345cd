package com.torsalin.chinabidding.zzl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;

/**
 * Binds the seal type spinner and the seal preview of ZZLMakeSealActivity, plus the apply button.
 */
public class ZZLMakeSealActivity_ViewBinding implements Unbinder {
    private ZZLMakeSealActivity target;

    private View view2131296366;

    public ZZLMakeSealActivity_ViewBinding(final ZZLMakeSealActivity target, View source) {
        this.target = target;

        View view;
        target.sealType = Utils.f(source, 2131297782, "field 'sealType'", NiceSpinner.class);
        target.ivSealPreview = Utils.f(source, 2131297131, "field 'ivSealPreview'", PersonalSealView.class);
        // Throws if the id is missing from the layout. The activity sets this view's click
        // listener itself in initView; the view is stored so unbind can remove it.
        view = Utils.findRequiredView(source, 2131296366, "method 'onViewClicked'");
        view2131296366 = view;
    }

    @Override
    public void unbind() {
        ZZLMakeSealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sealType = null;
        target.ivSealPreview = null;

        view2131296366.setOnClickListener(null);
        view2131296366 = null;
    }
}
