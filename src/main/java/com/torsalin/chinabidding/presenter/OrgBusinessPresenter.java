/*
 * Sends organisation certification material to the server and relays the outcome to an
 * OrgBusinessContract view. UploadFileServlet posts a multipart upload made of a file and two text
 * parts. uploadOrgFileOCR sends a type, a base64 image string and a save path. Both build the
 * request from the shared MyOkHttpClient API service, pass it through RxUtil's scheduler and
 * result transformers, and register the subscriber with addSubscribe. The two calls are
 * independent and can be made in either order.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrgInfoOCRBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.contract.OrgBusinessContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrgBusinessPresenter extends BasePresenter<OrgBusinessContract.IView> implements OrgBusinessContract.IPresenter {
    public OrgBusinessPresenter(Activity activity, OrgBusinessContract.IView view) {
        super(activity, view);
    }


    /**
     * Forwards the three request parts unchanged. Success calls VUploadFileServlet with no data;
     * failure shows an error dialog and records a failure event.
     */
    @Override
    public void UploadFileServlet(RequestBody fileNmae, RequestBody business,MultipartBody.Part file) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .uploadFileServlet(fileNmae,business,file)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                mView.VUploadFileServlet();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                                // The failure event is recorded after the error dialog is shown
                                // and uses two fixed Chinese labels, one for the material and one
                                // for the upload failure.
                                UMEventUtil.onOrgRegistFailureEvent("单位认证材料", "图片上传失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }


    /**
     * Uses handleResultWithErrorData rather than handle_Result, so the error the view receives is
     * shaped by that transformer.
     */
    @Override
    public void uploadOrgFileOCR( String type,  String base64Data, String saveImgPath) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .uploadBusinessLicense(type,base64Data,saveImgPath)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResultWithErrorData())
                        .subscribeWith(new ResourceSubscriber<Optional<OrgInfoOCRBean>>() {
                            @Override
                            public void onNext(Optional optional) {
                                // Only the fact of success reaches the view; the OrgInfoOCRBean
                                // inside the Optional is not handed on.
                                mView.VuploadOrgFileOCR();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // hintDialog runs before showErrorDialog on failure, while the
                                // success path does not call hintDialog here.
                                mView.hintDialog();
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }


                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
