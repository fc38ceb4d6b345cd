/*
 * Dialog-styled activity whose title, message and button labels all come from intent extras, with
 * each view hidden when its extra is empty. The window is stretched to the app's screen width and
 * wraps its height. Any click posts at most one LoginEvent on the default EventBus and then
 * finishes the activity. Cancel always posts LoginEvent(true), while confirm posts
 * LoginEvent(false) only when the "isNotRegister" extra was true.
 */
package com.torsalin.chinabidding.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.LoginEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.init.InitActivity;
import com.torsalin.chinabidding.common.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class CancellationDialogActivity extends InitActivity implements View.OnClickListener {

    TextView mTitleView;
    TextView mMessageView;
    View mDividerView;
    MediumBoldTextView mNegativeButton;
    MediumBoldTextView mPositiveButton;
    /**
     * Set from the "isNotRegister" extra in initView; without it the confirm button posts no
     * event.
     */
    boolean isNotRegister = false;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitleView = findViewById(R.id.tv_title);
        mMessageView = findViewById(R.id.tv_content);
        mDividerView = findViewById(R.id.view_line);
        mNegativeButton = findViewById(R.id.tv_cancel);
        mPositiveButton = findViewById(R.id.tv_sure);

        mNegativeButton.setOnClickListener(this);
        mPositiveButton.setOnClickListener(this);

        // Full app-screen width with wrapped height makes this activity lay out like a
        // bottom-independent dialog sheet.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width =  ScreenUtils.getAppScreenWidth(this);
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        String mTitle = getIntent().getStringExtra("title");//标题

        String mMessage = getIntent().getStringExtra("message");//内容
        CharSequence mMessage1 = getIntent().getCharSequenceExtra("message1");//内容（CharSequence）

        String mPositiveButtonText = getIntent().getStringExtra("positiveButton");//确定按钮内容
        String mNegativeButtonText = getIntent().getStringExtra("negativeButton");//取消按钮内容

        isNotRegister = getIntent().getBooleanExtra("isNotRegister", false);
        mTitleView.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        // The String "message" wins over the CharSequence "message1". For example, a null
        // "message" plus styled "message1" text shows the styled text.
        mMessageView.setText(TextUtils.isEmpty(mMessage) ? (TextUtils.isEmpty(mMessage1) ? "" : mMessage1) : mMessage);
        // Hidden only when both message extras are empty.
        mMessageView.setVisibility((TextUtils.isEmpty(mMessage) && TextUtils.isEmpty(mMessage1)) ? View.GONE : View.VISIBLE);

        mPositiveButton.setText(TextUtils.isEmpty(mPositiveButtonText) ? "" : mPositiveButtonText);
        mPositiveButton.setVisibility(TextUtils.isEmpty(mPositiveButtonText) ? View.GONE : View.VISIBLE);

        mNegativeButton.setText(TextUtils.isEmpty(mNegativeButtonText) ? "" : mNegativeButtonText);
        mNegativeButton.setVisibility(TextUtils.isEmpty(mNegativeButtonText) ? View.GONE : View.VISIBLE);

        // The divider tracks the cancel button, so a dialog with only a confirm label loses both
        // the cancel button and the divider.
        mDividerView.setVisibility(TextUtils.isEmpty(mNegativeButtonText) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_cancellation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消按钮
                EventBus.getDefault().post(new LoginEvent(true));
                break;
            case R.id.tv_sure://确定按钮
                // This condition guards only the single post that follows it.
                if(isNotRegister)
                EventBus.getDefault().post(new LoginEvent(false));
                break;
        }
        // Runs after every click, including confirm with isNotRegister false, which closes the
        // dialog without posting anything.
        finish();
    }
}
