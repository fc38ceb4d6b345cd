/*
 * Uploads an organization's certificate images through the shared public service and submits an
 * uploaded file for OCR through the contract model. The constructor fills the IPublicService field
 * through ARouter injection, and the upload method relies on that. OCR failures split two ways. An
 * ApiException whose data is an OrgInfoOCRBean with manual service status "01" sends the view to
 * needArtificial with the bean's message. Every other failure shows a confirm dialog with
 * ExceptionHelper's text.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.http.response.ApiException;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IPublicService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.OrgInfoOCRBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 机构上传证书
 */
public class OrgUploadCertificatePresenter extends BasePresenter<OrgUploadCertificateContract.Model, OrgUploadCertificateContract.View> {
    /**
     * The companion Autowired class assigns this during ARouter's inject. It is package-private so
     * that class can set it.
     */
    @Autowired
    IPublicService publicService;

    public OrgUploadCertificatePresenter(OrgUploadCertificateContract.Model mModel, OrgUploadCertificateContract.View mRootView) {
        super(mModel, mRootView);
        // This runs after the base presenter has stored the model and view, so injection only adds
        // publicService on top of them.
        ARouter.getInstance().inject(this);
    }

    /**
     * 上传文件
     */
    public void UploadFileServlet(RequestBody key_folder, RequestBody value_folder, MultipartBody.Part file) {
        // Any onNext is treated as success without reading the payload. A failure hides loading
        // and shows a short message, unlike the OCR path, which uses a dialog.
        addSubscribe(publicService.uploadFile(key_folder, value_folder, file).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional objectOptional) {
                mRootView.vUploadFileSuccess();
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Submits an uploaded image for OCR. fileType and manualServiceStatus are forwarded to the model
     * unchanged.
     */
    public void uploadOrgFileOCR(String orgId, String fileRelationId, String fileType, String manualServiceStatus) {
        // Success does not read the Optional's contents; the arrival of an item alone triggers
        // vUploadOrgFileOCR after loading is hidden.
        addSubscribe(mModel.uploadOrgFileOCR(orgId, fileRelationId, fileType, manualServiceStatus).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional objectOptional) {
                mRootView.hideLoading();
                mRootView.vUploadOrgFileOCR();
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                // Only an ApiException can carry server data; other throwables, such as network
                // errors, take the final dialog branch.
                if (t instanceof ApiException) {
                    Object object = ((ApiException) t).getData();
                    if (object instanceof OrgInfoOCRBean) {
                        OrgInfoOCRBean bean = (OrgInfoOCRBean) object;
                        // The constant-first equals keeps a null status on the dialog path.
                        // Example: an OrgInfoOCRBean with manualServiceStatus "01" leads to
                        // needArtificial with its message, while "00" or null leads to the confirm
                        // dialog.
                        if ("01".equals(bean.manualServiceStatus)) {
                            mRootView.needArtificial(bean.message);

                        } else {
                            mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                        }
                    } else {
                        mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                    }
                } else {
                    mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
