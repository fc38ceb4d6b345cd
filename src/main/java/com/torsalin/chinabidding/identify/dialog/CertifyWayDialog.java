/*
 * Shows a bottom-anchored list of certification methods with one entry checked, and reports the
 * checked entry through OnSelectListener. The constructor builds MyAdapter from the caller's list
 * and starting index. Tapping a row moves the selection inside the adapter. The confirm button
 * reads the adapter's selected bean and index, passes them to the listener and dismisses the
 * dialog, while the close icon dismisses without calling the listener.
 */
package com.torsalin.chinabidding.identify.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.identify.R;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.databinding.CertifyWayDialogBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CertifyWayDialog extends BaseDialog {

    CertifyWayDialogBinding binding;
    OnSelectListener mListener;
    MyAdapter adapter;

    public CertifyWayDialog(Context context, int selectedIndex, List<CertifyWayBean> dataList, OnSelectListener listener) {
        super(context);
        initWindow(Gravity.BOTTOM, 100);
        this.mListener = listener;
        // binding is only assigned in getDialogView, so that method must already have run by this
        // point or these lines throw.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAdapter(context, selectedIndex, dataList);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDialog() {
        binding.ivCLose.setOnClickListener(v -> dismiss());
        binding.sure.setOnClickListener(v -> {
            // The inner adapter's private fields can be read here directly. The index is whichever
            // was set last, either by the constructor or by a row tap.
            mListener.onSelect(adapter.selected, adapter.mSelectedIndex);
            dismiss();
        });
    }

    @Override
    protected View getDialogView() {
        binding = CertifyWayDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    class MyAdapter extends BaseQuickAdapter<CertifyWayBean, BaseViewHolder> {
        private Context mContext;
        private CertifyWayBean selected;
        private int mSelectedIndex;

        /**
         * selectedIndex must be a valid position in data, or data.get throws
         * IndexOutOfBoundsException. A null list leaves selected unset.
         */
        public MyAdapter(Context context, int selectedIndex, @Nullable List<CertifyWayBean> data) {
            super(R.layout.cer_item_certify_way, data);
            this.mContext = context;
            if (data == null) {
                return;
            }
            selected = data.get(selectedIndex);
            mSelectedIndex = selectedIndex;
        }

        @Override
        protected void convert(BaseViewHolder holder, CertifyWayBean bean) {
            holder.setText(R.id.tv_way, bean.name);
            // Selection is matched by type, not by object identity, so every row that shares the
            // selected bean's type shows the selected icon.
            if (selected.type.equals(bean.type)) {
                holder.setImageDrawable(R.id.iv_check, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.cer_icon_selected, null));
            } else {
                holder.setImageDrawable(R.id.iv_check, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.cer_icon_normal, null));
            }
            // This switch sets an icon and tip only for types "01", "02" and "03"; rows of any
            // other type get neither.
            switch (bean.type) {
                case "01":
                    holder.setImageDrawable(R.id.iv_icon, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.cer_icon_face1, null));
                    holder.setText(R.id.tv_way_tips, "需按照提示要求完成人脸识别");
                    break;
                case "02":
                    holder.setImageDrawable(R.id.iv_icon, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.cer_icon_message, null));
                    holder.setText(R.id.tv_way_tips, "需校验由本人开户的手机号");
                    break;
                case "03":
                    holder.setImageDrawable(R.id.iv_icon, ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.cer_icon_card, null));
                    holder.setText(R.id.tv_way_tips, "需校验本人的银行卡信息及预留手机号");
                    break;
            }

            // Tapping a row of a different type makes it the selection, records its adapter
            // position and redraws every row so the check icons move. Tapping a row whose type is
            // already selected does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (!selected.type.equals(bean.type)) {
                    selected = bean;
                    mSelectedIndex = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnSelectListener {
        void onSelect(CertifyWayBean bean, int selectIndex);
    }
}
