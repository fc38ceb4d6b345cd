// Stand-in for LRecyclerView (com.github.jdsjlzx): a click on a row; the position counts the wrapped adapter's rows only.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
