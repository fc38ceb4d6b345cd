/*
 * Edits a single field of the user's profile, chosen by the editType of a sticky
 * EditUserInfoEvent. Type 1 is the ID-card validity date, 2 is email, 3 is education, 4 is degree,
 * 5 is ID number and 6 is name. The event decides which widget is shown, and the one ClearEditText
 * named email is reused for email, ID number and name. The completion button starts disabled and
 * is enabled by a debounced text watcher, a list tap or a picked date. onClick then sends
 * perfectingPersonalInfo or identityInfoCheck with the stored user id. Either success callback
 * posts EditRefreshEvent and closes the screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.app.event.EditUserInfoEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;
import com.torsalin.chinabidding.contract.EditUserInfoContract;
import com.torsalin.chinabidding.presenter.EditUserInfoPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterUserInfo;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserInfoActivity extends BaseActivity<EditUserInfoContract.IPresenter> implements EditUserInfoContract.IView, View.OnClickListener {
    /**
     * Date text for type 1; tapping it opens pvTime, and its text is what gets submitted.
     */
    TextView effectiveData;
    RecyclerView recycler;
    AppCompatButton completion;
    /**
     * Date picker dialog, built once in initTime and shown on each tap of effectiveData.
     */
    private TimePickerView pvTime;
    /**
     * Copy of the event's editType that onClick branches on; while it is 0 no branch matches, so
     * completion does nothing.
     */
    private int type = 0;
    /**
     * Index of the last tapped list row; stays 0 if the user never taps.
     */
    private int positions = 0;
    /**
     * Index of the stored value in the option list, or -1 when the stored text is not one of the
     * options.
     */
    private int oldSelect = 0;
    /**
     * Built only for type 3; onClick reads the chosen label from it by positions.
     */
    private ArrayList<String> education;
    private ArrayList<String> academicDegree;
    /**
     * Shared text input; the event decides whether it holds an email, an ID number or a name.
     */
    ClearEditText email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EditUserInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        email = findViewById(R.id.email);
        effectiveData = findViewById(R.id.effectiveData);
        recycler = findViewById(R.id.recycler);
        completion = findViewById(R.id.completion);
        email.setOnClickListener(this);
        effectiveData.setOnClickListener(this);
        completion.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Keeps submission off until a text change, list tap or date pick gives a value.
        completion.setEnabled(false);
        // The guard avoids a double-registration error. Registering delivers any pending sticky
        // event at once, so setUserInfo runs here, after initView has bound the views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTime();

        RxTextView.textChangeEvents(email)
                .debounce(500, TimeUnit.MILLISECONDS) //只在最后一次事件发送500毫秒后发送一次，期间有新事件则重新计时
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewTextChangeEvent -> {
                    // RxTextView also emits the current text on subscribe, so text placed in the
                    // field by setUserInfo can enable the button once the 500 ms quiet period
                    // passes; an empty field disables it again.
                    if (!TextUtils.isEmpty(textViewTextChangeEvent.getText().toString())) {
                        completion.setEnabled(true);
                    } else {
                        completion.setEnabled(false);
                    }
                });//观察者行为
    }

    /**
     * Sticky, so an event posted before this activity existed is still delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setUserInfo(EditUserInfoEvent event) {
        type = event.editType;
        if (event.editType == 1) {
            mTitleBar.setTitle("设置身份证有效期");
            effectiveData.setText(event.content);
            effectiveData.setVisibility(View.VISIBLE);
        } else if (event.editType == 2) {
            mTitleBar.setTitle("设置电子邮箱");
            email.setHint("请输入电子邮箱");
            email.setText(event.content);
            // Same helper as the ID-number branch, called with 30 here and 18 there.
            Utils.setEditTextInputSpace(email, 30);
            email.setVisibility(View.VISIBLE);
            // Puts the cursor after the existing text; event.content must not be null in this
            // branch.
            email.setSelection(event.content.length());
            // Deferred 100 ms on the view's message queue so the keyboard request runs after the
            // field has been made visible.
            email.postDelayed(() -> showSoftInputFromWindow(email), 100);
        } else if (event.editType == 3) {
            mTitleBar.setTitle("设置学历");
            recycler.setVisibility(View.VISIBLE);
            education = new ArrayList<>();
            education.add("小学");
            education.add("初中");
            education.add("高中");
            education.add("中专");
            education.add("大专");
            education.add("本科");
            education.add("硕士研究生");
            education.add("博士研究生");
            education.add("其他");

            recycler.setLayoutManager(new LinearLayoutManager(context));
            AdapterUserInfo adapterUserInfo = new AdapterUserInfo(education);
            // Example: content "本科" gives index 5, so that row starts selected. Empty or unknown
            // content gives -1, and no row starts selected.
            oldSelect = education.indexOf(event.content);
            adapterUserInfo.setSelection(oldSelect);
            recycler.setAdapter(adapterUserInfo);
            // A tap only records the choice and enables submission; nothing is sent until
            // completion is pressed.
            adapterUserInfo.setOnItemClickListener((adapter, view, position) -> {
                positions = position;
                adapterUserInfo.setSelection(position);
                completion.setEnabled(true);
            });
        } else if (event.editType == 4) {
            mTitleBar.setTitle("设置学位");
            recycler.setVisibility(View.VISIBLE);
            academicDegree = new ArrayList<>();
            academicDegree.add("学士");
            academicDegree.add("硕士");
            academicDegree.add("博士");
            recycler.setLayoutManager(new LinearLayoutManager(context));
            AdapterUserInfo adapterUserInfo = new AdapterUserInfo(academicDegree);
            // Same -1 rule as for education: content "硕士" gives 1, and anything outside the three
            // labels gives -1.
            oldSelect = academicDegree.indexOf(event.content);
            adapterUserInfo.setSelection(oldSelect);

            recycler.setAdapter(adapterUserInfo);
            adapterUserInfo.setOnItemClickListener((adapter, view, position) -> {
                positions = position;
                adapterUserInfo.setSelection(position);
                completion.setEnabled(true);
            });
        } else if (event.editType == 5) {
            mTitleBar.setTitle("设置身份证号码");
            email.setText(event.content);
            email.setVisibility(View.VISIBLE);
            // Unlike the email branch, the ID number gets no hint, cursor placement or keyboard
            // call.
            Utils.setEditTextInputSpace(email, 18);
        } else if (event.editType == 6) {
            mTitleBar.setTitle("设置姓名");
            email.setText(event.content);
            email.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The callback formats the chosen date as year-month-day, writes it into effectiveData and
     * enables submission. Only the first three of the six column flags are on, so only the date
     * columns are offered.
     */
    private void initTime() {
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            String time = DateUtils.getTime(date, "yyyy-MM-dd");
            effectiveData.setText(time);
            completion.setEnabled(true);
        }).setLineSpacingMultiplier(2.3f)
                .isCenterLabel(true)
                .setBgColor(Color.TRANSPARENT)
                .setTextColorLaber(getResources().getColor(R.color.blue_text_00))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true);
        pvTime = builder.build();
        Dialog mDialog = pvTime.getDialog();
        // getDialog is checked for null before the container is given full width and bottom
        // gravity.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window can be null, so animation, gravity and a light dim of 0.1 are applied
            // only when it exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.completion) {
            if (type == 1) {
                loadingDialog.show();
                // Every field but the last is an empty string; the date goes in the final
                // argument.
                mPresenter.perfectingPersonalInfo(SPUtils.getString(context, "sp_user_id"), "", "", "", "", "", effectiveData.getText().toString());
            } else if (type == 2) {
                if (!TextUtils.isEmpty(email.getText().toString())) {
                    showDialog("", false);
                    // The email goes in the fourth argument and the date argument is null.
                    mPresenter.perfectingPersonalInfo(SPUtils.getString(context, "sp_user_id"), "", "", email.getText().toString(), "", "", null);
                } else {
                    showToast("请填写电子邮箱");
                }
            } else if (type == 3) {
                // Re-choosing the stored value closes without a request. Example: stored "本科" (5)
                // and tapped row 5 gives equal values, so the screen just finishes.
                if (positions == oldSelect) {
                    finish();
                } else {
                    loadingDialog.show();
                    // Education is sent in the sixth argument; the degree branch below uses the
                    // fifth.
                    mPresenter.perfectingPersonalInfo(SPUtils.getString(context, "sp_user_id"), "", "", "", "", education.get(positions), null);
                }
            } else if (type == 4) {
                if (positions == oldSelect) {
                    finish();
                } else {
                    loadingDialog.show();
                    mPresenter.perfectingPersonalInfo(SPUtils.getString(context, "sp_user_id"), "", "", "", academicDegree.get(positions), "", null);
                }
            } else if (type == 5) {
                if (!TextUtils.isEmpty(email.getText().toString())) {
                    showDialog("", false);
                    // The ID number goes in the third argument of identityInfoCheck; the name
                    // branch below uses the second.
                    mPresenter.identityInfoCheck(SPUtils.getString(context, "sp_user_id"), "", email.getText().toString());
                } else {
                    showToast("请输入证件号码");
                }
            } else if (type == 6) {
                showDialog("", false);
                // No emptiness check here; only the button's enabled state, driven by the text
                // watcher, gates this request.
                mPresenter.identityInfoCheck(SPUtils.getString(context, "sp_user_id"), email.getText().toString(), "");
            }
        } else if (id == R.id.effectiveData) {
            pvTime.show();
        }
    }

    @Override
    public void VperfectingPersonalInfo() {
        // Posts the refresh event before closing so subscribers can reload the edited profile.
        EventBus.getDefault().post(new EditRefreshEvent());
        finish();
    }

    @Override
    public void VidentityInfoCheck() {
        EventBus.getDefault().post(new EditRefreshEvent());
        finish();
    }
}
