package com.torsalin.chinabidding.app.widget.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the spinner's drop-down: one text per item, made by the formatter, in the spinner's
 * text colour. The item at selectedIndex is the one shown in the spinner itself; subclasses leave
 * it out of the rows.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final PopUpTextAlignment horizontalAlignment;
    private final SpinnerTextFormatter spinnerTextFormatter;
    private final int textColor;
    private final int backgroundSelector;
    private final int padding;

    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        this.spinnerTextFormatter = spinnerTextFormatter;
        this.backgroundSelector = backgroundSelector;
        this.textColor = textColor;
        this.horizontalAlignment = horizontalAlignment;
        this.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER_VERTICAL | horizontalAlignment.gravity);
            if (backgroundSelector != 0) {
                textView.setBackgroundResource(backgroundSelector);
            }
        }
        textView.setText(spinnerTextFormatter.format(getItem(position)));
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item at {@code position} of the whole data set, the selected one included.
     */
    public abstract Object getItemInDataset(int position);

    void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
