/*
 * Binds the personal certificate list layout, which differs from the organization list by having
 * only a buy button and no apply button. Lookups run btn_buy then recycler_view, and the first one
 * missing aborts with a NullPointerException naming it. As in the organization list, the root
 * LinearLayout is kept both as the private rootView_ returned by getRoot and as the public
 * rootView.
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
 * 个人证书列表页面
 */
public final class CertActivityPersonListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final LoadingRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;

    private CertActivityPersonListBinding(@NonNull LinearLayout rootView_, @NonNull TextView btnBuy,
            @NonNull LoadingRecyclerView recyclerView, @NonNull LinearLayout rootView) {
        this.rootView_ = rootView_;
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
    public static CertActivityPersonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached and the root element's own
        // layout params have no parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertActivityPersonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cert_activity_person_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertActivityPersonListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each branch that breaks keeps id at the view that failed, e.g. a missing recycler_view
        // leaves id at R.id.recycler_view.
        missingId: {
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

            LinearLayout rootView2 = (LinearLayout) rootView;

            return new CertActivityPersonListBinding((LinearLayout) rootView, btnBuy, recyclerView,
                    rootView2);
        }
        // getResourceName turns the numeric ID back into its resource name so the exception says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
