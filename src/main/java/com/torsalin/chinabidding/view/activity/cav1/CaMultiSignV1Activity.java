/*
 * Runs queue-mode batch signing with the selected certificate. setToAppService opens a progress
 * dialog and sends binding and certificate info. When that request (301) succeeds, the screen is
 * kept on and two loops start: fetching pending items (302), retried every 6 seconds on error, and
 * polling for an exit notice (306), re-polled every 30 seconds on error. Each fetched batch is
 * signed item by item in setSignList and uploaded, and upload success (303) shows a completion
 * dialog that returns home. The handler, runnable and loadDialog fields are shared by both loops
 * and the dialog; onDestroy cancels pending posts, clears the screen flag and dismisses the
 * dialog.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.GsonUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.ca.CaMultiSignPresenter;
import com.torsalin.chinabidding.view.dialog.LoadDialog;
import com.torsalin.chinabidding.xlog.XLog;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

/**
 * 数字证书 批量签名  - 随机数模式
 */
@Route(path = "/zzhl/CaMultiSignV1Activity")
public class CaMultiSignV1Activity extends BaseSelectCaV1Activity {

    /**
     * 当前登录的pid
     */
    private String PId;
    /**
     * 证书所属类型
     */
    private boolean certBelongType;

    private CaMultiSignPresenter caNoIdentityPresenter;

    private int getSignFail;

    /**
     * Created lazily by the first delayed retry and shared by both retry loops.
     */
    private Handler handler;

    /**
     * Holds only the most recently scheduled retry, because each retry method overwrites it. For
     * that reason onDestroy also clears all pending messages, not just this one.
     */
    private Runnable runnable;

    /**
     * Built once by showContinuousSignDialog and reused for every progress message.
     */
    private LoadDialog loadDialog;

    public boolean isSignContinued;

    @Override
    protected void initView() {
        super.initView();
        PId=qrCodeBean.PId;
        // A missing key reads as false and is sent as "02"; true is sent as "01".
        certBelongType=bundle.getBoolean("loginUserType");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caNoIdentityPresenter = new CaMultiSignPresenter(this, this);
    }

    /**
     * Returns an empty string because signing happens per item in setSignList, after the server
     * supplies the data.
     */
    @Override
    public String getSignValue() {
        //在上面已经全部处理，此处不做任何处理
        return "";
    }

