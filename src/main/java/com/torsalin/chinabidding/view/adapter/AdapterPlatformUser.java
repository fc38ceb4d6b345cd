/*
 * Lists the user's platforms with name, logo, an optional validity period and a check mark on the
 * selected row. Rows are grouped by belongLetter, and two helpers map between list positions and
 * index letters. setSelection stores the chosen position and redraws every row so only one shows
 * the mark.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.ScreenUtils;

public class AdapterPlatformUser extends BGARecyclerViewAdapter<PlatformByUserIdBean> {

    /**
     * -1 means no row shows the check mark until setSelection is called.
     */
    private int selected = -1;

    public AdapterPlatformUser(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_platform);
    }

    /**
     * 选中项显示对勾图标
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PlatformByUserIdBean item) {
        TextView isPay = helper.getView(R.id.tv_isPay);
        TextView platformName = helper.getView(R.id.platformNam);
        ImageView imgCA = helper.getView(R.id.img_ca);
        TextView tvPlatformDate = helper.getView(R.id.tv_platform_date);

        platformName.setText(item.platformName);
        ImageUtils.loadImage(mContext, item.platformDownUrl, R.mipmap.icon_org_logo, imgCA);
        // Shows "start - end", but hides the line when either date is empty so a half-filled range
        // never appears.
        tvPlatformDate.setText(String.format("%s - %s", item.startDate, item.endDate));
        if (TextUtils.isEmpty(item.startDate) || TextUtils.isEmpty(item.endDate)) {
            tvPlatformDate.setVisibility(View.GONE);
        } else {
            tvPlatformDate.setVisibility(View.VISIBLE);
        }
        // Resource 0 clears the end drawable, so unselected rows lose a mark left by recycling.
        // The 5dp padding is converted to pixels for the device.
        int img = selected == position ? R.mipmap.icon_check_mark : 0;
        isPay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, img, 0);
        isPay.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 5));
    }

    public void setSelection(int position) {
        this.selected = position;
        // Redraws all rows so the previously marked row loses its icon.
        notifyDataSetChanged();
    }

    //判断是不是新的分类
    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        }

        // New section when first or when belongLetter differs from the previous row's; this relies
        // on rows being sorted by letter.
        return !TextUtils.equals(getItem(position).belongLetter, getItem(position - 1).belongLetter);
    }

    //根据当前点击的分类位置去找到对应列表位置
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            // Matches the upper-cased first letter against category as a char code. Returns the
            // first matching position or -1, and throws on an empty belongLetter.
            if (getItem(i).belongLetter.toUpperCase().charAt(0) == category) {
                return i;
            }
        }
        return -1;
    }
}
