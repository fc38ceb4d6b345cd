/*
 * Loads an organization's details and sets its logo in two steps. First, uploadFileServlet sends
 * the image as multipart data with a freshly generated relation id and, on success, hands that id
 * to VuploadFileServlet. Then uploadOrgLogo sends an orgId and a relation id under the same
 * "orginfoPortrait" type. The presenter keeps no fields, so the id reaches the second step only
 * through the caller.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.contract.UnitManagerContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UnitManagerPresenter extends BasePresenter<UnitManagerContract.IView> implements UnitManagerContract.IPresenter {
    public UnitManagerPresenter(Activity activity, UnitManagerContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getOrgInfo(String orgId, String userId) {
        // Success passes the details to VgetOrgInfo without calling hintDialog. Failure calls
        // hintDialog and reports through httpRequestError with code 0.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgDetailInfoByOrgId(orgId, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OrgDetailsBean>handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBeans) {
                        mView.VgetOrgInfo(orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void uploadOrgLogo(String orgId, String fileRelationId) {
        // The "orginfoPortrait" string matches the type part sent by uploadFileServlet.
        // handle_Result is called here without an explicit type argument and relies on inference
        // from the subscriber.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadOrgFileOCR(orgId, fileRelationId, "orginfoPortrait", "00")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // On success, VuploadOrgLogo runs after hintDialog and is followed by a
                        // toast built from a string resource.
                        mView.hintDialog();
                        mView.VuploadOrgLogo();
                        mView.showToast(R.string.successful_operation);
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

    @Override
    public void uploadFileServlet(File file) {
        // Every part, including the plain text values, is created with the media type
        // multipart/form-data.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "orginfoPortrait");
        // The form field is named "file", and ".jpg" is always appended to the file's own name.
        // For example, "logo" is sent as "logo.jpg" and "logo.png" as "logo.png.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", fileRequestBody);
        // The id is generated before the request and captured by the subscriber, so the value
        // reported on success is exactly the one sent with the file. Each call gets a new id.
        final String relationId = CommonUtils.uuid();
        RequestBody RelationId = RequestBody.create(MediaType.parse("multipart/form-data"), relationId);
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileServlet(type, RelationId, body)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // hintDialog runs only on the failure path here. Success passes on just
                        // the relation id.
                        mView.VuploadFileServlet(relationId);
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
