/*
 * Provides a RelativeLayout that inflates one inner ImageView, sizes it from the insideWidth and
 * insideHeight XML attributes (30dp default) and shows insideDrawable as its background.
 * setInsideDrawable swaps that background at runtime.
 */
package com.caltavex.hollytrtcsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltavex.hollytrtcsdk.DensityUtils;
import com.caltavex.hollytrtcsdk.R;

public class InsideImageView extends RelativeLayout {

	/**
	 * Field initialisers run after super() and before the constructor body, so getContext() is
	 * already set. These values act as the defaults passed to getDimension.
	 */
	private float insideWidth = DensityUtils.dp2px(getContext(), 30);//float 单位px 默认是pixel值, 会根据设备大小来转化.
	private float insideHeight = DensityUtils.dp2px(getContext(), 30);//float 单位px 默认是pixel值, 会根据设备大小来转化.
	private int insideDrawable;
	private ImageView imageView;

	public InsideImageView(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray a = context.obtainStyledAttributes(attr, R.styleable.InsideImageView);
		// getDimension returns pixels as a float. setupLayout truncates them with an int cast,
		// e.g. 45.9px becomes 45.
		insideWidth = a.getDimension(R.styleable.InsideImageView_insideWidth, insideWidth);
		insideHeight = a.getDimension(R.styleable.InsideImageView_insideHeight, insideHeight);
		// Falls back to caltavex_user when no insideDrawable is set in XML.
		insideDrawable = a.getResourceId(R.styleable.InsideImageView_insideDrawable, R.mipmap.caltavex_user);
		a.recycle();
		setupLayout(context);
	}

	private void setupLayout(Context context) {
		// Inflating with this as root attaches the layout to this view. The cast to
		// RelativeLayout.LayoutParams holds only while the image's direct parent is a
		// RelativeLayout.
		View view = View.inflate(context, R.layout.view_inside_imageview, this);
		imageView = view.findViewById(R.id.img_view_inside_imageview);
		LayoutParams params = (LayoutParams) imageView.getLayoutParams();
		params.width = (int) insideWidth;
		params.height = (int) insideHeight;
		imageView.setLayoutParams(params);
		imageView.setBackgroundResource(insideDrawable);
	}

	/**
	 * Requires the constructor to have set imageView. Because the drawable is set as the
	 * background, it stretches to the inside size.
	 */
	public void setInsideDrawable(int drawable) {
		this.insideDrawable = drawable;
		imageView.setBackgroundResource(insideDrawable);
	}

}
