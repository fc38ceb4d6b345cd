/*
 * Serves a caller's fragment list as ViewPager pages and titles each page from a separate string
 * array by the same index. A null list gives zero pages.
 */
package com.torsalin.chinabidding.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

@SuppressWarnings({"unused", "all"})
public class BaseTabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    // Until setTitles is called only three titles exist, so getPageTitle throws for position 3 and
    // above.
    String[] titles = new String[]{"tab1", "tab2", "tab3"};
    private List<T> fragments;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * @param manager 管理者
     * @param list    列表
     */
    public BaseTabPagerAdapter(FragmentManager manager, List<T> list) {
        super(manager);
        fragments = list;
    }

    @Override
    public T getItem(int i) {
        if (fragments != null) {
            return fragments.get(i);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 防止刷新不及时
     *
     * @return 位置
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

}
