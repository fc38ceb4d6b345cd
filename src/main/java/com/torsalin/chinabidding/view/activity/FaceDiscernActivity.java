/*
 * Runs face verification for one of three flows, chosen by the launching intent's "bundle_Type"
 * extra: registration, account upgrade or phone rebinding. getBundleData picks the scene id and
 * loads the real name and ID number, either from a passed VerifyUserBean or from
 * SharedPreferences. The scan button asks for camera permission, then hands the device metadata to
 * the presenter to obtain a certify id. VinitFaceVerifyCertifyId runs the ZIMFacade capture and
 * asks the presenter to confirm the result. VgetFDBioOnlyVerifyResult then branches on the same
 * type again: registration records the face flag, and the other two flows open the next screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.event.PersonAuthenticationCompleteEvent;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.contract.FaceDiscernContract;
import com.torsalin.chinabidding.identify.event.PersonalCompleteEvent;
import com.torsalin.chinabidding.identify.event.UpdateIdentityStateEvent;
import com.torsalin.chinabidding.presenter.FaceDiscernPresenter;
import com.torsalin.chinabidding.view.activity.user.ChangeNewTelActivity;
import com.torsalin.chinabidding.xlog.XLog;

import org.greenrobot.eventbus.EventBus;

public class FaceDiscernActivity extends BaseActivity<FaceDiscernContract.IPresenter> implements FaceDiscernContract.IView, View.OnClickListener {

    //登录人脸识别
    public final static String SCENE_TYPE_REGISTER = "1000001066";
    //账户升级使用
    public final static String SCENE_TYPE_ACCOUNT = "1000001089";
    //用户修改手机号使用
    public final static String SCENE_TYPE_PHONE = "1000001090";

    //账户升级标示
    public static final String accountVerify = "accountVerify";
    //用户换绑标示
    public static final String phoneVer = "phoneVer";
    //人脸认证用户注册
    public static final String registerVerify = "faceVerify";


    Button cerStartScan;

    private VerifyUserBean verifyUserBean;

    /**
     * Defaults to the registration scene, so a launch without a matching bundle_Type still
     * requests a certify id for that scene, with mRealName and mIdNumber left null.
     */
    private String mSceneId = SCENE_TYPE_REGISTER;
    private String mRealName;
    private String mIdNumber;

    @Override
    protected void initPresenter() {
        mPresenter = new FaceDiscernPresenter(activity, this);
    }


    @Override
    public void initData() {

        getBundleData();

    }

    @Override
    protected void initView() {
        super.initView();
        cerStartScan = (Button) findViewById(R.id.cerStartScan);
        cerStartScan.setOnClickListener(this);
        // Installs the SDK here, so it is in place before any button click reaches
        // ZIMFacade.getMetaInfos in startFaceVerification.
        ZIMFacade.install(context);

    }


    /**
     * 获取包裹数据
     */
    private void getBundleData() {
        // With no extras or no type, nothing is set: the scene stays at its default and the name
        // and ID number stay null. A type that matches no case has the same effect.
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("bundle_Type") == null)
            return;
        //获取包裹数据类型
        String mType = getIntent().getExtras().getString("bundle_Type");

        switch (mType) {
            case registerVerify:
                mSceneId = SCENE_TYPE_REGISTER;
                getUserInfoFromLocal();
                break;
            case accountVerify:
                mSceneId = SCENE_TYPE_ACCOUNT;
                // Only the account upgrade flow carries a bean. It is kept in a field because
                // VgetFDBioOnlyVerifyResult forwards it to ChangeNewTelActivity.
                verifyUserBean = (VerifyUserBean) getIntent().getExtras().getSerializable("bundle_object");
                if (verifyUserBean != null)
                    getUserInfoFromBean(verifyUserBean);
                break;
            case phoneVer:
                mSceneId = SCENE_TYPE_PHONE;
                getUserInfoFromLocal();
                break;

        }
    }

    /**
     * 通过bean获取用户信息
     *
     * @param verifyUserBean
     */
    private void getUserInfoFromBean(VerifyUserBean verifyUserBean) {
        mRealName = verifyUserBean.getRealName();
        mIdNumber = verifyUserBean.getIdNumber();
    }

    /**
     * 通过本地数据获取用户信息
     */
    private void getUserInfoFromLocal() {
        mRealName = SPUtils.getString(context, "sp_user_real_name");
        mIdNumber = SPUtils.getString(context, "sp_user_idnumber");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cerStartScan:

                // The callback receives whether camera permission was granted. Verification starts
                // only on true; otherwise a dialog names the camera permission.
                PermissionUtils.applyPermission(aBoolean -> {
                    //判断相机权限
                    if (aBoolean)
                        startFaceVerification();
                    else
                        PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.CAMERA);
                }, Manifest.permission.CAMERA);

                break;
        }
    }


    /***
     * 开始人脸识别作业、本地先获取人脸识别CertifyId，并且检测CertifyId是否获取成功
     *      * ----->调用 mPresenter.initFaceVerifyCertifyId()发网络请求获取CertifyId
     *      * ----- >mPresenter.initFaceVerifyCertifyId()调用成功，VinitFaceVerifyCertifyId成功
     *      * 识别比对
     */
    private void startFaceVerification() {
        // The loading dialog stays up across the network request and the capture. It is hidden
        // only on an SDK error, in the account and phone branches, or in VsetFaceIdentification.
        showDialog("", true);
        String mMetaInfos = ZIMFacade.getMetaInfos(context);
        mPresenter.initFaceVerifyCertifyId(mSceneId, mMetaInfos, mRealName, mIdNumber);


    }

    @Override
    public void VsetFaceIdentification() {


        hintDialog();
        //更改人脸识别状态
        SPUtils.putString(context, "sp_user_faceIdentification", "01");

        //人脸识别操作成功时发消息
        EventBus.getDefault().post(new PersonalCompleteEvent());
        EventBus.getDefault().post(new UpdateIdentityStateEvent());
        EventBus.getDefault().post(new PersonAuthenticationCompleteEvent());
        EventBus.getDefault().post(new EditRefreshEvent());

        finish();


    }

    /**
     * CertifyId获取成功，此时调用客户端识别比对
     *
     * @param mCertifyId
     */
    @Override
    public void VinitFaceVerifyCertifyId(String mCertifyId) {
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(context);
        zimFacade.verify(mCertifyId, true, zimResponse -> {
            // Any code other than 1000 or 2006 ends the flow here with a toast. Those two codes
            // are passed on with the certify id and scene to getDescribeFaceVerify.
            if (zimResponse.code != 1000 && zimResponse.code != 2006) {
                hintDialog();
                showVerifyError(zimResponse);

            } else {

                /**
                 *  预判断代码为网络错误2006的时候，也需要验真一下
                 *  预判断为成功1000，验真一下
                 *  具体验真成功的情况，根据getDescribeFaceVerify接口返回的passed，验证其是否真实通过
                 */
                mPresenter.getDescribeFaceVerify(mCertifyId, mSceneId, zimResponse.code);
            }
            return true;
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 做错误码翻译展示
     *
     * @param zimResponse
     */
    private void showVerifyError(ZIMResponse zimResponse) {
        String msg = "初始化失败，请重试";
        // Example: code 2003 shows the device time message, while an unlisted code such as 1001
        // keeps the default initialization failure text.
        switch (zimResponse.code) {
            case 2002:
                msg = "网络错误，请重试";
                break;
            case 2003:
                msg = "设备时间设置不对";
                break;
            case 1003:
                msg = "您取消认证";
                break;
        }
        showToast(msg);

        // Logs the raw code together with the translated message, so the toast text can be matched
        // to the SDK code.
        XLog.tag("人脸识别失败").e(zimResponse.code, new Throwable(msg));

    }

    /**
     * verify通过的话，说明响应成功，并后续再验证一次其真实通过即可。
     *
     * @param mCertifyId
     */
    @Override
    public void VgetFDBioOnlyVerifyResult(String mCertifyId) {
        showToast("识别成功");

        // Reads the type from the intent again rather than from a field. With no extras, only the
        // success toast appears and the dialog stays up.
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("bundle_Type") == null)
            return;
        //获取包裹数据类型
        String mType = getIntent().getExtras().getString("bundle_Type");

        Bundle bundle = new Bundle();


        switch (mType) {
            case registerVerify:
                // The registration path keeps the dialog open; VsetFaceIdentification, the view
                // callback for this step, is where it is hidden and the activity finished.
                mPresenter.setFaceIdentification(SPUtils.getString(context, "sp_user_id"), "01");
                break;
            case accountVerify:
                hintDialog();
                bundle.putSerializable("bundle_object", verifyUserBean);
                gotoActivity(ChangeNewTelActivity.class, bundle);
                break;
            case phoneVer:
                hintDialog();
                // The phone flow passes the certify id to ChangePhoneActivity as the mobile
                // verification id and closes this screen. The account flow leaves it open.
                bundle.putString("intent_key_mobileVerifyId", mCertifyId);
                gotoActivity(ChangePhoneActivity.class, bundle);
                finish();
                break;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facediscern;
    }


}
