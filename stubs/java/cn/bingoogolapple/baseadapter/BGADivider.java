// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter): a RecyclerView divider from a drawable, with
// optional category headers above the first row of each category and a sticky header for the top category.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BGADivider extends RecyclerView.ItemDecoration {
    private final int mDrawableResId;
    private Drawable mDrawable;
    private int mStartSkipCount;
    private int mMarginLeftResId;
    private int mMarginRightResId;
    private StickyDelegate mDelegate;

    private BGADivider(int drawableResId) {
        mDrawableResId = drawableResId;
    }

    public static BGADivider newDrawableDivider(int drawableResId) {
        return new BGADivider(drawableResId);
    }

    /** The first {@code startSkipCount} rows get no divider above them. */
    public BGADivider setStartSkipCount(int startSkipCount) {
        mStartSkipCount = Math.max(0, startSkipCount);
        return this;
    }

    public BGADivider setMarginLeftResource(int resId) {
        mMarginLeftResId = resId;
        return this;
    }

    public BGADivider setMarginRightResource(int resId) {
        mMarginRightResId = resId;
        return this;
    }

    public BGADivider setDelegate(StickyDelegate delegate) {
        mDelegate = delegate;
        return this;
    }

    private Drawable drawable(RecyclerView parent) {
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(parent.getContext(), mDrawableResId);
        }
        return mDrawable;
    }

    private int dividerSize(RecyclerView parent) {
        Drawable d = drawable(parent);
        return d == null || d.getIntrinsicHeight() <= 0 ? 1 : d.getIntrinsicHeight();
    }

    private static int dimen(RecyclerView parent, int resId) {
        return resId == 0 ? 0 : parent.getResources().getDimensionPixelOffset(resId);
    }

    private boolean hasDivider(int position) {
        return position > 0 && position >= mStartSkipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mDelegate != null && mDelegate.isCategoryFistItem(position)) {
            outRect.set(0, mDelegate.getCategoryHeight(), 0, 0);
        } else if (hasDivider(position)) {
            outRect.set(0, dividerSize(parent), 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int size = dividerSize(parent);
        Drawable d = drawable(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (mDelegate != null && mDelegate.isCategoryFistItem(position)) {
                mDelegate.drawCategory(c, left, right, top, mDelegate.getCategoryName(position));
            } else if (hasDivider(position) && d != null) {
                d.setBounds(left + dimen(parent, mMarginLeftResId), top - size,
                        right - dimen(parent, mMarginRightResId), top);
                d.draw(c);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDelegate == null || parent.getAdapter() == null) {
            return;
        }
        int first = mDelegate.getFirstVisibleItemPosition();
        int count = parent.getAdapter().getItemCount();
        if (first < 0 || first >= count) {
            return;
        }
        int height = mDelegate.getCategoryHeight();
        int top = parent.getPaddingTop();
        // The next category's header pushes the sticky one up as it arrives.
        if (first + 1 < count && mDelegate.isCategoryFistItem(first + 1)) {
            RecyclerView.ViewHolder next = parent.findViewHolderForAdapterPosition(first + 1);
            if (next != null) {
                top = Math.min(top, next.itemView.getTop() - 2 * height);
            }
        }
        mDelegate.drawCategory(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top + height, mDelegate.getCategoryName(first));
    }

    /** Tells the divider where categories start and what they are called; draws their headers. */
    public abstract static class StickyDelegate {
        protected int mCategoryBackgroundColor = Color.parseColor("#F2F2F2");
        protected int mCategoryTextColor = Color.parseColor("#848484");
        protected int mCategoryTextSize = sp(14);
        protected int mCategoryPaddingLeft = dp(16);
        protected int mCategoryHeight = dp(32);
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public StickyDelegate() {
            initCategoryAttr();
        }

        /** Hook to change the mCategory* fields. */
        public void initCategoryAttr() {
        }

        protected abstract boolean isCategoryFistItem(int position);

        protected abstract String getCategoryName(int position);

        protected abstract int getFirstVisibleItemPosition();

        public int getCategoryHeight() {
            return mCategoryHeight;
        }

        /** Draws a header whose bottom edge is at {@code bottom}. */
        void drawCategory(Canvas c, int left, int right, int bottom, String name) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCategoryBackgroundColor);
            c.drawRect(left, bottom - mCategoryHeight, right, bottom, mPaint);
            if (name != null) {
                mPaint.setColor(mCategoryTextColor);
                mPaint.setTextSize(mCategoryTextSize);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                float baseline = bottom - mCategoryHeight / 2f - (fm.ascent + fm.descent) / 2f;
                c.drawText(name, left + mCategoryPaddingLeft, baseline, mPaint);
            }
        }

        private static int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    Resources.getSystem().getDisplayMetrics());
        }

        private static int sp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                    Resources.getSystem().getDisplayMetrics());
        }
    }
}
