/*
 * Shows a list of SMS messages in a dialog that can only be closed with its confirm button.
 * initDialog sets up the RecyclerView and adapter. setMessageList then fills the adapter and shows
 * the first message's title as the heading.
 */
package com.torsalin.chinabidding.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.adapter.HomeSmsMessageAdapter;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.databinding.MainDialogSmsMessageBinding;

import java.util.List;

public class HomeOrgInfoChangeDialog extends BaseDialog {

    MainDialogSmsMessageBinding binding;
    private HomeSmsMessageAdapter adapter;

    public HomeOrgInfoChangeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Together with the next line, this blocks both the back key and outside touches, so
        // tvSure is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.rvSmsMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row uses main_item_sms_message, the layout bound by MainItemSmsMessageBinding.
        adapter = new HomeSmsMessageAdapter(R.layout.main_item_sms_message);
        binding.rvSmsMessage.setAdapter(adapter);

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View getDialogView() {
        binding = MainDialogSmsMessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Uses the adapter created in initDialog, so it must be called after initDialog has run. With
     * an empty list the adapter is cleared and the heading is left unchanged.
     */
    public void setMessageList(List<SmsMessageBean.SmsInfoDataBean> messageList) {
        adapter.setNewData(messageList);
        if (messageList.size() > 0) {
            binding.tvTitle.setText(messageList.get(0).getMsgTitle());
        }
    }
}
