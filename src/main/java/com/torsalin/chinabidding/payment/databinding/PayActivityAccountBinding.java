/*
 * Connects the pay_activity_account layout, whose root is a RelativeLayout, to fourteen typed
 * child-view fields of several widget classes. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up every required id in a fixed order and passes
 * the results to the private constructor. If any lookup returns null, bind throws naming that id
 * instead of returning a binding, so a returned instance never holds a null field.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

public final class PayActivityAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is assigned once in the constructor and read directly by callers; the set
     * of fields mirrors the ids checked in bind.
     */
    @NonNull
    public final ImageView accountTips;

    @NonNull
    public final LinearLayout btnAllConsume;

    @NonNull
    public final LinearLayout btnAllConsumeBottom;

    @NonNull
    public final LinearLayout btnAllRecharge;

    @NonNull
    public final LinearLayout btnAllRechargeBottom;

    @NonNull
    public final RelativeLayout btnBalanceDetail;

    @NonNull
    public final MediumBoldTextView btnInvoice;

    @NonNull
    public final LinearLayout llBalance;

    @NonNull
    public final ProgressBar pbShowLoad;

    @NonNull
    public final GXTitleBar titleBar;

    @NonNull
    public final MediumBoldTextView tvBalance;

    @NonNull
    public final TextView tvConsume;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order must match the argument order in bind's constructor call, because
     * several parameters share the LinearLayout or TextView type and a swap would still compile.
     */
    private PayActivityAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView accountTips, @NonNull LinearLayout btnAllConsume,
            @NonNull LinearLayout btnAllConsumeBottom, @NonNull LinearLayout btnAllRecharge,
            @NonNull LinearLayout btnAllRechargeBottom,
            @NonNull RelativeLayout btnBalanceDetail, @NonNull MediumBoldTextView btnInvoice,
            @NonNull LinearLayout llBalance, @NonNull ProgressBar pbShowLoad,
            @NonNull GXTitleBar titleBar, @NonNull MediumBoldTextView tvBalance,
            @NonNull TextView tvConsume, @NonNull TextView tvRecharge, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.accountTips = accountTips;
        this.btnAllConsume = btnAllConsume;
        this.btnAllConsumeBottom = btnAllConsumeBottom;
        this.btnAllRecharge = btnAllRecharge;
        this.btnAllRechargeBottom = btnAllRechargeBottom;
        this.btnBalanceDetail = btnBalanceDetail;
        this.btnInvoice = btnInvoice;
        this.llBalance = llBalance;
        this.pbShowLoad = pbShowLoad;
        this.titleBar = titleBar;
        this.tvBalance = tvBalance;
        this.tvConsume = tvConsume;
        this.tvRecharge = tvRecharge;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params, while false keeps inflate returning the layout
        // root rather than parent, so bind gets the view it expects.
        View root = inflater.inflate(R.layout.pay_activity_account, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayActivityAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the id that
        // failed; for example, if btn_all_consume and tv_title are both missing, the block stops
        // at btn_all_consume and only that one is reported.
        missingId: {
            id = R.id.account_tips;
            // findChildViewById returns null when no view under rootView has the id; its generic
            // result is cast to the declared type, so a view of another class under this id throws
            // ClassCastException rather than breaking out.
            ImageView accountTips = ViewBindings.findChildViewById(rootView, id);
            if (accountTips == null) {
                break missingId;
            }

            id = R.id.btn_all_consume;
            LinearLayout btnAllConsume = ViewBindings.findChildViewById(rootView, id);
            if (btnAllConsume == null) {
                break missingId;
            }

            id = R.id.btn_all_consume_bottom;
            LinearLayout btnAllConsumeBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnAllConsumeBottom == null) {
                break missingId;
            }

            id = R.id.btn_all_recharge;
            LinearLayout btnAllRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnAllRecharge == null) {
                break missingId;
            }

            id = R.id.btn_all_recharge_bottom;
            LinearLayout btnAllRechargeBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnAllRechargeBottom == null) {
                break missingId;
            }

            id = R.id.btn_balance_detail;
            RelativeLayout btnBalanceDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnBalanceDetail == null) {
                break missingId;
            }

            id = R.id.btn_invoice;
            MediumBoldTextView btnInvoice = ViewBindings.findChildViewById(rootView, id);
            if (btnInvoice == null) {
                break missingId;
            }

            id = R.id.ll_balance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.pb_show_load;
            ProgressBar pbShowLoad = ViewBindings.findChildViewById(rootView, id);
            if (pbShowLoad == null) {
                break missingId;
            }

            // titleBar and the later tvBalance use project widget classes, so the layout must
            // declare those exact classes for these ids for the casts to pass.
            id = R.id.title_bar;
            GXTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            MediumBoldTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_consume;
            TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
            if (tvConsume == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be the RelativeLayout root of this layout; any other view type fails
            // this cast even after every lookup succeeds.
            return new PayActivityAccountBinding((RelativeLayout) rootView, accountTips,
                    btnAllConsume, btnAllConsumeBottom, btnAllRecharge, btnAllRechargeBottom,
                    btnBalanceDetail, btnInvoice, llBalance, pbShowLoad, titleBar, tvBalance,
                    tvConsume, tvRecharge, tvTitle);
        }
        // Reached only through a break, so id is the first missing one; getResourceName turns it
        // into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
