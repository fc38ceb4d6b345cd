/*
 * Drives the two requests of an organisation-manager change: uploading a statement image, and
 * submitting the change with a fileRelationId, reason and manual-service status.
 * uploadFileBatchServlet generates a random id, sends it with the file, and on success gives that
 * id to the view under request code UploadFileServlet. applyOrgManagerChange reports success under
 * applyOrgManager. Its error path checks the server's error data for a status that calls for
 * manual handling. The two request codes let a single httpRequestSucceed method tell the results
 * apart.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OcrStatusBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.contract.ApplyAdminContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申请管理员
 *
 */
public class ApplyAdminPresenter extends BasePresenter<ApplyAdminContract.IView> {

    /**
     * Request codes passed to httpRequestSucceed: 1 marks a finished upload and 2 a submitted
     * change request.
     */
    public final int UploadFileServlet = 1;
    public final int applyOrgManager = 2;

    public ApplyAdminPresenter(Activity activity, ApplyAdminContract.IView view) {
        super(activity, view);
    }

    public void applyOrgManagerChange(String orgId, String fileRelationId, String applicationReason, String manualServiceStatus) {
        // handleResultWithErrorData pairs with the error handler below, which reads a data object
        // from an ApiException.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().applyOrgManagerChange(orgId, fileRelationId, applicationReason,manualServiceStatus)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultWithErrorData())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(applyOrgManager, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        if (e instanceof ApiException) {
                            Object data = ((ApiException) e).getData();
                            if (data instanceof OcrStatusBean) {
                                OcrStatusBean ocrStatusBean = (OcrStatusBean) data;
                                // Only an OcrStatusBean whose manualServiceStatus is "01" goes to
                                // needArtificial with its message and returns early. "01".equals
                                // is null-safe when the status is missing.
                                if ("01".equals(ocrStatusBean.manualServiceStatus)) {//需要人工
                                    mView.needArtificial(ocrStatusBean.message);
                                    return;
                                }
                            }
                            // Every other case ends in showErrorDialog with ExceptionHelper's
                            // text. This covers an ApiException with no data, with another data
                            // type or with another status, as well as any other throwable.
                            mView.showErrorDialog(ExceptionHelper.handleException(e));
                        } else {
                            mView.showErrorDialog(ExceptionHelper.handleException(e));
                        }
                    }
                }));
    }

    public void uploadFileBatchServlet(File file) {
        // The uuid is created before the request and captured by the subscriber, so the value sent
        // as the id part is the same one handed to the view on success.
        String object = CommonUtils.uuid();
        // type and id go as separate multipart-typed bodies, with type fixed to
        // companyAuthedManagerChange.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "companyAuthedManagerChange");
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), object);
        RequestBody requestHead = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The file part is always named DWGLYBGSQ_CHANGE_STATEMENT.jpg, whatever the local file is
        // called.
        builder.addFormDataPart("file", "DWGLYBGSQ_CHANGE_STATEMENT.jpg", requestHead);
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileBatchServlet(type, id, builder.build())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        // The Optional item is not read; the uuid is the only result passed on.
                        mView.httpRequestSucceed(UploadFileServlet, object);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
