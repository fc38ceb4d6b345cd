/*
 * Lets the user select organization members to remove and sends the removal through the presenter.
 * initView takes the member list, org id and manager flag from the intent extras, drops the
 * current user and members with manage power, and hands the rest to the adapter. A debounced
 * search box then filters that list by real name. The adapter reports selection changes through
 * onClick(), which keeps the finish button's count up to date, and the finish button builds a
 * comma-joined id string in userId. Managers confirm in a plain dialog while others must enter a
 * reason, and VoutMemberFromOrg closes the screen once the presenter reports success.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.app.event.RefrushMemberEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchEditText;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.DeleteMemberContract;
import com.torsalin.chinabidding.presenter.DeleteMemberPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterDeleteMember;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeleteMemberActivity extends BaseActivity<DeleteMemberContract.IPresenter> implements DeleteMemberContract.IView, AdapterDeleteMember.OnClick, View.OnClickListener {

    RecyclerView recycle;
    AppCompatButton completion;
    SearchEditText searchAllProduct;
    ErrorLayout errorLayout;
    /**
     * Read from the "isManager" extra; it picks the confirmation dialog on submit and decides what
     * VoutMemberFromOrg does on success.
     */
    private boolean isManage;
    private String orgId;
    /**
     * Full list after the initial filtering; each search starts again from it, and clearing the
     * search box restores it.
     */
    private List<OrgMemberListBean> memberList = new ArrayList<>();
    private AdapterDeleteMember adapterDeleteMember;
    /**
     * Comma-separated ids of the selected members, rebuilt on each finish-button click and read by
     * the confirm handlers of both dialogs.
     */
    private String userId;
    /**
     * Set only by showdialog, the non-manager reason dialog, which VoutMemberFromOrg dismisses on
     * success.
     */
    private SYDialog tips;

    @Override
    protected void initView() {
        super.initView();

        recycle = (RecyclerView) findViewById(R.id.recycle);
        completion = (AppCompatButton) findViewById(R.id.completion);
        searchAllProduct = (SearchEditText) findViewById(R.id.search_all_product);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        completion.setOnClickListener(this);

        // getExtras() is dereferenced directly, so the launching intent must carry "orgMember",
        // "orgId" and "isManager".
        memberList = getIntent().getExtras().getParcelableArrayList("orgMember");
        orgId = getIntent().getExtras().getString("orgId");
        isManage = getIntent().getExtras().getBoolean("isManager");
        // The current user and members with manage power cannot be removed
        for (int i = memberList.size() - 1; i >= 0; i--) {
            // Walking from the last index down means a removal at i never shifts the lower indices
            // still to be visited; with four members, removing index 2 leaves indices 0 and 1 in
            // place for the next steps.
            if (memberList.get(i).userId.equals(SPUtils.getString(context, "sp_user_id"))
                    || memberList.get(i).hasManagePower()) {
                memberList.remove(i);
            }
        }

        adapterDeleteMember = new AdapterDeleteMember(recycle, memberList);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapterDeleteMember);
        adapterDeleteMember.setClick(this);

        // When the filtering leaves nobody, the empty view with error_delete_empty replaces the
        // list.
        if (adapterDeleteMember.getData().size() == 0) {
            errorLayout.setEmptyView(R.string.error_delete_empty, 0);
        } else {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DeleteMemberPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_member;
    }

    @Override
    protected void initListener() {
        // debounce delivers only the latest text once typing has paused for 500 ms, so one filter
        // pass runs per pause; it emits on a background scheduler, hence observeOn the main thread
        // before any view is touched.
        RxTextView.textChangeEvents(searchAllProduct)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        // Non-empty text filters by name; empty text puts the full list back, or
                        // shows the empty view if there are no removable members.
                        if (textViewTextChangeEvent.getText().length() != 0) {
                            setData(textViewTextChangeEvent.getText().toString());

                        } else {
                            if (memberList.size() == 0) {
                                errorLayout.setEmptyView(R.string.error_delete_empty, 0);
                            } else {
                                errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                                adapterDeleteMember.setNewData(memberList);
                            }
                        }
                    }
                });

    }

    /**
     * Filters memberList by case-sensitive substring match on realName and shows the matches. The
     * adapter is first reset to the full list so each search narrows that list rather than the
     * previous result; for example "张" matches both "张三" and "李小张". With no matches, the
     * search-empty message quoting the typed text is shown.
     */
    private void setData(String text) {
        adapterDeleteMember.setNewData(memberList);
        List<OrgMemberListBean> searchList = new ArrayList<>();
        for (int i = 0; i < adapterDeleteMember.getData().size(); i++) {
            if (adapterDeleteMember.getData().get(i).realName.contains(text)) {
                searchList.add(adapterDeleteMember.getData().get(i));
            }
        }

        adapterDeleteMember.setNewData(searchList);
        if (adapterDeleteMember.getData().size() == 0) {
            errorLayout.setSearchAdminEmpty("没有找到“" + text + "”相关的信息");
        } else {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        }

    }

    /**
     * Selection-change callback from the adapter: with 2 members ticked the button is enabled and
     * reads "完成(2)", and with none it is disabled and reads "完成".
     */
    @Override
    public void onClick() {
        if (adapterDeleteMember.getSelectSize() > 0) {
            completion.setEnabled(true);
            completion.setText("完成" + "(" + adapterDeleteMember.getSelectSize() + ")");
        } else {
            completion.setEnabled(false);
            completion.setText("完成");
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.completion) {
            // The comma is added only before the second and later ids, so ids 7, 9 and 12 become
            // "7,9,12" and a single id gets no separator.
            StringBuffer s = new StringBuffer();
            for (int i = 0; i < adapterDeleteMember.getSelectId().size(); i++) {

                if (s.length() > 0) s.append(",");
                s.append(adapterDeleteMember.getSelectId().get(i));

            }
            userId = s.toString();

            if (isManage) {
                showDeleteTips();
            } else {
                showdialog();
            }
        }
    }

    /**
     * Manager path: a plain confirmation with no reason field, so the presenter receives an empty
     * reason string.
     */
    private void showDeleteTips() {
        new SYDialog.Builder(this).setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_delete_confirm)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog is shown and the confirmation closed before
                                // the request, so on this path VoutMemberFromOrg has no dialog of
                                // its own to dismiss.
                                loadingDialog.show();
                                dialog.dismiss();
                                mPresenter.outMemberFromOrg(SPUtils.getString(context, "sp_user_id"), userId, orgId, "");
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * Non-manager path: the dialog asks for a reason and is kept in tips because it stays open
     * while the request runs.
     */
    private void showdialog() {
        tips = new SYDialog.Builder(this).setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_delete)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        EditText invitation = view.findViewById(R.id.invitation);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // An empty reason only shows a toast and leaves the dialog open,
                                // so no request is sent without a reason.
                                if (invitation.getText().toString().length() == 0)
                                    showToast(R.string.delete_member_reason);
                                else {
                                    showDialog("", false);
                                    mPresenter.outMemberFromOrg(SPUtils.getString(context, "sp_user_id"), userId, orgId, invitation.getText().toString());
                                }
                            }
                        });

                        // The clean button just empties the reason field.
                        view.findViewById(R.id.clean).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invitation.setText("");
                            }
                        });

                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * Success callback from the presenter. For non-managers it closes the reason dialog, which is
     * still open. For managers it posts RefrushMemberEvent and RefreshOrgListEvent so that
     * subscribed screens reload their member and organization lists. In both cases the screen
     * finishes.
     */
    @Override
    public void VoutMemberFromOrg() {
        if (!isManage) {
            tips.dismiss();
        } else {
            EventBus.getDefault().post(new RefrushMemberEvent());
            EventBus.getDefault().post(new RefreshOrgListEvent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
