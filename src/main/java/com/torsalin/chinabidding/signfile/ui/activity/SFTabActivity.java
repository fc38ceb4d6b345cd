/*
 * Shows a screen of document lists split into three tabs (all, signed, unsigned), each a list
 * fragment, with one shared search box and one shared sort dialog. initView binds the views and
 * adds all three fragments hidden to one container. It then handles the launching intent: a data
 * URI is handed to the presenter for import, and onNewIntent repeats this for later intents.
 * Search text and sort choices are sent to every tab's fragment, not only the visible one. For a
 * logged-in user it checks service authorization, and refusing or failing that check closes the
 * screen.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.manager.ServiceAuthorizationManager;
import com.torsalin.chinabidding.signfile.contract.SFTabContract;
import com.torsalin.chinabidding.signfile.event.RefreshFileListEvent;
import com.torsalin.chinabidding.signfile.presenter.SFTabPresenter;
import com.torsalin.chinabidding.signfile.ui.dialog.SFFileSortDialog;
import com.torsalin.chinabidding.signfile.ui.fragment.SFAllFileListFragment;
import com.torsalin.chinabidding.signfile.ui.fragment.SFBaseFileListFragment;
import com.torsalin.chinabidding.signfile.ui.fragment.SFSignedFileListFragment;
import com.torsalin.chinabidding.signfile.ui.fragment.SFUnSignedFileListFragment;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.dialog.ServiceAuthorizationDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.lanreno.wzm_sdk.application.AppStatusManager;

@Route(path = "/zzhl/SfTabActivity")
public class SFTabActivity extends BaseActivity<SFTabContract.IPresenter> implements SFTabContract.IView, View.OnClickListener {

    TabLayout tabFileList;
    FrameLayout flFragmentContainer;
    EditText etSearch;
    ImageView btnClear;
    ImageView fb_import;
    private LinearLayout btn_sort;

    private FragmentManager fragmentManager;
    private List<TabItem> mTabs = new ArrayList<>();
    private TabItem mCurrentTab = null;

    private SFFileSortDialog mSortOptionsDialog;
    private HomeAppListBean mServiceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SFTabPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();

        tabFileList = (TabLayout) findViewById(R.id.tab_file_list);
        flFragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
        etSearch = (EditText) findViewById(R.id.et_search);
        btnClear = (ImageView) findViewById(R.id.btn_clear);
        fb_import = (ImageView) findViewById(R.id.fb_import);
        btn_sort = (LinearLayout) findViewById(R.id.btn_sort);
        btnClear.setOnClickListener(this);
        fb_import.setOnClickListener(this);
        btn_sort.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

        // Must run after fragmentManager and tabFileList are assigned, because it adds fragments
        // through the manager and tabs to the layout.
        initTabs();

        // A null intent makes getIntentData fall back to getIntent(). A logged-out user is sent to
        // LoginActivity and this activity is finished, but the rest of initView still runs.
        getIntentData(null);

        mTitleBar.getLeftButton().setVisibility(View.GONE);

        // The caller's service bean travels as a serializable extra under "bundle_object". When no
        // extras or no bean are present, a fresh bean with service type "04" is used so the
        // authorization check always has an object to send.
        if(getIntent().getExtras() != null){
            mServiceData = (HomeAppListBean) getIntent().getSerializableExtra("bundle_object");
        }
        if(mServiceData == null){
            mServiceData = new HomeAppListBean();
            mServiceData.setServiceType("04");
        }
        // Skipped when logged out, since getIntentData has already redirected to login.
        if(App.getInstance().isLogin()){
            checkForAuthorization();
        }
    }

    private void checkForAuthorization() {
        // An authorized service needs no action. An unauthorized one prompts a dialog. Errors
        // mostly close the screen.
        ServiceAuthorizationManager.get().checkServiceAuthStatusByType(mServiceData, new ServiceAuthorizationManager.OnCheckServiceAuthListener() {
            @Override
            public void serviceIsAuth(ServiceListBean serviceListBean) {

            }

            @Override
            public void serviceShouldAuth(ServiceListBean serviceListBean) {
                // The check completes asynchronously, so the activity may already be destroyed,
                // and a dialog must not be shown on it then.
                if(isDestroyed()) return;
                new ServiceAuthorizationDialog(context)
                        .setInfo(serviceListBean).serOnConfirmListener(
                        (confirm, dialog) -> {
                            // Confirming starts the grant and keeps the dialog open until it
                            // succeeds. Declining closes the screen, so the lists are never used
                            // without the service.
                            if(confirm){
                                grantSignFileService(dialog);
                            }else{
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onError(Throwable t) {
                // An ApiException with code "5000" is ignored and the screen stays open. Any other
                // API code shows its message and finishes. Non-API failures show a generic
                // network-error toast and finish.
                if(t instanceof ApiException){
                    if(!"5000".equals(((ApiException) t).getCode())){
                        showToast(t.getMessage());
                        finish();
                    }

                }else{
                    showToast("网络异常，请稍后重试");
                    finish();
                }
            }

        });
    }

    /**
     * The dialog is dismissed only on success. On error it stays open with a toast, so the user
     * can confirm again.
     */
    private void grantSignFileService(Dialog dialog) {
        ServiceAuthorizationManager.get().grantServiceByType(mServiceData, new ServiceAuthorizationManager.OnGrantServiceResultListener() {
            @Override
            public void onSuccess() {
                if(isDestroyed()) return;
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable t) {
                if(isDestroyed()) return;
                showToast(t.getMessage());
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_tab;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        if(!App.getInstance().isLogin()){
            gotoActivity(LoginActivity.class);
            finish();
            return;
        }
        // With intent null (the initView call) the launch intent is used. With onNewIntent the new
        // intent is used. An intent without a data URI imports nothing.
        Intent intentData = intent == null ? getIntent() : intent;
        Uri uri = intentData.getData();
        if(uri == null) return;

        mPresenter.importFileByUri(uri);
    }

    /**
     * Tab positions match mTabs indices because each tab is added to the layout in the same loop
     * order as the list, and onTabSelected relies on this to look up the fragment.
     */
    private void initTabs() {
        mTabs.add(new TabItem("所有文档", new SFAllFileListFragment()));
        mTabs.add(new TabItem("已签章", new SFSignedFileListFragment()));
        mTabs.add(new TabItem("未签章", new SFUnSignedFileListFragment()));

        tabFileList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(mTabs.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (TabItem tab : mTabs) {
            // The isAdded check avoids adding a fragment twice. Each fragment is added hidden and
            // committed immediately, so later show/hide transactions in showFragment find it
            // already in the container.
            if(!tab.fragment.isAdded()){
                fragmentManager.beginTransaction()
                        .add(R.id.fl_fragment_container, tab.fragment).hide(tab.fragment).commitNowAllowingStateLoss();
            }

            tabFileList.addTab(tabFileList.newTab().setText(tab.title));
        }
    }

    private void showFragment(TabItem tabItem) {
        // Reselecting the current tab is a no-op. Items are compared by identity.
        if(mCurrentTab == tabItem) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only an added fragment can be hidden. On the first selection mCurrentTab is null and
        // nothing is hidden.
        if(mCurrentTab != null && mCurrentTab.fragment.isAdded()) transaction.hide(mCurrentTab.fragment);

        if(tabItem.fragment.isAdded()){
            transaction.show(tabItem.fragment);
        }else{
            // Reached only if initTabs did not manage to add the fragment.
            transaction.add(R.id.fl_fragment_container, tabItem.fragment);
        }

        mCurrentTab = tabItem;

        // Commits synchronously and without throwing if state has already been saved, so the
        // visible fragment matches mCurrentTab immediately.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void initListener() {
        super.initListener();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit filters all three tabs. Clearing the box searches with an empty key. The
            // clear button shows only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                searchFileByKey(etSearch.getText().toString());
                btnClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action repeats the search and hides the keyboard.
                // Returning false leaves any default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFileByKey(etSearch.getText().toString());
                    InputMethodManager imm = (InputMethodManager) App.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
                return false;
            }
        });
    }

    private void searchFileByKey(String key) {
        // All fragments get the key, not only the visible one, so switching tabs shows results
        // already filtered.
        for (TabItem tab : mTabs) {
            tab.fragment.searchFileByKey(key);
        }
    }

    @Override
    public void importFileSuccess(File file) {
        // The refresh event is posted before opening the detail screen, so subscribed lists can
        // include the imported file. The file's absolute path is passed under "bundle_file_path".
        EventBus.getDefault().post(new RefreshFileListEvent());
        Bundle bundle = new Bundle();
        bundle.putString("bundle_file_path", file.getAbsolutePath());
        gotoActivity(SFFileDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_import:
                gotoActivity(SFFolderActivity.class);
                break;
            case R.id.btn_clear:
                // Setting empty text fires afterTextChanged, which resets every tab's search and
                // hides this clear button.
                etSearch.setText("");
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) App.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                break;
            case R.id.btn_sort:
                showSortOptionsDialog();
                break;
            default:
                break;
        }
    }

    private void showSortOptionsDialog() {
        // The dialog is created once and reused. Its listener applies the chosen position to every
        // tab's fragment, keeping all three lists sorted the same way.
        if(mSortOptionsDialog == null){
            mSortOptionsDialog = new SFFileSortDialog(context);
            mSortOptionsDialog.setOnSortOptionSelectedListener(new SFFileSortDialog.OnSortOptionSelectedListener() {
                @Override
                public void onSelected(int position) {
                    for (TabItem tab : mTabs) {
                        tab.fragment.onSortOptionsSelected(position);
                    }
                }
            });
        }
        // The dialog opens preset to the visible tab's current sort option, which relies on a tab
        // having been shown already.
        mSortOptionsDialog.show(mCurrentTab.fragment.getSortOption());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

    /**
     * Pairs a tab's title with its list fragment. The same instance is used both for fragment
     * transactions and for the mCurrentTab identity check.
     */
    private static class TabItem{
        String title;
        SFBaseFileListFragment fragment; // all, signed, unSigned

        TabItem(String title, SFBaseFileListFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

}
