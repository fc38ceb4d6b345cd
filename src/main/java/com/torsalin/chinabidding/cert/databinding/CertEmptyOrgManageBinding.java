/*
 * Binds the empty-state layout of certificate management: a button, a preview image and a content
 * text. bind checks btn_all_cert, iv_empty_preview and tv_empty_content in that order and builds
 * the binding only if all three are present; otherwise it throws naming the first absent ID. It
 * shares these three IDs and field names with CertEmptyOrgMemberBinding, which adds one more text
 * view.
 */
package com.torsalin.chinabidding.cert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.cert.R;

/**
 * 证书管理空布局
 */
public final class CertEmptyOrgManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAllCert;
    @NonNull
    public final ImageView ivEmptyPreview;
    @NonNull
    public final TextView tvEmptyContent;

    private CertEmptyOrgManageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllCert,
            @NonNull ImageView ivEmptyPreview, @NonNull TextView tvEmptyContent) {
        this.rootView = rootView;
        this.btnAllCert = btnAllCert;
        this.ivEmptyPreview = ivEmptyPreview;
        this.tvEmptyContent = tvEmptyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertEmptyOrgManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertEmptyOrgManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only when asked, so bind always
        // receives this layout's root; a true attachToParent with a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.cert_empty_org_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertEmptyOrgManageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Setting id before each lookup is what lets the single error path below name the right
        // view after any break.
        missingId: {
            id = R.id.btn_all_cert;
            TextView btnAllCert = ViewBindings.findChildViewById(rootView, id);
            if (btnAllCert == null) {
                break missingId;
            }

            id = R.id.iv_empty_preview;
            ImageView ivEmptyPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyPreview == null) {
                break missingId;
            }

            id = R.id.tv_empty_content;
            TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            // The root of this layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new CertEmptyOrgManageBinding((LinearLayout) rootView, btnAllCert, ivEmptyPreview,
                    tvEmptyContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
