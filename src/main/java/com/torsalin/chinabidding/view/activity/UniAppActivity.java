/*
 * Opens a uni mini-program for the service passed in the intent extras, after checking that the
 * user has authorized that service. initView starts checkAuthStatus. If authorization is required,
 * a dialog asks for it and grantExtService records consent. Once authorized, loadExtData asks the
 * presenter for a token, which arrives in VgetAppAuthToken. The five-argument openUniApp then
 * compares the server version with the locally installed package. It either downloads and unpacks
 * a new wgt package or opens the existing one. Once the mini-program is opened, this activity
 * finishes. The async callbacks check isDestroyed before touching the UI.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.app.utils.ZZOnUniMPEventCallBack;
import com.torsalin.chinabidding.app.widget.DotLoadingView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.contract.UniAppContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.manager.ServiceAuthorizationManager;
import com.torsalin.chinabidding.presenter.UniAppPresenter;
import com.torsalin.chinabidding.view.dialog.ServiceAuthorizationDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * ARouter route under which other screens launch this activity.
 */
@Route(path = "/zzhl/UniAppActivity")

public class UniAppActivity extends BaseActivity<UniAppContract.IPresenter> implements UniAppContract.IView {
    ImageView ivLogo;
    DotLoadingView dotLoadingView;
    TextView appName;
    TextView tvProgress;
    ImageView ivRotate;

    /**
     * Set from the "bundle_object" extra, only when extras exist. loadExtData checks it for null
     * before requesting a token.
     */
    private HomeAppListBean mServiceData;
    /**
     * Optional page inside the mini-program, taken from the "url" extra. openUniApp applies it
     * only when it is non-empty.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uni_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation applies to this activity's opening
        // transition.
        overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.col_title_bar_bg), true);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UniAppPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        ivLogo = findViewById(R.id.iv_logo);
        dotLoadingView = findViewById(R.id.iv_dot);
        appName = findViewById(R.id.app_name);
        tvProgress = findViewById(R.id.tv_progress);
        ivRotate = findViewById(R.id.iv_rotate);

        if (getIntent().getExtras() != null) {
            // The serializable extra must be a HomeAppListBean, because it is cast directly.
            mServiceData = (HomeAppListBean) getIntent().getSerializableExtra("bundle_object");
            path = getIntent().getExtras().getString("url");
            ImageUtils.loadImage(context,mServiceData.getServiceIconUrl(),ivLogo);
            mTitleBar.setTitle(mServiceData.getServiceName());
            appName.setText(mServiceData.getServiceName());
        }

        Glide.with(this).asGif().load(R.drawable.rotate).into(ivRotate);
        // The auth check starts as soon as the views are bound. Every later step, from token to
        // download to open, is chained from its callbacks.
        checkAuthStatus();
    }

    /**
     * Chooses between downloading and opening. If no local copy exists, it downloads with hasApp
     * false. If a local copy exists but has no version info, it opens directly. Otherwise the
     * local version is read from the "name" field. A server version newer than that triggers a
     * download with hasApp true, so a failed download can fall back to the old copy.
     */
    private void openUniApp(Context context, String mUniId, String url, String version, String token) {
        if (DCUniMPSDK.getInstance().isExistsApp(mUniId)) {
            //判断小程序是否有更新
            JSONObject jSONObjectInfo = DCUniMPSDK.getInstance().getAppVersionInfo(mUniId);
            if (jSONObjectInfo != null) {
                //本地版本号
                String name = jSONObjectInfo.optString("name");
                // The first argument is the server's version and the second the local one. For
                // example, "1.2.0" against "1.1.9" returns 1, which leads to a download.
                int result = compareVersion(version, name);
                if (result > 0) {
                    //需要先更新wgt包
                    downLoadUniWgt(context, mUniId, url, token, true);
                } else {
                    //小程序已经存在，直接打开
                    openUniApp(context, mUniId, token);
                }
            } else {
                openUniApp(context, mUniId, token);
            }
        } else {
            downLoadUniWgt(context, mUniId, url, token, false);
        }
    }

