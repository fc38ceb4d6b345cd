package com.torsalin.chinabidding.base.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

@SuppressWarnings("unused")
public class ApTabCart<T> extends BaseTabPagerAdapter {

    /**
     * 名字
     */
    private List<String> tabTitles;

    /**
     * @param manager 管理者
     * @param list    列表
     */
    public ApTabCart(FragmentManager manager, List<T> list, List<String> tabTitles) {
        // The raw superclass accepts any List, so nothing checks that the elements are Fragments
        // until a page is created.
        super(manager, list);
        this.tabTitles = tabTitles;
    }

    public void setTabTitles(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

    /**
     * Titles come from tabTitles by the same index as the pages, so tabTitles must hold at least
     * getCount() entries or this throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
