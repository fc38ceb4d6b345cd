/*
 * Binds the VIP purchase fragment's layout views into its fields and sends taps on seven views to
 * the fragment's single onClick(View). The constructor first lets BaseModelFragment_ViewBinding
 * bind its share, then looks up each view in source by resource id, stores it on the fragment, and
 * attaches a debounced listener where a click is wanted. Every listener passes the tapped view
 * through unchanged, so onClick must branch on that view to tell the seven apart. Four of the
 * clickable views get no fragment field and are held only in this binding's own fields.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.taobao.weex.R;

public class SubVIPBuyFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    /**
     * Each of these seven fields holds a view that received a listener in the constructor;
     * firstClickView to fourthClickView are the only references kept to their views.
     */
    private View backView;
    private View closeView;
    private View firstClickView;
    private View fourthClickView;
    private View invoiceView;
    private View secondClickView;
    private View thirdClickView;

    /**
     * The target's fields are assigned directly from here, so the fragment must declare them
     * non-private for this class to compile.
     */
    public SubVIPBuyFragment_ViewBinding(final SubVIPBuyFragment target, View source) {
        // The base binding runs before anything here, so its fields are already set when this
        // class adds its own.
        super(target, source);
        target.recycler = Utils.f(source, 2131297619, "field 'recycler'", RecyclerView.class);
        target.imgPic = Utils.f(source, 2131296997, "field 'imgPic'", RoundAngleImageView.class);
        target.checkbox = Utils.f(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tv_price = Utils.f(source, 2131298307, "field 'tv_price'", TextView.class);
        target.tvUserName = Utils.f(source, 2131298397, "field 'tvUserName'", TextView.class);
        target.tvVipMessage = Utils.f(source, 2131298411, "field 'tvVipMessage'", TextView.class);
        // findRequiredView throws when source has no view with this id, so a layout without the
        // invoice view fails at construction rather than on the first tap.
        View invoice = Utils.findRequiredView(source, 2131298230, "field 'tv_invoice' and method 'onClick'");
        target.tv_invoice = Utils.c(invoice, 2131298230, "field 'tv_invoice'", TextView.class);
        this.invoiceView = invoice;
        // Debounced, so rapid repeated taps do not each reach onClick; the view passed on is the
        // invoice view itself.
        invoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPromotion = Utils.f(source, 2131298314, "field 'tvPromotion'", TextView.class);
        View back = Utils.findRequiredView(source, 2131298497, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.c(back, 2131298497, "field 'btnBack'", Button.class);
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View close = Utils.findRequiredView(source, 2131296981, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.c(close, 2131296981, "field 'imgClose'", ImageView.class);
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // statebarView is kept as a plain View, with no narrower type and no listener.
        target.statebarView = Utils.findRequiredView(source, 2131297377, "field 'statebarView'");
        // From here on, views are found only to attach listeners; the fragment gets no field for
        // them, and onClick sees them only as its argument.
        View first = Utils.findRequiredView(source, 2131298133, "method 'onClick'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View second = Utils.findRequiredView(source, 2131298104, "method 'onClick'");
        this.secondClickView = second;
        second.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View third = Utils.findRequiredView(source, 2131297142, "method 'onClick'");
        this.thirdClickView = third;
        third.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View fourth = Utils.findRequiredView(source, 2131297309, "method 'onClick'");
        this.fourthClickView = fourth;
        fourth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
