/*
 * Screen where the user enters a 16-character activation code and activates it. activate()
 * normalises the text and asks the presenter to look up the card. The success callback then
 * branches. A unit code sends the user to OrgListActivity, and the chosen org returns through an
 * EventBus CertOrgIdEvent into setData, which opens the confirm dialog. Any other code opens that
 * dialog at once. Confirming it sends the save request, and its success finishes the screen. The
 * fields code, keyBean, orgId and orgName carry state between these callbacks. On each resume the
 * clipboard is checked for a 16-character code to paste.
 */
package com.torsalin.chinabidding.view.activity.key;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.KeyBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.event.CertOrgIdEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.presenter.KeyPresenter;
import com.torsalin.chinabidding.view.activity.OrgListActivity;
import com.torsalin.chinabidding.view.dialog.KeyDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyActivity extends BaseActivity<KeyPresenter> {


    /**
     * Bound in initView and used by activate and by the uppercase watcher.
     */
    EditText editKey;

    /**
     * Normalised code from activate, reused by the later save request.
     */
    private String code;

    /**
     * Lookup result, read by showKeyDialog and by its confirm action, so it must be set before
     * either runs.
     */
    private KeyBean keyBean;
    /**
     * Set only by setData, so it stays null for codes that never went through unit selection.
     */
    private String orgId;
    private String orgName;

    @Override
    protected void initPresenter() {
        mPresenter = new KeyPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        editKey = (EditText) findViewById(R.id.edit_key);

        // The guard avoids registering twice, since EventBus throws when a subscriber registers a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on finger-down, so a drag that starts inside the field does not hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * bounds. For a field at (40,200) sized 300x60, a touch at (100,300) is below 260 and returns
     * true.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    public void activate(View view) {
        if (!CheckUtil.checkEditText(context, editKey)) {
            return;
        }
        // Uppercases, trims and strips every space, so "abcd efgh ijkl mnop" becomes
        // ABCDEFGHIJKLMNOP, which has 16 characters.
        code = editKey.getText().toString().toUpperCase().trim().replaceAll(" ", "");
        // Only an exact length of 16 after normalising is sent to the server.
        if (code.length() != 16) {
            showToast("请输入正确的激活码");
            return;
        }

        showDialog("", false);

        mPresenter.getActivationCodeManagementByCardNo(code);
    }


    /**
     * 接收选中的单位，随后弹出激活确认框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(CertOrgIdEvent event) {
        // Kept so that showKeyDialog can display orgName and the save request can send orgId.
        OrgDetailsBean orgBean = event.orgBean;
        this.orgId = orgBean.orgId;
        this.orgName = orgBean.orgName;
        showKeyDialog();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object object) {
        super.httpRequestSucceed(requestCode, object);

        if (requestCode == mPresenter.getActivationCodeManagementByCardNo) {
            keyBean = (KeyBean) object;
            // Unit codes need an organisation first, so the confirm dialog opens only after the
            // org list posts its event back to setData.
            if (keyBean.isUnit()) {
                showHintDialog();
            } else {
                showKeyDialog();
            }

        } else if (requestCode == mPresenter.saveActivationCodeManagement) {
            // Passing true makes the tip's button finish this screen.
            showTips("激活成功", true);
        }
    }

    @Override
    public void httpRequestError(int requestCode, String error) {
        super.httpRequestError(requestCode, error);
        // Any failed request shows the fail icon, and the screen stays open so the user can retry.
        showTips(error, false);
    }

    private void showHintDialog() {


        new GXAlertDialog.Builder(context)
                .setTitle("检测到激活码为单位证书激活码")
                .setMessage("请选择您要激活的单位")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface innerdialog, int which) {

                        Bundle bundle = new Bundle();
                        // The first time through orgId is still null, and after an earlier
                        // selection it holds the previous choice.
                        bundle.putString("orgId", orgId);
                        gotoActivity(OrgListActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Needs keyBean from the lookup, while orgName may be null for non-unit codes.
     */
    public void showKeyDialog() {

        KeyDialog dialog = new KeyDialog(KeyActivity.this) {
            @Override
            public void viewAffirm() {
                super.viewAffirm();
                // The reply arrives in the saveActivationCodeManagement branch of
                // httpRequestSucceed.
                mPresenter.saveActivationCodeManagement(code, keyBean.getCaType(), orgId);
            }
        };

        dialog.initDialogContent(keyBean.getPlatformName(),
                keyBean.getCaOrgName(),
                SPUtils.getString(context, "sp_user_real_name"),
                keyBean.getValidityTermEndTime(),
                orgName);
        dialog.show();
    }

    private void showTips(String msg, final boolean isSuccess) {
        SYDialog.Builder builder = new SYDialog.Builder(context);
        builder.setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, view, position) -> {
                    TextView tvTitleDialog = view.findViewById(R.id.title);
                    ImageView ivIconDialog = view.findViewById(R.id.img);
                    // The icon follows isSuccess: a success mark, or an orange failure mark.
                    ivIconDialog.setImageResource(isSuccess ? R.mipmap.icon_success : R.mipmap.icon_fail_orange);

                    tvTitleDialog.setText(msg);
                    tvTitleDialog.getPaint().setFakeBoldText(true);

                    view.findViewById(R.id.examine).setOnClickListener(v -> {
                        dialog.dismiss();
                        // Only a success closes the activity, and an error tip just closes itself.
                        if (isSuccess) {
                            finish();
                        }
                    });

                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right title-bar button opens the activation record list.
        gotoActivity(ActivationRecordActivity.class);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, so returning from another app can offer a code copied there.
        checkClipBoard();

    }

    private void checkClipBoard() {
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData clip = cmb.getPrimaryClip();
            if (null != clip && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (null != item && item.getText() != null) {
                    String content = item.getText().toString();
                    // Only text exactly 16 characters long is offered, and unlike activate it is
                    // not trimmed first.
                    if (!TextUtils.isEmpty(content) && content.length() == 16) {
                        showClipBoardDialog(content);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is removed around setText so that the change does not fire
                // onTextChanged again. The cursor then goes after the inserted text: typing one
                // character at index 3 gives start 3, count 1, cursor 4.
                editKey.removeTextChangedListener(this);
                editKey.setText(s.toString().toUpperCase());
                editKey.setSelection(start + count);
                editKey.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClipBoardDialog(String content) {

        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("粘贴激活码：" + content)
                .setPositiveButton("确定", (dialog, which) -> {
                    editKey.setText(content.toUpperCase());
                    // Clearing after a paste stops the same code from being offered again on the
                    // next resume.
                    clearClipboard();
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * Static and built on the App context, so it works without an activity, and every exception is
     * swallowed.
     */
    public static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                ClipData clipData = cm.getPrimaryClip();
                cm.setPrimaryClip(clipData);
                // Ends with a text clip holding null text, so checkClipBoard finds no text and
                // offers nothing.
                cm.setText(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key;
    }

}
