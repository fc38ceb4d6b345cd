package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

/**
 * A view binding for the certificate type list item.
 * 用于证书类型的数据展示界面。
 */
public final class ItemBuyCertTypeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView btnSelfInstall; // 自安装按钮
    public final CircleImageView ivCertLogo; // 证书logo
    public final ImageView ivTag; // 证书标签
    public final MediumBoldTextView tvCertName; // 证书名称

    /**
     * Constructor for ViewBinding.
     * @param rootView Root layout of the binding.
     * @param btnSelfInstall Button for self-installation.
     * @param ivCertLogo Circular ImageView for certificate logo.
     * @param ivTag ImageView for certificate tags.
     * @param tvCertName TextView for certificate name.
     */
    private ItemBuyCertTypeBinding( @NonNull LinearLayout rootView,
                                    @NonNull ImageView btnSelfInstall,
                                    @NonNull CircleImageView ivCertLogo,
                                    @NonNull ImageView ivTag,
                                    @NonNull MediumBoldTextView tvCertName) {
        this.rootView = rootView;
        this.btnSelfInstall = btnSelfInstall;
        this.ivCertLogo = ivCertLogo;
        this.ivTag = ivTag;
        this.tvCertName = tvCertName;
    }

    /**
     * Get the root view of the binding.
     * @return The root LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout without attaching it to a parent.
     * @param inflater LayoutInflater to inflate the view.
     * @return The ViewBinding instance.
     */
    @NonNull
    public static ItemBuyCertTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout with the option to attach it to a parent.
     * @param inflater LayoutInflater to inflate the view.
     * @param parent Parent ViewGroup.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return The ViewBinding instance.
     */
    @NonNull
    public static ItemBuyCertTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout params
        // from it; attaching happens separately below, so the inflater never adds the view itself.
        View root = inflater.inflate(R.layout.item_buy_cert_type, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent here throws
            // NullPointerException, so callers must pass a parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the layout views.
     * @param rootView Root view to bind.
     * @return The ViewBinding instance.
     */
    @NonNull
    public static ItemBuyCertTypeBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so after any failed lookup it names exactly
        // the view that was missing.
        int id;
        // Each lookup runs only if the previous one succeeded, so the first missing view in this
        // order is the one reported.
        ImageView btnSelfInstall = ViewBindings.findChildViewById(rootView, id = R.id.btn_self_install);
        if (btnSelfInstall != null) {
            CircleImageView ivCertLogo = ViewBindings.findChildViewById(rootView, id = R.id.iv_cert_logo);
            if (ivCertLogo != null) {
                ImageView ivTag = ViewBindings.findChildViewById(rootView, id = R.id.iv_tag);
                if (ivTag != null) {
                    MediumBoldTextView tvCertName = ViewBindings.findChildViewById(rootView, id = R.id.tv_cert_name);
                    if (tvCertName != null) {
                        // The cast assumes the layout's root is a LinearLayout; binding any other
                        // view here throws ClassCastException before the constructor runs.
                        return new ItemBuyCertTypeBinding((LinearLayout) rootView, btnSelfInstall, ivCertLogo, ivTag, tvCertName);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the missing view rather than its numeric ID.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
