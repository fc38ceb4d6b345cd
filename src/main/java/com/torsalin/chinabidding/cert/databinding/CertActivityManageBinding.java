/*
 * Binds the certificate management layout to typed view references: an embedded organization
 * header, an account row container, a loading list and its refresh wrapper. Both inflate overloads
 * lead into bind, which looks up each child by ID in declaration order and throws on the first one
 * absent, so a returned binding has every field set. Instances only hold references and never
 * change after construction.
 */
package com.torsalin.chinabidding.cert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;

/**
 * 证书管理页面
 */
public final class CertActivityManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a nested binding, so the header's avatar, name, count and unit views are reached
     * through layoutUser and are not looked up again.
     */
    @NonNull
    public final CertItemManageOrgBinding layoutUser;
    @NonNull
    public final LinearLayout llOrgAccount;
    @NonNull
    public final LoadingRecyclerView rvList;
    @NonNull
    public final GXSmartRefreshLayout slRefresh;

    private CertActivityManageBinding(@NonNull LinearLayout rootView,
            @NonNull CertItemManageOrgBinding layoutUser, @NonNull LinearLayout llOrgAccount,
            @NonNull LoadingRecyclerView rvList, @NonNull GXSmartRefreshLayout slRefresh) {
        this.rootView = rootView;
        this.layoutUser = layoutUser;
        this.llOrgAccount = llOrgAccount;
        this.rvList = rvList;
        this.slRefresh = slRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertActivityManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs; the
        // parent is joined afterwards by hand. A true attachToParent therefore requires a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.cert_activity_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertActivityManageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so breaking out of this labelled block leaves the
        // first missing view's ID in id for the message below.
        missingId: {
            id = R.id.layout_user;
            View layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }
            // A missing child inside the header throws from its own bind here, before
            // ll_org_account and the later IDs are checked.
            CertItemManageOrgBinding binding_layoutUser = CertItemManageOrgBinding.bind(layoutUser);

            id = R.id.ll_org_account;
            LinearLayout llOrgAccount = ViewBindings.findChildViewById(rootView, id);
            if (llOrgAccount == null) {
                break missingId;
            }

            id = R.id.rv_list;
            LoadingRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sl_refresh;
            GXSmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
            if (slRefresh == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new CertActivityManageBinding((LinearLayout) rootView, binding_layoutUser,
                    llOrgAccount, rvList, slRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
