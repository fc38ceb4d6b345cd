/*
 * Binds the avatar preview's photo view into the activity's field, and unbind() clears that field
 * and the binding's reference to the activity.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.utils.browes.GXPhotoView;

public class AvatarPreviewActivity_ViewBinding implements Unbinder {
    private AvatarPreviewActivity target;

    public AvatarPreviewActivity_ViewBinding(AvatarPreviewActivity target, View source) {
        this.target = target;
        // The field is typed GXPhotoView, so the view at this id must be of that type.
        target.ivAvatar = Utils.f(source, 2131297068, "field 'ivAvatar'", GXPhotoView.class);
    }

    @Override
    public void unbind() {
        AvatarPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAvatar = null;
    }
}