    /**
     * The value passed in is ignored; only certificate and QR code data are sent, and the 301
     * success starts the signing loops.
     */
    @Override
    public void setToAppService(String aa) {
        showContinuousSignDialog();
        setLoadDialogContent("正在设置身份信息以及证书信息");
        CaBean caBean = certAdapter.getCaBean();

        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(qrCodeBean.PId,qrCodeBean.TId,
                signOriVal,"",platformCode,"",qrCodeBean.unifiedTransactionCode,signCert.getSerialNumber(),
                orgId,signCert.getCertEncode(),signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2)?"SM2":"RSA",
                certAdapter.getCaBean().algorithmType,qrCodeBean.platformUserId,qrCodeBean.platformOrgCode,certBelongType?"01":"02",
                caBean.flowType,caOrgType);
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType,data);
        // Binding was accepted, so start the fetch loop and the exit-notice poll side by side.
        if (requestType==301){
            //保持屏幕常亮并获取当前所有未签名的数据
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            appGetSignHashListFromAppServer();
            //查询签章模式是否已退出
            continuousSignExitStatus();
        }else if (requestType==302){
            CaNoIdentityBean caNoIdentityBean= (CaNoIdentityBean) data;
            String signatureValueList=setSignList(caNoIdentityBean);

            // An empty result means setSignList found nothing to sign and has already reported the
            // exit. No upload is made and no further fetch is scheduled from here.
            if(StringUtils.isEmpty(signatureValueList)){
                return;
            }
            setLoadDialogContent("正在签章");
            // Uses PId, TId, transaction code and sealImageType from the fetched batch rather than
            // from qrCodeBean.
            caNoIdentityPresenter.appSetSignInfoListToAppServer(caNoIdentityBean.PId,caNoIdentityBean.TId,signatureValueList,platformCode,caNoIdentityBean.unifiedTransactionCode,
                    signCert.getSerialNumber(),orgId,signCert.getCertEncode(),signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2)?"SM2":"RSA",certAdapter.getCaBean().algorithmType,
                    caOrgType,certAdapter.getCaType(),caNoIdentityBean.sealImageType,roamCertType);
        }else if (requestType==303){
            //签章完成进行提示
            new GXAlertDialog.Builder(context).setTitle("签章完成，请务必查看交易平台最新文件，确保签章结果").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentJumpUtil.getInstance()
                            .backToHomePage(context);
                }
            }).show();
        }else if (requestType==306){
            // A successful 306 response carries an exit notice, and no further poll is scheduled
            // on this path.
            getSignFail=0;
            getExitNoticeResult((SignExitNoticeBean)data);
        }else if(requestType==304){
            succeedToastBack(false);
        }
    }

    private void getExitNoticeResult(SignExitNoticeBean signExitNoticeBean) {
        // Notice type "02" shows the recharge dialog with the server message; any other type is
        // reported as the platform leaving signing mode.
        if("02".equals(signExitNoticeBean.getNoticeType())){
            //保证金金额不足
            showRechargeDialog(signExitNoticeBean.getMsg(),true);
        }else{
            showErrorTips("交易平台已退出签章模式",true);
        }
    }

    @Override
    public void httpRequestError(int requestType, String data) {
        // Failures of the fetch and of the exit poll are not shown to the user. Each one schedules
        // another attempt, so both loops run until success or destruction. A failed exit request
        // (304) leaves the screen just as a successful one does.
        if (requestType==302){
            getSignHashInfo();
        } else if(requestType==306){
            appGetExitNoticeFromAppServer();
        }else if(requestType==304){
            succeedToastBack(false);
        }else {
            super.httpRequestError(requestType, data);
        }
    }

    /**
     * Hash items take precedence: if hashCodeList has entries, messageList is ignored. Each item's
     * base64 signOrigVal is decoded with NO_WRAP and signed, hash items with signHashData and
     * message items with signMessage. The signature is written back into the same bean before the
     * list is serialised to JSON. When both lists are null or empty, it sends an exit notice,
     * shows an error and returns "".
     */
    public String setSignList(CaNoIdentityBean caNoIdentityBean) {
        setLoadDialogContent("正在签章");
        List<CaNoIdentityBean.SignInfoListBean> hashCodeList=caNoIdentityBean.getHashCodeList();
        List<CaNoIdentityBean.SignInfoListBean> messageList=caNoIdentityBean.getMessageList();

        if( (hashCodeList==null || hashCodeList.size()<=0)
                && (messageList == null || messageList.size()<=0)){
            mPresenter.setExitNoticeToAppServer(qrCodeBean,"APP签章失败，无签章信息");
            showErrorTips("签章失败，无签章信息",true);
            UMEventUtil.onCertUseEvent(qrCodeBean,mTitleBar.getTitle(),"未获取到签章信息");
            return "";
        }

        CaBean caBean = certAdapter.getCaBean();
        String signValue;

        if(hashCodeList!=null&&hashCodeList.size()>0) {
            for (CaNoIdentityBean.SignInfoListBean signInfoListBean:hashCodeList) {
                try {
                    byte[] bytes = Base64.decode(signInfoListBean.getSignOrigVal(), android.util.Base64.NO_WRAP);
                    // 接口返回的都是hash64后的字段
                    signValue = mScap.signHashData(Utils.getMD5PinCode(context), bytes, caBean.hashType(), caBean.signType(), signCert);
                } catch (CodeException e) {
                    XLog.tag("排队签章签名值获取失败").e("code="+e.getCode()+";signOriVal="+signInfoListBean.getSignOrigVal()+";hashType="+caBean.hashType+";signType="+caBean.signType,new Throwable());
                    // A failed item keeps an empty signatureValue and stays in the uploaded list,
                    // so one bad item does not stop the batch.
                    signValue = "";
                    UMEventUtil.onCertUseEvent(qrCodeBean,mTitleBar.getTitle(),"证书签名值获取失败");
                }
                signInfoListBean.setSignatureValue(signValue);
            }
            return GsonUtils.toJson(hashCodeList);
        } else {
            for (CaNoIdentityBean.SignInfoListBean signInfoListBean:messageList) {
                try {
                    byte[] bs = Base64.decode(signInfoListBean.getSignOrigVal(), Base64.NO_WRAP);
                    signValue = mScap.signMessage(Utils.getMD5PinCode(context), bs, caBean.hashType(), caBean.signType(), signCert);
                } catch (CodeException e) {
                    signValue = "";
                    UMEventUtil.onCertUseEvent(qrCodeBean,mTitleBar.getTitle(),"证书签名值获取失败");
                }
                signInfoListBean.setSignatureValue(signValue);
            }
            return GsonUtils.toJson(messageList);
        }

    }

    /**
     * 请求所需签名的数据
     */
    public void appGetSignHashListFromAppServer() {
        // Guards against a late callback starting a request after the activity is gone.
        if(this.isDestroyed()){
            return;
        }
        setLoadDialogContent("正在排队获取待签信息...");
        caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
    }

    /**
     * 查询交易平台是否已退出签章模式
     */
    private void continuousSignExitStatus() {
        if(this.isDestroyed()){
            return;
        }
        caNoIdentityPresenter.appGetExitNoticeFromAppServer(PId);
    }

    private void appGetExitNoticeFromAppServer(){
        if (handler==null){
            handler =new Handler();
        }

        runnable=()->continuousSignExitStatus();
        // Waits 30 seconds (1000 * 30 ms) between exit-notice polls.
        handler.postDelayed(runnable,1000*30);
    }

    private void getSignHashInfo() {
        if (handler==null){
            handler =new Handler();
        }
        // Destruction is checked again inside the task because the activity can be destroyed
        // during the 6-second wait.
        runnable =()-> {
            if (this.isDestroyed()) {
                return;
            }
            setLoadDialogContent("正在排队获取待签信息...");
            caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
        };
        handler.postDelayed(runnable, 1000 * 6);
    }

    /**
     * 显示排队签章进度弹窗
     */
    private void showContinuousSignDialog() {
        // The exit button asks for confirmation and then sends the exit notice. The 304 response,
        // whether success or error, leaves through succeedToastBack(false).
        if (loadDialog==null){
            loadDialog =new LoadDialog(this) {
                @Override
                public void exitClick() {
                    super.exitClick();
                    new GXAlertDialog.Builder(CaMultiSignV1Activity.this.context).setTitle("是否退出排队签章").setMessage("如仍需进行签章，请重新扫码排队").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDialog("正在退出排队签章模式",true);
                            caNoIdentityPresenter.setExitNoticeToAppServer(PId,"00",platformCode,"15",TId);
                        }
                    }).setNegativeButton("取消",null).show();
                }
            };
            loadDialog.initDialog("排队签章","正在排队获取待签信息...","退出排队");
        }
        loadDialog.show();
    }
    /**
     * showContinuousSignDialog always assigns loadDialog, so setContent never runs on null. A call
     * made before the dialog exists also shows it.
     */
    private void setLoadDialogContent(String content) {
        if (loadDialog==null){
            showContinuousSignDialog();
        }
        loadDialog.setContent(content);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the keep-screen-on flag that was added after the 301 success.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(handler!=null){
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
            loadDialog=null;
        }
    }
}
