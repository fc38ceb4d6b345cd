/*
 * Binds the organization member certificate empty state: the same all-certificates button, preview
 * image and content text as CertEmptyOrgManageBinding, plus a tv_view_process text. bind looks up
 * those four in order and throws on the first missing one, so no binding exists with a null field.
 * Instances are immutable holders of these references.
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
 * 机构证书缺省页面
 */
public final class CertEmptyOrgMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAllCert;
    @NonNull
    public final ImageView ivEmptyPreview;
    @NonNull
    public final TextView tvEmptyContent;
    /**
     * The only view this empty state has beyond the management one; its lookup runs last, so a
     * layout missing both it and an earlier view reports the earlier one.
     */
    @NonNull
    public final TextView tvViewProcess;

    private CertEmptyOrgMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllCert,
            @NonNull ImageView ivEmptyPreview, @NonNull TextView tvEmptyContent,
            @NonNull TextView tvViewProcess) {
        this.rootView = rootView;
        this.btnAllCert = btnAllCert;
        this.ivEmptyPreview = ivEmptyPreview;
        this.tvEmptyContent = tvEmptyContent;
        this.tvViewProcess = tvViewProcess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertEmptyOrgMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertEmptyOrgMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the returned view as this layout's
        // root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.cert_empty_org_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertEmptyOrgMemberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from any of the four checks jumps past the constructor call, leaving id at the
        // view that was not found.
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

            id = R.id.tv_view_process;
            TextView tvViewProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvViewProcess == null) {
                break missingId;
            }

            return new CertEmptyOrgMemberBinding((LinearLayout) rootView, btnAllCert, ivEmptyPreview,
                    tvEmptyContent, tvViewProcess);
        }
        // Converts the stored numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
