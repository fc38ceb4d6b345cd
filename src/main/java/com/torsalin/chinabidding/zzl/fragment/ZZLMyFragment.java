/*
 * Panel fragment that only inflates zzl_fragment_my into mVRoot; listener and data setup are
 * empty, so it shows the static layout.
 */
package com.torsalin.chinabidding.zzl.fragment;

import com.torsalin.chinabidding.R;

import top.lanreno.wzm_sdk.fragment.PanelFragment;

public class ZZLMyFragment extends PanelFragment {


    @Override
    protected void initView() {
        mVRoot = mInflater.inflate(getLayoutId(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_fragment_my;

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