    /**
     * Swaps the progress text for the dot animation and passes the token to the mini-program as
     * the "XAuthToken" argument. It then opens the mini-program and finishes this activity. If any
     * step throws, the exception is only printed and the activity stays on the loading screen.
     */
    private void openUniApp(Context context, String mUniId, String token) {
        tvProgress.setVisibility(View.GONE);
        dotLoadingView.setVisibility(View.VISIBLE);
        dotLoadingView.startAnimation();

        try {
            JSONObject object = new JSONObject();
            object.put("XAuthToken", token);
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.arguments = object;
            if (!TextUtils.isEmpty(path)) {
                configuration.path = path;
            }
            IUniMP uniMPSDK = DCUniMPSDK.getInstance().openUniMP(context, mUniId, configuration);
            // Both callbacks are set on the SDK singleton, so each open replaces the ones set
            // before. The capsule close button closes the mini-program and returns to the home
            // page via App.getActivity().
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new ZZOnUniMPEventCallBack(uniMPSDK));
            DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(new IDCUniMPOnCapsuleCloseButtontCallBack() {
                @Override
                public void closeButtonClicked(String s) {
                    uniMPSDK.closeUniMP();
                    IntentJumpUtil.getInstance().backToHomePage(App.getActivity());
                }
            });
            // Reached only if openUniMP and the callback setup did not throw.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void downLoadUniWgt(Context context, String mUniId, String url, String token, boolean hasApp) {
        // The request is tagged with the mini-program id. The file is saved as "<id>.wgt" in the
        // uni wgt directory, so a later download for the same id writes the same file name.
        OkHttpUtils.get(url)
                .tag(mUniId)
                .execute(new FileCallback(FileUtil.getUniWgtFileDir(context), mUniId + ".wgt") {

                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, @androidx.annotation.Nullable Response response) {
                        // The download can outlive the activity. Without this check, a late
                        // response would show dialogs on a finished screen.
                        if (isDestroyed()) return;
                        // A null file counts as a failure. The alert's confirm button finishes the
                        // activity.
                        if (file == null) {
                            new GXAlertDialog.Builder(context)
                                    .setTitle("加载失败，请重试")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UniAppActivity.this.finish();
                                        }
                                    }).show();
                            return;
                        }
                        //wgt包下载后进行解压并打开小程序
                        ICallBack iCallBack = new ICallBack() {
                            @Override
                            public Object onCallBack(int pCode, Object pArgs) {
                                // The mini-program opens only when the unpack callback reports
                                // code 1. Any other code leaves the loading screen as it is.
                                if (pCode == 1) {
                                    openUniApp(context, mUniId, token);
                                }
                                return null;
                            }
                        };
                        // Unpacks the downloaded wgt into the SDK's run path for this id and
                        // reports the result through iCallBack.
                        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(mUniId, file.getAbsolutePath(), iCallBack);
                    }

                    //下载进度回调
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        tvProgress.setVisibility(View.VISIBLE);
                        dotLoadingView.setVisibility(View.GONE);
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        // progress is a fraction. It is rounded to two decimals through the ".00"
                        // pattern, multiplied by 100 and truncated. For example, 0.5 gives ".50",
                        // then 0.5, then 50%.
                        int currentProgress = (int) (Double.parseDouble(decimalFormat.format(progress)) * 100);
                        tvProgress.setText("下载进度：" + currentProgress + "%");
                    }

                    //网络加载出错的回调
                    @Override
                    public void onError(boolean isFromCache, Call call, @androidx.annotation.Nullable Response response, @androidx.annotation.Nullable Exception e) {
                        // The base error handling runs first, before the destroyed check.
                        super.onError(isFromCache, call, response, e);
                        if (isDestroyed()) return;
                        // With an older copy installed, a failed update still opens that copy.
                        // Without one, the user gets a toast and the activity closes.
                        if (hasApp) {
                            openUniApp(context, mUniId, token);
                        } else {
                            showToast("加载失败");
                            UniAppActivity.this.finish();
                        }
                    }
                });
    }


    /**
     * 比较两个版本号
     *
     * @return 1：v1 较新；0：版本一样或无法解析；-1：v1 较旧
     */
    public static int compareVersion(String v1, String v2) {
        // Any parse failure, such as a non-numeric segment or a null v1, ends in the catch and
        // returns 0.
        try {
            // Identical strings return 0 without being split.
            if (v1.equals(v2)) {
                return 0;
            }

            // The dot is escaped because split takes a regular expression.
            String[] version1Array = v1.split("\\.");
            String[] version2Array = v2.split("\\.");
            int minLen = Math.min(version1Array.length, version2Array.length);
            int diff = 0;

            // The first differing segment decides, compared as integers. For example, "1.10"
            // against "1.9" gives 10 - 9 = 1, so v1 is newer.
            for (int i = 0; i < minLen; i++) {
                diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
                if (diff != 0) {
                    break;
                }
            }

            // When the shared segments match, only a non-zero extra segment counts. "1.0.1"
            // against "1.0" returns 1, while "1.0.0" against "1" returns 0.
            if (diff == 0) {
                // 共同部分相同时，多出的非零段决定大小
                for (int i = minLen; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = minLen; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the dot animation before the base teardown.
        dotLoadingView.stopAnimation();
        super.onDestroy();
    }

    // ------------------------- 授权流程 -------------------------
    private void checkAuthStatus() {
        // The manager reports one of three outcomes. Needs consent leads to a dialog, already
        // authorized leads to the token request, and an error may close the screen.
        ServiceAuthorizationManager.get().checkServiceAuthStatusByType(mServiceData, new ServiceAuthorizationManager.OnCheckServiceAuthListener() {
            @Override
            public void serviceShouldAuth(ServiceListBean info) {
                if (isDestroyed()) return;
                new ServiceAuthorizationDialog(context)
                        .setInfo(info)
                        .serOnConfirmListener((agree, dialog) -> {
                            // Agreeing records consent and keeps the dialog up until that
                            // succeeds. Declining closes the activity.
                            if (agree) {
                                grantExtService(dialog);
                            } else {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void serviceIsAuth(ServiceListBean info) {
                loadExtData();
            }

            @Override
            public void onError(Throwable throwable) {
                // An ApiException whose code is not "5000" shows its message and finishes. A
                // non-ApiException shows a network toast and finishes. An ApiException with code
                // "5000" falls through both branches, so nothing happens here.
                if (throwable instanceof ApiException && !"5000".equals(((ApiException) throwable).getCode())) {
                    showToast(throwable.getMessage());
                    finish();
                } else if (!(throwable instanceof ApiException)) {
                    showToast("网络异常，请稍后重试");
                    finish();
                }
            }
        });
    }

    /**
     * Grants the service, then continues to the token request. On error, only a toast is shown and
     * the authorization dialog stays open.
     */
    private void grantExtService(Dialog dialog) {
        ServiceAuthorizationManager.get().grantServiceByType(mServiceData, new ServiceAuthorizationManager.OnGrantServiceResultListener() {
            @Override
            public void onSuccess() {
                if (isDestroyed()) return;
                dialog.dismiss();
                loadExtData();
            }

            @Override
            public void onError(Throwable throwable) {
                if (isDestroyed()) return;
                showToast(throwable.getMessage());
            }
        });
    }

    private void loadExtData() {
        // With no service data from the extras, no token is requested and the screen stays on the
        // loading view.
        if (mServiceData != null)
            mPresenter.getAppAuthToken(mServiceData.getId(), mServiceData.getServiceType(), mServiceData.getServiceUrl());
    }

    @Override
    public void VgetAppAuthToken(String token) {
        // Presenter callback carrying the token. It starts the version check and open, using the
        // service's app id as the mini-program id and its service URL as the wgt download address.
        openUniApp(this, mServiceData.getAppId(), mServiceData.getServiceUrl(), mServiceData.getVersion(), token);
    }
}
