/*
 * Click listener that reads the row position from the view's recycler_item_tag and passes it to
 * onItemClick.
 */
package com.torsalin.chinabidding.base.adapter.click;

import android.view.View;

import com.torsalin.chinabidding.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class OnRecyclerOnItemClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onItemClick(v, (Integer) v.getTag(R.id.recycler_item_tag));
    }

    protected abstract void onItemClick(View v, int position);
}
