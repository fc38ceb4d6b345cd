/*
 * Binds seal usage records into item_user_seal_record rows: platform name, user name, a usage-date
 * line and a header image. Both flags are fixed at construction. isFromHome hides the user name
 * and its divider, and mIsUser picks which timestamp the date line shows.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class AdapterSealAuthorize extends ListBaseAdapter<SealRecordBean> {
    /**
     * When true, the user name and the divider line are hidden on every row.
     */
    private boolean isFromHome;
    private boolean mIsUser;

    //true:使用者，false:所有者

    public AdapterSealAuthorize(Context context, boolean fromHome, boolean isUser) {
        super(context);
        this.isFromHome = fromHome;
        this.mIsUser = isUser;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SealRecordBean bean = mDataList.get(position);
        // A null entry returns early, so the row keeps whatever it showed before.
        if (null == bean) {
            return;
        }
        TextView platformName = (TextView) holder.getView(R.id.platformName);
        TextView useName = (TextView) holder.getView(R.id.useName);
        View showLine = holder.getView(R.id.view);
        // The name and the divider follow one rule: they are shown only when isFromHome is false
        // and personName is neither null nor empty.
        useName.setVisibility(isFromHome || bean.personName == null || bean.personName.isEmpty() ? View.GONE : View.VISIBLE);
        showLine.setVisibility(isFromHome || bean.personName == null || bean.personName.isEmpty() ? View.GONE : View.VISIBLE);
        TextView useData = (TextView) holder.getView(R.id.useData);
        ImageView header = (ImageView) holder.getView(R.id.header);
        platformName.setText(bean.platformName);
        useName.setText(bean.personName);
        // mIsUser true shows createTime and false shows signStartTime.
        useData.setText(String.format("使用日期：%s", mIsUser ? bean.createTime : bean.signStartTime));
        // Passes the portrait URL, the icon_org_logo resource and the header view to
        // ImageUtils.loadImage.
        ImageUtils.loadImage(mContext, bean.headPortraitUrl, R.mipmap.icon_org_logo, header);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_seal_record;
    }
}
