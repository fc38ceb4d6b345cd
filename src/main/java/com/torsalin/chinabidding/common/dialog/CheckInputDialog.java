/*
 * Lists title and value pairs for the user to look over before confirming. initDialog creates the
 * adapter and addContentItem appends rows to it. Each row shows the title plus a full-width colon,
 * followed by the value. The modify button only closes the dialog, while confirm closes it and
 * then notifies the listener.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogCheckInputBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class CheckInputDialog extends BaseDialog implements View.OnClickListener {

    private CheckInputAdapter mAdapter;

    CommonDialogCheckInputBinding checkInputBinding;

    private CheckInputDialog.OnConfirmListener onConfirmListener;

    public CheckInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        checkInputBinding.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CheckInputAdapter();
        checkInputBinding.rvContent.setAdapter(mAdapter);



        checkInputBinding.btnModify.setOnClickListener(this);
        checkInputBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {
        checkInputBinding = CommonDialogCheckInputBinding.inflate(getLayoutInflater());
        return checkInputBinding.getRoot();
    }

    /**
     * Appends rather than replaces, so two calls show both sets in order. mAdapter must already
     * exist, which means initDialog has to have run first.
     */
    public CheckInputDialog addContentItem(ShowModel... models) {
        mAdapter.addData(Arrays.asList(models));
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_modify) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // The dialog is dismissed before the callback runs. With no listener set, confirm acts
            // the same as modify.
            dismiss();
            if (onConfirmListener != null) onConfirmListener.onConfirm();
        }
    }

    public CheckInputDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    private void initView() {

    }

    private static class CheckInputAdapter extends BaseQuickAdapter<ShowModel, BaseViewHolder> {

        public CheckInputAdapter() {
            super(R.layout.common_item_check_input_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowModel item) {
            // For ShowModel("金额", "100"), the title view reads 金额： and the message view reads 100.
            helper.setText(R.id.tv_title, item.title + "：").setText(R.id.tv_message, item.value);
        }
    }

    /**
     * Plain holder; the adapter reads its private fields directly, which Java allows inside the
     * enclosing class.
     */
    public static class ShowModel {

        public ShowModel(String title, String value) {
            this.title = title;
            this.value = value;
        }

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
