package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torsalin.chinabidding.common.widget.SupportPlatformIndexView;

/**
 * The letter index of the member and contact lists; the same bar as SupportPlatformIndexView,
 * with a delegate that is handed this view.
 */
public class IndexView extends SupportPlatformIndexView {

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        super.setDelegate(delegate == null ? null
                : (SupportPlatformIndexView.Delegate) (indexView, text) -> delegate.onIndexViewSelectedChanged(this, text));
    }

    public interface Delegate {
        void onIndexViewSelectedChanged(IndexView indexView, String text);
    }
}
