/*
 * Extends the base share-image binding. Super wires the four shared buttons to onClick, and then
 * this class adds the ivShareImage field. The recommend dialog's layout must therefore contain
 * both the base buttons and that image.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class SubRecommendShareDialog_ViewBinding extends SubBaseShareImageDialog_ViewBinding {
    private SubRecommendShareDialog target2;

    public SubRecommendShareDialog_ViewBinding(SubRecommendShareDialog target2, View view) {
        super(target2, view);
        this.target2 = target2;

        target2.ivShareImage = Utils.f(view, R.id.ivShareImage, "field 'ivShareImage'", ImageView.class);
    }
}
