/*
 * Backs the organisation info screen: it loads an organisation's details and replaces its logo.
 * Replacing the logo takes two calls in order. First, uploadFileServlet sends the image under a
 * newly generated relation id and hands that id to the view through VuploadFileServlet. Then
 * uploadOrgLogo takes such an id as orgLogoFileRelaId and links it to the organisation. Load
 * failures show a toast and switch the view to its error state; upload failures show a toast and
 * close the dialog.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgInfoContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ZZLOrgInfoPresenter extends BasePresenter<ZZLOrgInfoContract.IView> implements
                                                                                  ZZLOrgInfoContract.IPresenter {
    public ZZLOrgInfoPresenter(Activity activity, ZZLOrgInfoContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void getOrgInfo(String orgId) {
        // userId is not declared in this class, so it is inherited from BasePresenter. It is sent
        // along with orgId.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgDetailInfoByOrgId(orgId,
                                                                                                 userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean bean) {
                        mView.getOrgInfoSuccess(bean);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(ExceptionHelper.handleException(e));
                        // Shows the toast first, then puts the view into its load-error state.
                        mView.executeOnLoadDataError();
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void uploadFileServlet(File file) {
        // Wraps the image file as the multipart body. The part name is "file", and the upload
        // filename is the file's name with ".jpg" appended, so photo.png is sent as photo.png.jpg.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Text fields are sent as multipart parts too. The type field is the fixed string
        // "orginfoPortrait", the same value uploadOrgLogo passes later.
        RequestBody orgLogoFileType = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                         "orginfoPortrait");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName() + ".jpg",
                                                                    type);
        // A new id comes from CommonUtils.uuid on each call. It is final so the anonymous
        // subscriber can capture it and return it to the view once the upload succeeds.
        final String fileId = CommonUtils.uuid();
        RequestBody orgLogoFileRelaId = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                           fileId);
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileServlet(orgLogoFileType,
                                                                                           orgLogoFileRelaId,
                                                                                           part)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success does not close the dialog here; only the error path below, or
                        // uploadOrgLogo's callbacks, call hintDialog.
                        mView.VuploadFileServlet(fileId);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void uploadOrgLogo(String orgId, String orgLogoFileRelaId) {
        // Links the uploaded file to the organisation, using the same "orginfoPortrait" type plus
        // a fixed "00" argument.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadOrgFileOCR(orgId,
                                                                       orgLogoFileRelaId,
                                                                       "orginfoPortrait",
                                                                       "00")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Closes the dialog, notifies the view, then shows the generic success
                        // string resource.
                        mView.hintDialog();
                        mView.VuploadOrgLogo();
                        mView.showToast(R.string.successful_operation);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
}
