/*
 * Binds the notice fragment's banner, source text, subtitle list, tab layout and pager after the
 * base binding runs, and sends debounced taps on two further views to the fragment's
 * onClick(View). Those two views get no fragment field, so onClick tells them apart only by the
 * view it receives, and this binding keeps the only references to them.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.customView.NoScrollViewPager;
import com.taobao.weex.R;
import com.youth.banner.Banner;

public class NoticeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View firstClickView;
    private View secondClickView;

    public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
        super(target, source);
        target.banner = Utils.f(source, 2131296396, "field 'banner'", Banner.class);
        target.mSourceText = Utils.f(source, 2131297370, "field 'mSourceText'", TextView.class);
        target.recyclerSubTitle = Utils.f(source, 2131297630, "field 'recyclerSubTitle'", RecyclerView.class);
        target.mTabLayout = Utils.f(source, 2131297374, "field 'mTabLayout'", TabLayout.class);
        // The id comes from the imported R class rather than a literal, and it must match the id
        // the layout gives the pager.
        target.viewPager = Utils.f(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        // Both click-only views forward the tapped view unchanged to the same onClick.
        View first = Utils.findRequiredView(source, 2131298228, "method 'onClick'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View second = Utils.findRequiredView(source, 2131297001, "method 'onClick'");
        this.secondClickView = second;
        second.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
