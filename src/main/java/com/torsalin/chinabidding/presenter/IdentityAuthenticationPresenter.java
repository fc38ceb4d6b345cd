/*
 * Sends identity-verification data for the current user to the server and reports each outcome
 * back to the view. Each method builds its request: multipart bodies for image uploads, plain
 * arguments otherwise. It takes the call from the shared API service, passes it through
 * RxUtil.rxSchedulerHelper and then RxUtil.handle_Result, and registers the subscriber with
 * addSubscribe. On success each method calls its own V-prefixed view callback. On failure
 * ExceptionHelper turns the throwable into a message for a dialog or toast, alongside hintDialog.
 * The class holds no fields, so no call depends on state left by another.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.IdentityAuthenticationContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentityAuthenticationPresenter extends BasePresenter<IdentityAuthenticationContract.IView> implements IdentityAuthenticationContract.IPresenter {

    public IdentityAuthenticationPresenter(Activity activity, IdentityAuthenticationContract.IView view) {
        super(activity, view);
    }

    @Override
    public void uploadFileBatchServlet(File frontFile, File reverseSideFile, String frontMd5, String reverseSideMd5) {
        // The user id is not a parameter; it is read from shared preferences under the key
        // sp_user_id, so the upload sends whatever id was last saved there.
        String userId = SPUtils.getString(getContext(), "sp_user_id");
        // Type and id travel as separate form-data parts beside the images, and type is always the
        // literal idCardImages whatever the caller uploads.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "idCardImages");
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        // Both images go into one MultipartBody, so the front and reverse side are uploaded in a
        // single request rather than two.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        RequestBody requestBodyFront = RequestBody.create(MediaType.parse("multipart/form-data"), frontFile);
        // Both image parts share the form name file and differ only by filename, which is the
        // caller's digest plus .jpg; a frontMd5 of ab12 gives ab12.jpg. The front part is added
        // first, so it precedes the reverse side in the body.
        multipartBodyBuilder.addFormDataPart("file", frontMd5 + ".jpg", requestBodyFront);
        RequestBody requestBodyReverseSide = RequestBody.create(MediaType.parse("multipart/form-data"), reverseSideFile);
        multipartBodyBuilder.addFormDataPart("file", reverseSideMd5 + ".jpg", requestBodyReverseSide);
        // With handle_Result the stream yields an Optional whose content is never read here;
        // reaching onNext only signals that the server accepted the upload.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .uploadFileBatchServlet(type, id, multipartBodyBuilder.build())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VuploadFileBatchServlet();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure hintDialog runs first, then the exception is translated by
                        // ExceptionHelper and shown in an error dialog.
                        mView.hintDialog();
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void authenticateUserIdentity() {
        // The call carries no arguments from this class, so which user is checked is decided
        // outside this method.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .authenticateUserIdentity()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VAuthenticateUserIdentity();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void uploadOrgFileOCR(String orgId, String fileRelationId, String fileType) {

        // The fourth argument is always the literal 00, whatever orgId, fileRelationId and
        // fileType the caller passes.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .uploadOrgFileOCR(orgId, fileRelationId, fileType, "00")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VuploadFileOCR();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                        // This failure path alone ends with an extra callback,
                        // VuploadFileOCRError, after the dialog steps, so the view can react to an
                        // OCR failure specifically.
                        mView.VuploadFileOCRError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void uploadFileServlet(String fileType, String tempFileName, String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), fileType);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), tempFileName);
        // The uploaded filename is the file's own name with .jpg appended, whatever its extension:
        // a path ending in photo.png is sent as photo.png.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestBody);
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .uploadFileServlet(type, token, body)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VuploadFileServlet();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void uploadOrgFile(String fileType, String domainName, String vcOrgName, String url, String paths) {
        File file = new File(paths);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // uploadOrgFile reuses the uploadFileServlet endpoint: url fills the slot that
        // uploadFileServlet gives to fileType, and domainName fills the slot for tempFileName,
        // while fileType and vcOrgName are not sent.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), url);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), domainName);
        // Same filename rule as uploadFileServlet: the file's name plus .jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestBody);
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .uploadFileServlet(type, token, body)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // Although the endpoint is shared with uploadFileServlet, success is
                        // reported through VuploadOrgFile, so the view can tell the two uploads
                        // apart.
                        mView.VuploadOrgFile();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void perfectingPersonalInfo(String name, String telephoneNum, String idNumber,
                                       String email, String academicDegree, String education, String termOfValidity) {
        // The name parameter is not forwarded; the request carries the other six fields in the
        // order shown.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .perfectingPersonalInfo(telephoneNum, idNumber, email, academicDegree, education, termOfValidity)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // Success calls the view callback, then hintDialog, then the generic
                        // success toast.
                        mView.VperfectingPersonalInfo();
                        mView.hintDialog();
                        mView.showToast(R.string.successful_operation);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Unlike the upload methods above, this failure is shown as a toast rather
                        // than an error dialog.
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
