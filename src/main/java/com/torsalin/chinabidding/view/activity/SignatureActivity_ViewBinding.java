/*
 * Binds the signature screen's layout to SignatureActivity, filling its fields with the pen pad,
 * stroke-width radio buttons, colour swatches and action views, and sending five views' clicks to
 * the activity's onClick. Five views serve both as a field and as a click source: each is found
 * once, cast into the field and then given a listener. The constructor performs every lookup
 * before returning, and unbind later clears the twelve fields and the five listeners; target is
 * null once that has happened.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.taobao.weex.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;
    /**
     * The five views below are held for listener removal in unbind; each is also stored in a typed
     * activity field.
     */
    private View cancelView;
    private View keepView;
    private View closeView;
    private View blackView;
    private View blueView;

    /**
     * Fails with IllegalStateException at the first id that is missing or of the wrong view type,
     * leaving later fields unset.
     */
    public SignatureActivity_ViewBinding(SignatureActivity signatureActivity, View view) {
        this.target = signatureActivity;
        // This id comes from the imported library R class rather than a numeric literal; either
        // way it must exist in the inflated layout.
        View cancelView = Utils.findRequiredView(view, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        // castView reuses the view just found instead of looking it up again and throws
        // IllegalStateException if it is not a TextView.
        signatureActivity.cancel = Utils.castView(cancelView, R.id.cancel, "field 'cancel'", TextView.class);
        this.cancelView = cancelView;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five click views reach this one method, which must tell them apart by the
                // passed view.
                signatureActivity.onClick(v);
            }
        });
        View keepView = Utils.findRequiredView(view, 2131297157, "field 'keep' and method 'onViewClicked'");
        signatureActivity.keep = Utils.castView(keepView, 2131297157, "field 'keep'", TextView.class);
        this.keepView = keepView;
        keepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signatureActivity.onClick(v);
            }
        });
        // SignaturePad comes from an external drawing library; the layout must contain that class
        // at this id.
        signatureActivity.signaturePad = Utils.findRequiredViewAsType(view, 2131297838, "field 'signaturePad'", SignaturePad.class);
        signatureActivity.fine = Utils.findRequiredViewAsType(view, 2131296871, "field 'fine'", RadioButton.class);
        signatureActivity.crude = Utils.findRequiredViewAsType(view, 2131296674, "field 'crude'", RadioButton.class);
        // Like cancel, this id is resolved through the imported R class.
        View closeView = Utils.findRequiredView(view, R.id.close, "field 'close' and method 'onViewClicked'");
        signatureActivity.close = Utils.castView(closeView, R.id.close, "field 'close'", ImageView.class);
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signatureActivity.onClick(v);
            }
        });
        View blackView = Utils.findRequiredView(view, 2131296411, "field 'black' and method 'onViewClicked'");
        signatureActivity.black = Utils.castView(blackView, 2131296411, "field 'black'", ImageView.class);
        this.blackView = blackView;
        blackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signatureActivity.onClick(v);
            }
        });
        View blueView = Utils.findRequiredView(view, 2131296413, "field 'blue' and method 'onViewClicked'");
        signatureActivity.blue = Utils.castView(blueView, 2131296413, "field 'blue'", ImageView.class);
        this.blueView = blueView;
        blueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                signatureActivity.onClick(v);
            }
        });
        // Plain lookups after the click views; order only matters in that an earlier missing id
        // stops these from running.
        signatureActivity.radioGroup = Utils.findRequiredViewAsType(view, 2131297606, "field 'radioGroup'", RadioGroup.class);
        signatureActivity.layout = Utils.findRequiredViewAsType(view, 2131297164, "field 'layout'", LinearLayout.class);
        signatureActivity.rlSign = Utils.findRequiredViewAsType(view, 2131297707, "field 'rlSign'", RelativeLayout.class);
        signatureActivity.tvHint = Utils.findRequiredViewAsType(view, 2131298218, "field 'tvHint'", TextView.class);
    }

    /**
     * Clears fields before listeners; the activity's fields are nulled in the same order they were
     * bound.
     */
    @Override
    public void unbind() {
        SignatureActivity signatureActivity = this.target;
        // Null target means a previous unbind already ran, which leads to the throw below.
        if (signatureActivity != null) {
            this.target = null;
            signatureActivity.cancel = null;
            signatureActivity.keep = null;
            signatureActivity.signaturePad = null;
            signatureActivity.fine = null;
            signatureActivity.crude = null;
            signatureActivity.close = null;
            signatureActivity.black = null;
            signatureActivity.blue = null;
            signatureActivity.radioGroup = null;
            signatureActivity.layout = null;
            signatureActivity.rlSign = null;
            signatureActivity.tvHint = null;
            // Removing each listener drops the reference the anonymous class holds to the
            // activity.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.keepView.setOnClickListener(null);
            this.keepView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.blackView.setOnClickListener(null);
            this.blackView = null;
            this.blueView.setOnClickListener(null);
            this.blueView = null;
            return;
        }
        // Any repeated call reaches here, since target stays null after the first unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
