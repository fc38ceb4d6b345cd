/*
 * Sends the scan-and-share requests for a scanned code to the API service and passes each outcome
 * to the ScanShareDataContract view. Each request builds an Rx stream from the shared
 * MyOkHttpClient instance. The stream first gets RxUtil.rxSchedulerHelper and then a result
 * handler: handleResult where a typed bean comes back, handle_Result where only an Optional does.
 * The subscription is then registered through addSubscribe. Success goes to a matching view
 * callback, and ExceptionHelper.handleException turns a failure into a message shown as a toast,
 * an alert or an exit dialog. The exit notice is the one request sent without addSubscribe, and
 * its outcome never reaches the view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ScanShareDataBean;
import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ScanShareDataContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class ScanShareDataPresenter extends BasePresenter<ScanShareDataContract.IView>
        implements ScanShareDataContract.IPresenter {

    public ScanShareDataPresenter(Activity activity, ScanShareDataContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void getPlatformByCode(String code) {
        // On success the bean goes straight to the view and hintDialog is not called here; only
        // the error path hides the dialog before showing the toast.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformByCode(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean result) {
                        mView.getPlatformByCodeSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                }));
    }

    @Override
    public void selectShareAuthStatus(String code) {
        this.addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectShareAuthStatus(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SelectShareAuthStatusBean>() {
                    @Override
                    public void onNext(SelectShareAuthStatusBean statusBean) {
                        mView.selectShareAuthStatusSuccess(statusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed status lookup triggers four view calls in this order: hide the
                        // dialog, show an exit dialog with the message, switch to the load-error
                        // state, then the failure callback.
                        mView.hintDialog();
                        mView.showExitDialog(ExceptionHelper.handleException(e));
                        mView.executeOnLoadDataError();
                        mView.selectShareAuthStatusFailed();
                    }
                }));
    }

    /**
     * userSign is accepted but only telephoneNum and password are sent.
     */
    @Override
    public void verificationTransactionPassword(String userSign, String telephoneNum, String password) {
        // RxJava's ResourceSubscriber is abstract and needs all three callbacks, hence the empty
        // onComplete below. Success is signalled by onNext alone, and the Optional itself is not
        // passed on.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().
                verificationTransactionPassword(telephoneNum,password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.verificationTransactionPasswordFailed(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getWaitShareAllInfo(String orgCode, String dataType) {
        // Loads all data waiting to be shared for an organisation and data type. On failure the
        // view both shows a toast and enters its load-error state.
        this.addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getWaitShareAllInfo(orgCode, dataType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ScanShareDataBean>() {
                    @Override
                    public void onNext(ScanShareDataBean scanShareDataBean) {
                        mView.hintDialog();
                        mView.getWaitShareAllInfoSuccess(scanShareDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.executeOnLoadDataError();
                    }
                }));
    }

    @Override
    public void setSelectedShareInfo(String TId, String orgCode, String dataType,
                                     String selectedList, String operationType, String platformCode) {
        // The selection is sent as the single string selectedList, so any joining of the chosen
        // items is the caller's job. A failure is shown in an alert dialog rather than a toast.
        this.addSubscribe(MyOkHttpClient.getManagerInstance().
                getApiService().setSelectedShareInfo(TId, orgCode, dataType, selectedList, operationType, platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.hintDialog();
                        mView.setSelectedShareInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showAlertDialog(ExceptionHelper.handleException(e));
                    }
                }));
    }

    @Override
    public void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String noticeEntity) {
        // Without a QR code there is no PId, TId or platform code to send, so the notice is
        // skipped with no feedback.
        if (qrCodeBean == null) return;
        // Sends the code's PId, platform code and TId with a fixed "00" and a null fourth
        // argument. The subscription is not passed to addSubscribe and both callbacks are empty,
        // so neither success nor failure is reported to the view.
        MyOkHttpClient.getManagerInstance().getApiService().
                setExitNoticeToAppServer(
                    qrCodeBean.PId, "00",qrCodeBean.getPlatformCode(),null,qrCodeBean.TId,noticeEntity)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

}
