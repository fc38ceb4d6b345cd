package com.torsalin.chinabidding.app.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.torsalin.chinabidding.R;

import java.util.List;

/**
 * Drop-down picker shown as a text with an arrow. A tap opens the list of the other items; a tap
 * on one closes it and tells the listener that item's position in the data set. The listener
 * decides whether to take it: the shown item changes only through setSelectedIndex.
 */
public class NiceSpinner extends AppCompatTextView {

    private int selectedIndex;
    private NiceSpinnerBaseAdapter adapter;
    private ListPopupWindow popupWindow;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private SpinnerTextFormatter selectedTextFormatter = new SimpleSpinnerTextFormatter();

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_bottom, 0);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The row list leaves out the shown item, so rows from it on are one further in the data.
            int datasetPosition = position >= selectedIndex ? position + 1 : position;
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, datasetPosition, datasetPosition);
            }
        });
        popupWindow.setOnDismissListener(() ->
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_bottom, 0));
        setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showDropDown();
            }
        });
    }

    private void showDropDown() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        popupWindow.setAnchorView(this);
        popupWindow.setWidth(getWidth());
        popupWindow.show();
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_top, 0);
    }

    /**
     * Fills the spinner with {@code dataset}; the first item is shown unless an index was set.
     */
    public <T> void attachDataSource(List<T> dataset) {
        ListAdapter listAdapter = new ArrayAdapter<>(getContext(), 0, dataset);
        adapter = new NiceSpinnerAdapterWrapper(getContext(), listAdapter, getCurrentTextColor(), 0,
                spinnerTextFormatter, PopUpTextAlignment.CENTER);
        popupWindow.setAdapter(adapter);
        setSelectedIndex(selectedIndex < dataset.size() ? selectedIndex : 0);
    }

    /**
     * Shows the item at {@code position} of the data set.
     */
    @SuppressWarnings("unchecked")
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() < 0) {
            // An empty data set has nothing to show.
            setText("");
            return;
        }
        if (position < 0 || position > adapter.getCount()) {
            throw new IllegalArgumentException("Position must be lower than adapter count!");
        }
        adapter.setSelectedIndex(position);
        setText(selectedTextFormatter.format(adapter.getItemInDataset(position)));
        adapter.notifyDataSetChanged();
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    /**
     * Text of the rows in the drop-down.
     */
    public void setSpinnerTextFormatter(SpinnerTextFormatter textFormatter) {
        this.spinnerTextFormatter = textFormatter;
    }

    /**
     * Text of the item shown in the spinner.
     */
    public void setSelectedTextFormatter(SpinnerTextFormatter textFormatter) {
        this.selectedTextFormatter = textFormatter;
    }
}
