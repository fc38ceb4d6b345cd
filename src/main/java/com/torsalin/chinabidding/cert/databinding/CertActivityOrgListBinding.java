/*
 * Binds the organization certificate list layout: apply and buy buttons plus a loading list.
 * Lookups run btn_apply, btn_buy, then recycler_view, and the first one missing aborts with a
 * NullPointerException naming it. The root LinearLayout is stored twice, privately as rootView_
 * for getRoot and publicly as rootView, and both refer to the same object.
 */
package com.torsalin.chinabidding.cert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;

/**
 * 机构证书列表页面
 */
public final class CertActivityOrgListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final TextView btnApply;
    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final LoadingRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes the root twice; bind supplies one view for both parameters.
     */
    private CertActivityOrgListBinding(@NonNull LinearLayout rootView_, @NonNull TextView btnApply,
            @NonNull TextView btnBuy, @NonNull LoadingRecyclerView recyclerView,
            @NonNull LinearLayout rootView) {
        this.rootView_ = rootView_;
        this.btnApply = btnApply;
        this.btnBuy = btnBuy;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static CertActivityOrgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertActivityOrgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied only after inflation, so bind gets the layout root itself;
        // with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.cert_activity_org_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertActivityOrgListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Recording each ID before its lookup lets a break report exactly which view was absent,
        // e.g. a layout lacking btn_buy fails with that name even though btn_apply was found.
        missingId: {
            id = R.id.btn_apply;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_buy;
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup is needed for the second root reference; it is the passed view cast once
            // more.
            LinearLayout rootView2 = (LinearLayout) rootView;

            return new CertActivityOrgListBinding((LinearLayout) rootView, btnApply, btnBuy,
                    recyclerView, rootView2);
        }
        // Reached only through a break above, when id holds the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
