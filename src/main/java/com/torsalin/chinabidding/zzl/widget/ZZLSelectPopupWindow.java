/*
 * A drop-down popup built on PartShadowPopupView that lists organisations in a RecyclerView and
 * lets the user pick one. The current choice is kept in two places, mSelectedIndex and the
 * isSelected flag on each bean, and the click handler keeps both in step. setDataList can be
 * called before or after onCreate. Before, the list is stored and handed to the adapter in
 * onCreate; after, the adapter is refreshed at once. Picking a new row reports its position to
 * OnSelectedListener and dismisses the popup. Show and dismiss events are forwarded to
 * OnShowStatusChangedListener.
 */
package com.torsalin.chinabidding.zzl.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

@SuppressWarnings({"unused"})
public class ZZLSelectPopupWindow extends PartShadowPopupView {

    private ZZLSelectAdapter zzlSelectAdapter;

    private List<OrgDetailsBean> mList;

    // Starts at -1 and is reset to -1 when setDataList finds no matching orgId.
    private int mSelectedIndex = -1;

    private OnShowStatusChangedListener mOnDismissListener;

    private OnSelectedListener mOnSelectedListener;

    public ZZLSelectPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        zzlSelectAdapter = new ZZLSelectAdapter();
        recyclerView.setAdapter(zzlSelectAdapter);
        // Hands over a list stored by setDataList before the view was created. If setDataList was
        // never called, mList is still null here.
        zzlSelectAdapter.setNewData(mList);
        zzlSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already selected only closes the popup; the selection
            // listener is not called.
            if (mSelectedIndex == position) {
                dismiss();
                return;
            }

            // Moves the flag from the old entry, if any, to the new one.
            if (mList != null && mList.size() > 0) {
                // When mSelectedIndex is -1, no entry holds the flag yet, so only the new one is
                // set.
                if (mSelectedIndex >= 0) {
                    mList.get(mSelectedIndex).isSelected = false;
                }
                mList.get(position).isSelected = true;
            }

            // Redraws every row so that both the row losing the check mark and the row gaining it
            // are rebound.
            zzlSelectAdapter.notifyDataSetChanged();
            mSelectedIndex = position;

            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(position);
            }
            dismiss();
        });
    }

    public ZZLSelectPopupWindow setDataList(List<OrgDetailsBean> list, OrgDetailsBean orgDetailsBean) {
        mList = list;
        // Only the entry that matches gets its flag set; flags already true on other entries are
        // left as they are. orgDetailsBean must be non-null whenever the list has entries, and
        // each entry's orgId must be non-null, because equals is called on it. For example, with
        // orgIds A, B, C and a bean whose orgId is B, the loop stops at i = 1.
        mSelectedIndex = -1;

        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).orgId.equals(orgDetailsBean.orgId)) {
                    mList.get(i).isSelected = true;
                    mSelectedIndex = i;
                    break;
                }
            }
        }

        // The adapter only exists after onCreate; before that, the stored list is picked up there.
        if (zzlSelectAdapter != null) {
            zzlSelectAdapter.setNewData(mList);
        }

        return this;
    }

    /**
     * 显示完成后执行
     */
    @Override
    protected void onShow() {
        super.onShow();

        if (mOnDismissListener != null) {
            mOnDismissListener.onShow();
        }
    }

    /**
     * 隐藏完成后执行
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.zzl_select_popup;
    }

    public ZZLSelectPopupWindow setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
        return this;
    }

    public ZZLSelectPopupWindow setOnShowStatusChangedListener(OnShowStatusChangedListener
                                                                          onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    public interface OnShowStatusChangedListener {
        void onShow();

        void onDismiss();
    }

    public static class ZZLSelectAdapter extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {

        public ZZLSelectAdapter() {
            super(R.layout.zzl_item_select_menu);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, OrgDetailsBean orgDetailsBean) {
            holder.itemView.setSelected(orgDetailsBean.isSelected);
            // The legal tag is hidden only when isLegal is not "01" and the organisation passes
            // orgIsAuth. For example, isLegal "00" with auth true hides it, while isLegal "01"
            // always shows it.
            holder.setText(R.id.tv_org_name, orgDetailsBean.orgName)
                    .setVisible(R.id.iv_selected, orgDetailsBean.isSelected)
                    .setGone(R.id.iv_org_tag_legal, !"01".equals(orgDetailsBean.isLegal) && orgIsAuth(orgDetailsBean));
            ImageView ivOrgTag = holder.getView(R.id.iv_org_tag_auth);
            ivOrgTag.setImageResource(orgIsAuth(orgDetailsBean) ? R.mipmap.zzl_org_tag_auth : R.mipmap.zzl_org_tag_no_auth);
            ImageUtils.loadImage(mContext, orgDetailsBean.orginfoPortraitUrl, R.mipmap.icon_org_logo, holder.getView(R.id.iv_org_logo));
        }

        private boolean orgIsAuth(OrgDetailsBean orgDetailsBean) {
            // && binds tighter than ||, so the result is true when legal authorisation and
            // enterprise payment are both "01", or when business licence certification alone is
            // "01". For example, legal "01" with payment "00" and licence "01" gives true.
            return StringUtil.sameStr("01", orgDetailsBean.legalAuthorizationStatus) && StringUtil.sameStr(orgDetailsBean.enterprisePaymentStatus, "01") ||
                    StringUtil.sameStr(orgDetailsBean.businessLicenseCertificationStatus, "01");
        }
    }
}
