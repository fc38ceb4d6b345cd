/*
 * Supports the recommend screen. It fetches a share URL for a fixed activity code, resolves QR
 * information from an encrypted value, and saves a QR bitmap to a file. The two network reads
 * return a SubRecommendBean through httpRequestSucceed under their own codes. The image save uses
 * FileUtil's observable directly, without the RxUtil transformers, and reports only through dialog
 * dismissal and toasts.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.SubRecommendBean;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.ResourceSubscriber;

public class SubRecommendPresenter extends BasePresenter {


    /**
     * 获取分享URL接口
     */
    public final int getShareUrl = 3042;
    /**
     * 获取返回二维码信息
     */
    public final int getQRInfo = 3044;
    /**
     * Activity code sent with every share URL request.
     */
    private static final String ACTIVITY_CODE = "buy_reward_inviter";

    public SubRecommendPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }

    /**
     * 获取分享URL
     */
    public void getShareUrl() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .getShareUrl(ACTIVITY_CODE)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SubRecommendBean>() {
                    @Override
                    public void onNext(SubRecommendBean subRecommendBean) {
                        mView.httpRequestSucceed(getShareUrl, subRecommendBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure both reads toast the ExceptionHelper text, then report error
                        // code 0 with the throwable's own message rather than their request codes.
                        // The view therefore sees the same code for either read.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(0, t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取返回二维码信息
     */
    public void getQRInfo(String encryptValue) {
        // encryptValue is passed through unchanged; it is not decoded or checked here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .getQRInfo(encryptValue)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SubRecommendBean>() {
                    @Override
                    public void onNext(SubRecommendBean subRecommendBean) {
                        mView.httpRequestSucceed(getQRInfo, subRecommendBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(0, t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    public void saveQrCodeImage(Bitmap bitmap) {
        // Subscribes with a DisposableObserver because FileUtil returns an Observable, not a
        // Flowable. Both observer types are Disposable, which lets the same addSubscribe take
        // them.
        addSubscribe(FileUtil.getSaveImageFIleObservable(bitmap)
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        // For each path emitted, the order is: dismiss the dialog, toast the path,
                        // then notify the album through FileUtil with mActivity.
                        mView.hintDialog();
                        mView.showToast("图片已保存，保存在" + filePath);
                        FileUtil.notifyAlbumPhotoChanged(mActivity, filePath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // A failed save shows only a fixed toast; the view gets no
                        // httpRequestError callback.
                        mView.showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
