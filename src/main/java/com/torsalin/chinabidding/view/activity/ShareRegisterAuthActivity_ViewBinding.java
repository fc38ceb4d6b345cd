/*
 * Connects the share-register authorization layout to ShareRegisterAuthActivity: typed views are
 * looked up by id and written straight into the activity's fields, and three further views only
 * forward their clicks to the activity's onClick. The constructor does every lookup and listener
 * registration up front, and any missing or wrongly typed view aborts it with
 * IllegalStateException. unbind undoes all of it once; target doubles as the flag that tells
 * whether that has already happened.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * Binds the share-register authorization screen: seven typed fields plus three views that only
 * dispatch clicks to onClick.
 */
public class ShareRegisterAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; null means the binding is spent.
     */
    private ShareRegisterAuthActivity target;
    /**
     * Kept only so unbind can detach this view's listener; the activity has no field for it.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;

    /**
     * The activity's fields are assigned directly, so they must be non-private and must exist
     * under these names.
     */
    public ShareRegisterAuthActivity_ViewBinding(ShareRegisterAuthActivity shareRegisterAuthActivity, View view) {
        this.target = shareRegisterAuthActivity;
        // findRequiredViewAsType throws IllegalStateException, naming this field, if the id is
        // absent or the view is not a RecyclerView.
        shareRegisterAuthActivity.rvList = Utils.findRequiredViewAsType(view, 2131297741, "field 'rvList'", RecyclerView.class);
        shareRegisterAuthActivity.tvTitle = Utils.findRequiredViewAsType(view, 2131298373, "field 'tvTitle'", TextView.class);
        shareRegisterAuthActivity.ivPlatformLogo = Utils.findRequiredViewAsType(view, 2131297121, "field 'ivPlatformLogo'", ImageView.class);
        shareRegisterAuthActivity.ivZZHLLogo = Utils.findRequiredViewAsType(view, 2131297151, "field 'ivZZHLLogo'", ImageView.class);
        // Although the field name suggests text, the view is requested as a CheckBox, so the
        // layout's view must be a CheckBox or a subclass.
        shareRegisterAuthActivity.tvIsRead = Utils.findRequiredViewAsType(view, 2131298241, "field 'tvIsRead'", CheckBox.class);
        // ErrorLayout is an app widget class; the layout must inflate that class at this id for
        // the cast to succeed.
        shareRegisterAuthActivity.errorLayout = Utils.findRequiredViewAsType(view, 2131296817, "field 'errorLayout'", ErrorLayout.class);
        shareRegisterAuthActivity.llContent = Utils.findRequiredViewAsType(view, 2131297249, "field 'llContent'", LinearLayout.class);
        // These three click-only views share onClick, so the handler must branch on the view
        // id.
        View firstClickView = Utils.findRequiredView(view, 2131298156, "method 'onViewClick'");
        this.firstClickView = firstClickView;
        // The debouncing wrapper ignores a second click that lands before the first one has been
        // handled.
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shareRegisterAuthActivity.onClick(v);
            }
        });
        View secondClickView = Utils.findRequiredView(view, 2131296465, "method 'onViewClick'");
        this.secondClickView = secondClickView;
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shareRegisterAuthActivity.onClick(v);
            }
        });
        View thirdClickView = Utils.findRequiredView(view, 2131296459, "method 'onViewClick'");
        this.thirdClickView = thirdClickView;
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                shareRegisterAuthActivity.onClick(v);
            }
        });
    }

    /**
     * Nulls the seven activity fields, then detaches and drops the three click views.
     */
    @Override
    public void unbind() {
        ShareRegisterAuthActivity shareRegisterAuthActivity = this.target;
        // A non-null target means the binding is still live; the first call clears it so any later
        // call fails.
        if (shareRegisterAuthActivity != null) {
            this.target = null;
            shareRegisterAuthActivity.rvList = null;
            shareRegisterAuthActivity.tvTitle = null;
            shareRegisterAuthActivity.ivPlatformLogo = null;
            shareRegisterAuthActivity.ivZZHLLogo = null;
            shareRegisterAuthActivity.tvIsRead = null;
            shareRegisterAuthActivity.errorLayout = null;
            shareRegisterAuthActivity.llContent = null;
            // The anonymous listener keeps a reference to the activity, so it is removed from the
            // view, not just forgotten.
            this.firstClickView.setOnClickListener(null);
            this.firstClickView = null;
            this.secondClickView.setOnClickListener(null);
            this.secondClickView = null;
            this.thirdClickView.setOnClickListener(null);
            this.thirdClickView = null;
            return;
        }
        // Thrown on any second unbind, because target was set to null by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
