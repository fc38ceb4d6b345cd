/*
 * Backs the service-manager and coupon screens. It fetches a QR code URL and a balance, issues a
 * coupon to a phone number, pages the user's coupons and their use records, changes a coupon's
 * status, and saves a QR bitmap to storage. Each API method builds one Rx chain with the shared
 * scheduling and result transformers and hands the Disposable to addSubscribe. Results reach the
 * view through httpRequestSucceed or httpRequestError, keyed by the public int field named like
 * the method (10003 to 10008), so the view routes responses by that code. Methods that call
 * hintDialog do so on both success and failure.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionHistoryBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionListBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionStatusBean;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBalanceBean;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.ResourceSubscriber;

public class SubServicePresenter extends BasePresenter {

    public SubServicePresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }

    /**
     * Request code for the QR URL call; the success and the failure callbacks both report this
     * same code.
     */
    public final int getServiceCodeQRUrl = 10003;
    public void getServiceCodeQRUrl(){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().getServiceCodeQRUrl()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SubServiceBean>() {
                    @Override
                    public void onNext(SubServiceBean bean) {
                        mView.httpRequestSucceed(getServiceCodeQRUrl, bean) ;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The readable message goes to the toast and httpRequestError gets null
                        // data, so the view cannot read an error payload for this code.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(getServiceCodeQRUrl, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    public final int getServiceBalance = 10004;
    public void getServiceBalance(){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().getServiceBalanceInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SubServiceBalanceBean>() {
                    @Override
                    public void onNext(SubServiceBalanceBean bean) {
                        mView.httpRequestSucceed(getServiceBalance, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(getServiceBalance, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    public final int addCoupon = 10005;
    /**
     * Uses handle_Result with an Optional payload, so success carries no data and the view gets
     * addCoupon with null. Failures only show a toast and never call httpRequestError, so the view
     * receives no addCoupon error code.
     */
    public void addCoupon (String activityCode, String phone, String remark){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().addCoupon(activityCode, phone, remark)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(addCoupon, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }
                });
        addSubscribe(disposable);
    }

    public final int getMyCouponListPages = 10006;
    /**
     * 获取我的优惠券
     * @param pageNo
     * @param pageSize
     * @param couponType
     */
    public void getMyCouponListPages(int pageNo, int pageSize, String couponType){
        // pageNo, pageSize and couponType go to the API unchanged; the caller tracks which page it
        // asked for.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().getMyCouponListPages(pageNo, pageSize, couponType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<PagingBean<SubPromotionListBean>>() {
                    @Override
                    public void onNext(PagingBean<SubPromotionListBean> bean) {
                        // A page whose records list is null counts as a failure. onError is called
                        // directly, so the view receives httpRequestError with the message derived
                        // from this ApiException instead of a list. A non-null but empty list
                        // still goes down the success path.
                        if(bean.records == null){
                            onError(new ApiException("-1", "无数据"));
                            return;
                        }
                        // Only the records list is forwarded, not the PagingBean that wraps it.
                        mView.httpRequestSucceed(getMyCouponListPages, bean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are reported under the getMyCouponListPages code.
                        mView.httpRequestError(getMyCouponListPages, ExceptionHelper.handleException(t));
                    }
                });
        addSubscribe(disposable);
    }

    public final int managerUpdateCouponStatus = 10007;
    /**
     * 更新优惠券使用状态
     * @param couponId
     * @param status
     * @param position
     */
    public void managerUpdateCouponStatus(String couponId, String status, int position){
        // position is not sent to the server. It is stored on the response bean with setPosition,
        // so the result carries the caller's index back; for example, 2 for the third item.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().managerUpdateCouponStatus(couponId, status)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SubPromotionStatusBean>() {
                    @Override
                    public void onNext(SubPromotionStatusBean bean) {
                        mView.hintDialog();
                        bean.setPosition(position);
                        mView.httpRequestSucceed(managerUpdateCouponStatus, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }
                });
        addSubscribe(disposable);
    }

    public final int getMyCouponUseRecordListPages = 10008;
    /**
     * 获取我的优惠券使用记录
     * @param pageNo
     * @param pageSize
     * @param out
     */
    public void getMyCouponUseRecordListPages(int pageNo, int pageSize, String out){
        // The same rule as getMyCouponListPages applies: null records become an error and only
        // records is forwarded.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().getMyCouponUseRecordListPages(pageNo, pageSize, out)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<PagingBean<SubPromotionHistoryBean>>() {
                    @Override
                    public void onNext(PagingBean<SubPromotionHistoryBean> bean) {
                        if(bean.records == null){
                            onError(new ApiException("-1", "无数据"));
                            return;
                        }
                        mView.httpRequestSucceed(getMyCouponUseRecordListPages, bean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are reported under the getMyCouponUseRecordListPages code.
                        mView.httpRequestError(getMyCouponUseRecordListPages, ExceptionHelper.handleException(t));
                    }
                });
        addSubscribe(disposable);
    }
    public void saveQrCodeImage(Bitmap bitmap) {
        // Neither the scheduler transformer nor result unwrapping is applied, because the
        // observable comes from FileUtil and not from the API. The emitted string is the saved
        // path; it appears in the toast and is passed, with mActivity, to notifyAlbumPhotoChanged.
        Disposable disposable = FileUtil.getSaveImageFIleObservable(bitmap)
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        mView.hintDialog();
                        mView.showToast("图片已保存，保存在" + path);
                        FileUtil.notifyAlbumPhotoChanged(mActivity, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
