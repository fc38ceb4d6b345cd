/*
 * Share sheet whose body shows a remote image whose url is supplied by the caller. onCreate reads
 * that url once, and Android runs onCreate on the first show() or create(). setShareUrl must
 * therefore be called before then.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class SubRecommendShareDialog extends SubBaseShareImageDialog {

    ImageView ivShareImage;
    private String mShareUrl;

    public SubRecommendShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    View getDialogContentView() {
        return View.inflate(getContext(), R.layout.dialog_sub_recommend, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivShareImage = findViewById(R.id.iv_share_image);
        ImageUtils.loadImage(getContext(), mShareUrl, ivShareImage);
    }

    /**
     * Has no effect on an image that has already been loaded.
     */
    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

}
