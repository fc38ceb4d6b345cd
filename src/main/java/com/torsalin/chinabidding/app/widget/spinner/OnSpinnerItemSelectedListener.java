package com.torsalin.chinabidding.app.widget.spinner;

/**
 * The interface for the item selection on the spinner.
 */
public interface OnSpinnerItemSelectedListener {

    /**
     * Called when an item in the spinner was selected.
     *
     * @param parent the spinner in which the item was selected.
     * @param position refers to the selected item position.
     * @param id refers to the selected item row id.
     */
    void onItemSelected(NiceSpinner parent, int position, int id);

}
