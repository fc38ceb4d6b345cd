/*
 * Handles an organization's certificate uploads. Single files go up through the shared public
 * service, and a foreign organization's legal-certificate file relation ids are submitted
 * separately through the contract model. The constructor first lets the base presenter store the
 * model and view, then fills publicService by ARouter injection. Each request subscribes a
 * ResourceSubscriber that is handed to addSubscribe. Errors are turned into text by
 * ExceptionHelper.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IPublicService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateOtherContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 机构上传证书
 */
public class OrgUploadCertificateOtherPresenter extends BasePresenter<OrgUploadCertificateOtherContract.Model, OrgUploadCertificateOtherContract.View> {
    /**
     * The companion Autowired class assigns this during ARouter's inject. It is package-private so
     * that class can set it.
     */
    @Autowired
    IPublicService publicService;

    public OrgUploadCertificateOtherPresenter(OrgUploadCertificateOtherContract.Model mModel, OrgUploadCertificateOtherContract.View mRootView) {
        super(mModel, mRootView);
        // This must run before UploadFileServlet is used, because that method dereferences
        // publicService.
        ARouter.getInstance().inject(this);

    }

    /**
     * 上传文件
     */
    public void UploadFileServlet(RequestBody key_folder, RequestBody value_folder, MultipartBody.Part file) {
        // The folder key and value parts and the file part are passed through as one multipart
        // upload. The payload is not read, so any onNext counts as a successful upload.
        addSubscribe(publicService.uploadFile(key_folder, value_folder, file).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional objectOptional) {
                mRootView.vUploadFileSuccess();
            }

            @Override
            public void onError(Throwable t) {
                // The view hears about the failure before the loading indicator is hidden and the
                // ExceptionHelper message is shown.
                mRootView.vUploadFileError();
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 境外机构上传法人证明
     */
    public void foreignOrgUploadLegalCertificate(String orgId, String businessLicenseFileRelationId, String legalInfoFileRelationId,
                                                 String legalInfoFileSideRelationId, String otherInfoFileRelationId) {
        // The five ids are forwarded to the model in the order received. The Optional result is
        // ignored, and success is reported only through vUploadLegalCertificateSuccess.
        addSubscribe(mModel.foreignOrgUploadLegalCertificate(orgId, businessLicenseFileRelationId, legalInfoFileRelationId, legalInfoFileSideRelationId, otherInfoFileRelationId)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.vUploadLegalCertificateSuccess();

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // Failures here use a confirm dialog rather than the short message shown
                        // when a file upload fails.
                        mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
