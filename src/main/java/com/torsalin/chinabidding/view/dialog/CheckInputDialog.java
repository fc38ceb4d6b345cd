/*
 * Shows a confirmation dialog listing title/value pairs in a height-capped RecyclerView. The
 * modify button only closes the dialog; the confirm button closes it and then calls the listener.
 * The constructor inflates dialog_check_input through BaseDialog and wires the list, so
 * addContentItem and setOnConfirmListener can be chained on a new instance before showing. Rows
 * are ShowModel objects, which the nested adapter renders as the title followed by a full-width
 * colon, then the value.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.widget.MaxHeightRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class CheckInputDialog extends BaseDialog implements View.OnClickListener {
    private OnConfirmListener onConfirmListener;
    private CheckInputAdapter mAdapter;
    MaxHeightRecyclerView rvContent;

    public CheckInputDialog(Context context) {
        super(context, R.layout.dialog_check_input);
        initView();
    }

    private void initView() {
        rvContent = (MaxHeightRecyclerView) findViewById(R.id.rv_content);
        findViewById(R.id.btn_modify).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CheckInputAdapter();
        rvContent.setAdapter(mAdapter);
    }

    /**
     * Appends the given pairs after any added earlier, so calling twice with the same models lists
     * them twice. Returns this for chaining.
     */
    public CheckInputDialog addContentItem(ShowModel... showModels) {
        mAdapter.addData(Arrays.asList(showModels));
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                dismiss();
                break;
            // Dismiss comes first, so the listener runs after the dialog is closed. With no
            // listener set, confirm acts like modify.
            case R.id.btn_confirm:
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }

    public CheckInputDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }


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

    private static class CheckInputAdapter extends BaseQuickAdapter<ShowModel, BaseViewHolder> {

        public CheckInputAdapter() {
            super(R.layout.item_check_input_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowModel item) {
            // A full-width colon is appended to the title. For example, ShowModel("Amount", "100")
            // shows "Amount：" beside "100".
            helper.setText(R.id.tv_title, item.title + "：")
                    .setText(R.id.tv_message, item.value);
        }
    }

}
