/*
 * Sends an organisation-info change to the server in two requests: uploadFileBatchServlet posts
 * the licence and legal-representative images as one multipart body, and orgLegalEdit submits the
 * edited organisation and legal-person fields. Both requests register their subscriptions through
 * addSubscribe, use the schedulers set by RxUtil.rxSchedulerHelper, and report only through mView
 * callbacks. A successful upload hands the caller's bid number back to the view. The error path of
 * orgLegalEdit reads the data carried by an ApiException and sends one status to its own view
 * callback.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OcrStatusBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.UpdateOrgInfoContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateOrgInfoPresenter extends BasePresenter<UpdateOrgInfoContract.IView> implements UpdateOrgInfoContract.IPresenter {
    public UpdateOrgInfoPresenter(Activity mActivity, UpdateOrgInfoContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void uploadFileBatchServlet(File businessLicenseFile, File legalRepresentativeFile
            , File legalRepresentativeSideFile, File orgNameChangeCertificateFile, final String bidNumber) {
        // The literal type value and the bid number go as separate text parts next to the file
        // body, and both use the same multipart/form-data media type as the file parts.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "orgInfoChange");
        RequestBody bidNumberRb = RequestBody.create(MediaType.parse("multipart/form-data"), bidNumber);

        // The first three files go straight to RequestBody.create with no null check, unlike the
        // name-change certificate below, so callers must always supply them.
        RequestBody businessLicenseRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),businessLicenseFile);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // Every part uses the same form field name, file, and differs only by its fixed file name,
        // so the file name is what tells the images apart in the request.
        builder.addFormDataPart("file", "businessLicense_orgInfoChange.jpg", businessLicenseRequestBody);

        RequestBody legalRepresentativeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),legalRepresentativeFile);
        builder.addFormDataPart("file", "legalRepresentative_orgInfoChange.jpg", legalRepresentativeRequestBody);

        RequestBody legalRepresentativeSideRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),legalRepresentativeSideFile);
        builder.addFormDataPart("file", "legalRepresentativeSide_orgInfoChange.jpg", legalRepresentativeSideRequestBody);


        // The certificate is optional: with a null file the request carries three image parts
        // instead of four.
        if (orgNameChangeCertificateFile != null){
            RequestBody orgNameChangeCertificateRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),orgNameChangeCertificateFile);
            builder.addFormDataPart("file", "orgNameChangeCertificate_orgInfoChange.jpg", orgNameChangeCertificateRequestBody);
        }

        // Errors from the request itself and from the RxUtil.handle_Result step both arrive in
        // onError below.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileBatchServlet(type, bidNumberRb,builder.build())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // The Optional body is not read; success only passes the caller's
                        // bidNumber back, which is why that parameter is final and can be captured
                        // by this anonymous subscriber.
                        mView.VuploadFileBatchServlet(bidNumber);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On every failure path in this class, hintDialog runs before the error is
                        // shown.
                        mView.hintDialog();
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void orgLegalEdit(String orgId, String orgName, String legalRealName, String legalIdNumber, String fileId, String manualServiceStatus) {
        // This request uses handleResultWithErrorData instead of handle_Result because onError
        // below reads an OcrStatusBean from ApiException.getData().
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .orgLegalEdit(orgId, orgName, legalRealName, legalIdNumber, fileId, manualServiceStatus)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultWithErrorData())
                .subscribeWith(new ResourceSubscriber<Optional<OcrStatusBean>>() {
                    @Override
                    public void onNext(Optional result) {
                        // Only success is signalled to the view; the returned value is not read.
                        mView.VorgLegalEdit();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Errors are routed as follows: any non-ApiException, or an ApiException
                        // with no data, gets the generic dialog. With data present, status "01"
                        // goes to VorgLegalEditError with the bean's message, and any other status
                        // falls back to the generic dialog.
                        if (t instanceof ApiException) {
                            ApiException apiException = (ApiException) t;
                            if (((ApiException) t).getData() == null) {
                                mView.showErrorDialog(ExceptionHelper.handleException(t));
                            } else {
                                // The data is cast straight to OcrStatusBean, so for this call the
                                // error payload must be of that type.
                                OcrStatusBean ocrStatusBean = (OcrStatusBean) apiException.getData();
                                // Calling equals on the literal keeps a null manualServiceStatus
                                // on the generic-dialog path instead of throwing.
                                if ("01".equals(ocrStatusBean.manualServiceStatus)) {
                                    mView.VorgLegalEditError(ocrStatusBean.message);
                                } else {
                                    mView.showErrorDialog(ExceptionHelper.handleException(t));
                                }
                            }
                        } else {
                            mView.showErrorDialog(ExceptionHelper.handleException(t));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
