/*
 * Handles the signature screen in three ways: turning a signature Bitmap into a fixed-size PNG
 * file, uploading a file with user fields as multipart parts, and recording signature image
 * information on the server. handleSignImage resizes and saves on Schedulers.io and delivers the
 * saved path on the Android main thread. The two network calls go through RxUtil.rxSchedulerHelper
 * and handle_Result. Every Disposable is handed to addSubscribe, and all results reach the view
 * through mView callbacks.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.contract.SignatureContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignaturePresenter extends BasePresenter<SignatureContract.IView> implements SignatureContract.IPresenter {

    public SignaturePresenter(Activity mActivity, SignatureContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void setSignImageInfo(String organId, String fileRelationId, String sealType, String makeType) {
        // The request takes fileRelationId, sealType and makeType. Success calls hintDialog and
        // then VsetSignImageInfo, and failure shows ExceptionHelper's text as a toast.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .setSignImageInfo(fileRelationId, sealType, makeType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VsetSignImageInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void UploadFileServlet(RequestBody userName, RequestBody userId, MultipartBody.Part filename) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .uploadFileServlet(userName, userId, filename)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // On success only VUploadFileServlet is called. hintDialog runs on the
                        // failure path alone.
                        mView.VUploadFileServlet();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void handleSignImage(Bitmap bitmap) {
        // The work runs inside Observable.create so that scaling and file writing happen on the io
        // scheduler. The emitter produces at most one path.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The input is always scaled to exactly 300 by 120 pixels, whatever its aspect
                    // ratio, before FileUtil.saveSealImageBoxPng writes it.
                    Bitmap bitmap2 = resizeBitmap(bitmap, 300, 120);
                    String path = FileUtil.saveSealImageBoxPng(mActivity, bitmap2);
                    // The scaled bitmap is recycled once its file is written. Only the path
                    // travels downstream.
                    bitmap2.recycle();
                    emitter.onNext(path);
                } catch (Exception e) {
                    // Any exception becomes a Throwable with a fixed message meaning signature
                    // generation failed. RxJava then ignores the onComplete in the finally block,
                    // because an emitter that has signalled onError is already terminated.
                    emitter.onError(new Throwable("签名生成失败"));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        mView.handleSignImageSuccess(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the same fixed message rather than the throwable's text.
                        // In this method, hintDialog is called only on this path.
                        mView.hintDialog();
                        mView.showToast("签名生成失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 按照固定尺寸缩放图片
     * 原图超过指定尺寸2倍时，先缩放到指定尺寸的2倍，再缩放到所需尺寸
     */
    public static Bitmap resizeBitmap(Bitmap src, int width, int height) {
        // Two-step scaling applies only when both halved source sides exceed the target, using
        // integer division. For a target of 300 by 120, a 1000 by 400 source gives 500 > 300 and
        // 200 > 120, so it goes to 600 by 240 and then to 300 by 120. A 600 by 400 source gives
        // 300, which is not greater than 300, so it is scaled in one step.
        int w = src.getWidth();
        int h = src.getHeight();
        boolean needScale = false;
        // 如果超过指定尺寸2倍，先缩放到指定尺寸的2倍
        if (w / 2 > width && h / 2 > height) {
            needScale = true;
        }
        if (needScale) {
            Bitmap smaller = Bitmap.createScaledBitmap(src, width * 2, height * 2, true);
            // 再缩放到指定大小
            return Bitmap.createScaledBitmap(smaller, width, height, true);
        } else {
            // Sources smaller than the target are scaled up to it here. The result keeps the
            // source's aspect ratio only if it already matches the target.
            return Bitmap.createScaledBitmap(src, width, height, true);
        }
    }
}
