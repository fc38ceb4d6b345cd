/*
 * Redeems a coupon code. On every resume it reads the clipboard and, for non-empty text of up to
 * 50 characters, offers to paste it. Accepting writes the text in upper case and empties the
 * clipboard, so the offer does not come back on the next resume. A text watcher keeps typed input
 * in upper case too. Submit sends the code through the presenter. Success posts a CouponInfo with
 * useCoupon true on EventBus and goes back; cancel posts one with false; a failed request shows
 * its message.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.widget.CardEditText;
import com.torsalin.chinabidding.subscribe.bean.CouponInfo;
import com.torsalin.chinabidding.subscribe.presenter.SubCouponPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换优惠券
 */
public class SubCouponFragment extends BaseModelFragment implements View.OnClickListener {

    CardEditText editCode;
    TextView btn_cancel;
    TextView btn_summit;
    TextView tv_coupon_rules;

    /**
     * Also exposes getCouponInfo, the request id that the result callbacks compare against.
     */
    private SubCouponPresenter mPresenter;
    /**
     * Keeps the clipboard text for the dialog's confirm listener, which runs later.
     */
    private String mContent;

    public SubCouponFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_promotion_code;
    }

    @Override
    protected void initView() {
        super.initView();
        editCode = (CardEditText) mVRoot.findViewById(R.id.edit_code);
        btn_cancel = (TextView) mVRoot.findViewById(R.id.btn_cancel);
        btn_summit = (TextView) mVRoot.findViewById(R.id.btn_summit);
        tv_coupon_rules = (TextView) mVRoot.findViewById(R.id.tv_coupon_rules);

        btn_cancel.setOnClickListener(this);
        btn_summit.setOnClickListener(this);
        tv_coupon_rules.setOnClickListener(this);
        mPresenter = new SubCouponPresenter(activity, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on return from the rules page or another app, so the clipboard check
        // repeats each time.
        checkClipBoard();
    }

    /**
     * 复制粘贴 剪切板
     */
    private void checkClipBoard() {
        ClipboardManager cbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbManager == null) return;
        ClipData cbManagerPrimary = cbManager.getPrimaryClip();
        if (cbManagerPrimary != null && cbManagerPrimary.getItemCount() > 0){
            ClipData.Item item = cbManagerPrimary.getItemAt(0);
            if(item != null){
                CharSequence clipboardText = item.getText();
                // The 50-character limit skips long copied text that is unlikely to be a code.
                if(clipboardText != null && !TextUtils.isEmpty(clipboardText)
                        && clipboardText.length() <= 50){//有复制的内容
                    showClipBoardDialog(clipboardText.toString());
                }
            }
        }
    }

    //清除剪切板内容
    private void clearClipboard() {
        ClipboardManager cbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cbManager != null){
            try {
                // The clipboard is cleared by replacing it with an empty plain-text clip; a
                // failure is only logged.
                ClipData clipData = ClipData.newPlainText(null,"");
                cbManager.setPrimaryClip(clipData);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBack() {
        // Hides the keyboard before leaving, so it does not stay open over the previous screen.
        hideKeyboard();
        super.onBack();
    }

    @Override
    protected void initListener() {
        super.initListener();

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is removed first because setText would fire onTextChanged again and
                // loop. The cursor is put back at start + count, just after the inserted text;
                // e.g. typing "a" at index 2 gives an upper-case "A" with the cursor at 3.
                editCode.removeTextChangedListener(this);
                editCode.setText(s.toString().toUpperCase());
                editCode.setSelection(start + count);
                editCode.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showClipBoardDialog(String clipBoardStr) {
        mContent = clipBoardStr;
        GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("粘贴优惠码：" + clipBoardStr)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editCode.setText(mContent.toUpperCase());
                        clearClipboard();
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void httpRequestSucceed(int productName, Object t) {
        super.httpRequestSucceed(productName, t);
        // Only the coupon lookup request is handled; other ids fall through to the base behaviour.
        if (productName == mPresenter.getCouponInfo) {
            CouponInfo bean = (CouponInfo) t;
            // The flag is set before posting, so subscribers know the coupon is to be applied.
            bean.setUseCoupon(true);
            EventBus.getDefault().post(bean);
            onBack();
        }

    }

    @Override
    public void httpRequestError(int productName, String message) {
        super.httpRequestError(productName, message);
        if (productName == mPresenter.getCouponInfo) {
            showToast(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel posts an empty CouponInfo with the flag false, so subscribers are told no
                // coupon is used.
                CouponInfo bean = new CouponInfo();
                bean.setUseCoupon(false);
                EventBus.getDefault().post(bean);
                onBack();
                break;
            case R.id.btn_summit:
                // An empty field only shows a prompt, and no request is sent.
                if (!TextUtils.isEmpty(editCode.getText())) {
                    showDialog();
                    mPresenter.getCouponInfo(editCode.getText().toString());
                } else {
                    showToast("请输入优惠码");
                }
                break;
            case R.id.tv_coupon_rules:
                // Clears focus and hides the keyboard so it does not cover the web page that opens
                // next.
                editCode.clearFocus();
                // 隐藏软键盘
                InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Opens the coupon rules page in a web fragment with a url and title, pushed
                // through the host activity, which is cast to ModelSupportActivity.
                PublicWebFragment publicWebFragment = new PublicWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://manage.portal.example/smapp/bulletin/couponCode.html");
                bundle.putString("title", "优惠码使用规则");
                publicWebFragment.setArguments(bundle);
                ((ModelSupportActivity)getActivity()).addFragmentPage(publicWebFragment);
                break;
        }
    }
}
