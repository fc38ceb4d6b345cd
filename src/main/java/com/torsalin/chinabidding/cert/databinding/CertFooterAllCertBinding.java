/*
 * Binds a footer layout holding a single all-certificates button inside a RelativeLayout root.
 * With only one view to find, bind checks it directly instead of using a labelled block, and
 * throws a NullPointerException naming the ID when it is missing.
 */
package com.torsalin.chinabidding.cert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.cert.R;

/**
 * 全部证书底部布局
 */
public final class CertFooterAllCertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnAllCert;

    private CertFooterAllCertBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnAllCert) {
        this.rootView = rootView;
        this.btnAllCert = btnAllCert;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertFooterAllCertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertFooterAllCertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params during inflation; attaching is done by
        // hand so bind receives the footer's own root.
        View root = inflater.inflate(R.layout.cert_footer_all_cert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertFooterAllCertBinding bind(@NonNull View rootView) {
        int id = R.id.btn_all_cert;
        TextView btnAllCert = ViewBindings.findChildViewById(rootView, id);
        if (btnAllCert == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout here, unlike the LinearLayout roots of the other
        // bindings.
        return new CertFooterAllCertBinding((RelativeLayout) rootView, btnAllCert);
    }
}
