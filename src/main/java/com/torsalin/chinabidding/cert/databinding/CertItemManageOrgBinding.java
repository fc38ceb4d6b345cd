/*
 * Binds the organization header row: a rounded avatar, a name, a count and a certificate unit
 * text. It is used on its own through inflate and also nested inside CertActivityManageBinding,
 * whose bind hands it the view found under layout_user. bind checks iv_avatar, tvCertUnit,
 * tv_count and tv_name in that order and throws on the first missing one.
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
import com.torsalin.chinabidding.common.widget.RoundAngleImageView;

/**
 * 企业证书头部
 */
public final class CertItemManageOrgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout must declare this ID with a RoundAngleImageView, or the generic lookup result
     * fails its cast in bind.
     */
    @NonNull
    public final RoundAngleImageView ivAvatar;
    @NonNull
    public final TextView tvCertUnit;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;

    private CertItemManageOrgBinding(@NonNull LinearLayout rootView,
            @NonNull RoundAngleImageView ivAvatar, @NonNull TextView tvCertUnit,
            @NonNull TextView tvCount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvCertUnit = tvCertUnit;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertItemManageOrgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertItemManageOrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets this row's root; attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.cert_item_manage_org, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertItemManageOrgBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            RoundAngleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // This ID is written in camel case unlike its neighbours, so the layout must use
            // exactly tvCertUnit for the lookup to find it.
            id = R.id.tvCertUnit;
            TextView tvCertUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCertUnit == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The row's root element must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new CertItemManageOrgBinding((LinearLayout) rootView, ivAvatar, tvCertUnit,
                    tvCount, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
