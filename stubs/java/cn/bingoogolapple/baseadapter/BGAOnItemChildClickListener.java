// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter): click on a view inside a row.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
