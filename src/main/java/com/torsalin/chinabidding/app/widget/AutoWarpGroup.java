/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * available width. Every row has the same pitch, mHeight, which is the tallest child plus PAD_V.
 * onMeasure computes mHeight and counts wraps to size the view. onLayout reuses that mHeight, so
 * it relies on a measure pass having run first. GONE children are skipped in both passes.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoWarpGroup extends LinearLayout {

  private static final int PAD_H = 20;
  private static final int PAD_V = 20;
  /**
   * Row pitch shared by onMeasure, which sets it, and onLayout, which reads it.
   */
  private int mHeight;

  public AutoWarpGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoWarpGroup(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

    mHeight = 0;
    final int childCount = getChildCount();
    int realwidth = getPaddingLeft();
    int realHeight = getPaddingTop();
    int rowCount = 0;
    int childMeasureHeight = MeasureSpec.getMode(heightMeasureSpec);
    int subHeightMeasureSpec = 0;
    // Children get the remaining height as an AT_MOST limit only under an AT_MOST parent;
    // otherwise their height is unspecified.
    if (childMeasureHeight == MeasureSpec.AT_MOST) {
      subHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);
    } else {
      subHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      int widthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.AT_MOST);
      child.measure(widthSpec, subHeightMeasureSpec);
      int sub_viewWidth = child.getMeasuredWidth();
      mHeight = Math.max(mHeight, child.getMeasuredHeight() + PAD_V);

      // With width 300, no padding and 120-wide children, positions go 0, then 140, then
      // 280+120>300 wraps, so rowCount becomes 1.
      if (realwidth + sub_viewWidth > sizeWidth) {
        realwidth = getPaddingLeft();
        rowCount++;
      }
      realwidth += sub_viewWidth + PAD_H;
    }
    // rowCount counts wraps, not rows; the last row is added as the extra mHeight below.
    realHeight += rowCount * mHeight;
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      sizeHeight = realHeight + mHeight;
    } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
      // Under AT_MOST, the content height is used only when it fits the limit; otherwise the limit
      // is kept.
      if (realHeight + mHeight < sizeHeight) {
        sizeHeight = realHeight + mHeight;
      }
    }
    // 设置view的宽和高
    setMeasuredDimension(sizeWidth, sizeHeight + 5);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l;
    int xpos = getPaddingLeft();
    int ypos = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        int childw = child.getMeasuredWidth();
        int childh = child.getMeasuredHeight();
        // Wraps by the same rule as in measuring, but compares against the full width r - l.
        if (xpos + childw > width) {
          xpos = getPaddingLeft();
          ypos += mHeight;
        }
        child.layout(xpos, ypos, xpos + childw, ypos + childh);
        xpos += childw + PAD_H;
      }
    }
  }
}
