/*
 * Binds the reissue screen's views into its activity's fields and sends one view's clicks to the
 * activity's onClick handler. The constructor does all the work, so it must run after the layout
 * has been inflated into source. Each lookup throws if its id is missing or the view has another
 * type, and any fields assigned before that stay set.
 */
package com.torsalin.chinabidding.view.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

// 补办证书
public class BuyReissueActivity_ViewBinding implements Unbinder {
    private BuyReissueActivity target;

    private View clickedView;

    /**
     * target is final because the anonymous listener below captures it and calls it on each click
     * that gets through.
     */
    public BuyReissueActivity_ViewBinding(final BuyReissueActivity target, View source) {
        this.target = target;

        target.certPrice = Utils.findRequiredViewAsType(source, 2131296613, "field 'certPrice'", TextView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, 2131296992, "field 'img_logo'", ImageView.class);
        target.tv_ca_name = Utils.findRequiredViewAsType(source, 2131298140, "field 'tv_ca_name'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, 2131298218, "field 'tv_hint'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, 2131298307, "field 'tv_price'", TextView.class);
        target.ivCertType = Utils.findRequiredViewAsType(source, 2131297081, "field 'ivCertType'", ImageView.class);
        // This view gets no activity field, and only its listener refers to it; onClick receives
        // this same view as its argument.
        clickedView = Utils.findRequiredView(source, 2131297540, "method 'onViewClicked'");
        // Debouncing drops repeat clicks that arrive before the previous one is handled, so a
        // double tap does not run onClick twice.
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
