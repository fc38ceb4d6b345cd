/*
 * Creates discount coupons from an amount, an expiry date and a count, and sends the request only
 * after the user accepts a notice dialog. initView binds the views and builds the date picker, and
 * initData loads the account balance (reply type 10004). confirm checks the fields in order and
 * stops with a toast at the first problem. The coupon is only created when the user accepts the
 * notice, and its reply (type 10005) closes this page and opens the coupon tab page.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.dialog.GXAcceptDialog;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBalanceBean;
import com.torsalin.chinabidding.subscribe.presenter.SubServicePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.Calendar;

public class SubPromotionFragment extends BaseModelFragment implements View.OnClickListener{
    EditText etAmount, etCount;
    TextView tvBalance, tvDate;
    private TextView btn_confirm;
    //时间选择
    private TableRow tr_date_container;
    // 时间选择器
    private TimePickerView pvTime;
    private SubServicePresenter presenter;
    /**
     * Expiry date chosen in the picker, as yyyy-MM-dd. It stays null until a date is picked, which
     * confirm treats as missing.
     */
    private String endDate;


    @Override
    protected void initView() {
        super.initView();
        tvBalance = mVRoot.findViewById(R.id.tv_balance);
        etAmount = mVRoot.findViewById(R.id.et_amout);
        tvDate = mVRoot.findViewById(R.id.tv_date);
        etCount = mVRoot.findViewById(R.id.et_count);
        tr_date_container = mVRoot.findViewById(R.id.tr_date_container);
        btn_confirm = mVRoot.findViewById(R.id.btn_confirm);
        tr_date_container.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        presenter = new SubServicePresenter(activity, this);
        // The picker is built once here and shown again on each tap of the date row.
        initTime();
    }


    @Override
    public void initData() {
        super.initData();
        // presenter comes from initView, which has to run before this call.
        presenter.getServiceBalance();
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType, data);
        switch (requestType) {
            case 10004:
                SubServiceBalanceBean subServiceBalanceBean = (SubServiceBalanceBean) data;
                tvBalance.setText(subServiceBalanceBean.getBalance());
                break;
            case 10005:
                showToast("创建成功");
                // Closes this page before opening the tab page in its place.
                onBack();
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubPromotionTabFragment());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.tr_date_container:
                //选择时间
                showTimeSelector();
                break;
        }
    }

    private void confirm() {
        // The checks run in this order and return at the first failure, so each tap shows at most
        // one toast.
        if (TextUtils.isEmpty(etAmount.getText())) {
            showToast("请输入优惠券金额");
            return;
        }
        if (amountIsInvalid(etAmount.getText().toString())) {
            showToast("请输入正确的优惠券金额");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择有效期");
            return;
        }
        if (TextUtils.isEmpty(etCount.getText())) {
            showToast("请输入优惠券数量");
            return;
        }
        showAcceptDialog();
    }

    private void showAcceptDialog() {
        new GXAcceptDialog.Builder(context)
                .setTitle("优惠码创建须知")
                .setMessage("<font color='#ff0000'>请注意：</font><br></br>1、优惠码创建后不可取消<br></br>2、订单金额需大于优惠码金额，方可使用优惠码")
                .setCheckText("我已知悉,确认创建")
                .setHintMessage("请阅读并同意创建优惠码须知")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        // The request is only sent once the user accepts the notice. The amount
                        // and count are read from the fields again at that moment.
                        presenter.addCoupon(etAmount.getText().toString(), endDate, etCount.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * Returns true when the text is not a whole number that fits in an int, or when it is zero or
     * negative. For example, "abc", "1.5" and "0" are invalid, while "20" is valid.
     */
    private boolean amountIsInvalid(String nums) {
        boolean judge;
        try {
            judge = Integer.parseInt(nums) <= 0;
        } catch (Exception e) {
            return true;
        }
        return judge;
    }

    //初始化时间选择
    private void initTime() {
        // Today is the earliest date that can be picked, and there is no upper bound.
        Calendar selectedDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(getContext())
                .setLineSpacingMultiplier(2.3f)//间距
                .isCenterLabel(true)
                .setBgColor(Color.TRANSPARENT)
                .setTextColorLaber(getResources().getColor(R.color.blue_text_00))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .setRangDate(selectedDate, null)
                .build();

        // The picker runs as a dialog, and its window is adjusted only when both the dialog and
        // its window exist.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景变暗程度
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                // A leading zero is only stripped once there are at least two characters, so a
                // lone "0" stays and is later rejected by amountIsInvalid. Typing "5" after "0"
                // turns "05" into "5".
                if (str.length() > 1 && str.charAt(0) == '0') {
                    /**
                     * 前提已经输入两位了，才强行删除头上为0的文字
                     */
                    str = str.substring(1);
                    // setText runs this watcher again on the shortened text, so several leading
                    // zeros are removed one per pass. This stops when the first character is not
                    // zero or only one character is left.
                    etAmount.setText(str);
                    // Moves the cursor one place back to account for the removed character. For
                    // "5" typed after "0", start 1 and count 1 give position 1, which is the end
                    // of "5"; Math.max keeps the position from going negative.
                    etAmount.setSelection(Math.max(0, start + count - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void showTimeSelector() {
        // The listener is set before each show, and a picked date updates both endDate and the
        // label.
        pvTime.setTimeSelectListener((date, v) -> {
            endDate = DateUtils.getTime(date, "yyyy-MM-dd");
            tvDate.setText(endDate);
        });
        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_promotion;
    }
}
