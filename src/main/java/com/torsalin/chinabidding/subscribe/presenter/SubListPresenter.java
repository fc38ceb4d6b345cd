/*
 * Loads the user's pushed bulletin list with filters, and the information platform list, each
 * tagged with its own request code. Both requests forward only the records of the returned page.
 * On failure the bulletin list dismisses the dialog and shows an error toast. The platform list
 * reports failure with only a null message.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class SubListPresenter extends BasePresenter {

    public final int listReportSubscribeBulletinPages = 2031;//用户推送信息列表
    /**
     * Code for the platform list. This presenter makes the same call with the same fixed arguments
     * as SelectDitchPresenter, but here the code is public and final and the dialog is left
     * untouched.
     */
    public final int listPlatformInfoPages = 2032;

    public SubListPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }

    /**
     * The caller gives startTime before endTime, while the service takes them the other way
     * round; keep that swap when changing either signature.
     */
    public void listReportSubscribeBulletinPages(int page, int pageSize, String keywords, String bulletinType
            , String platformCode, String areaNo, String industryNo, String startTime, String endTime) {

        // areaNo and industryNo go through unchanged alongside the other filters, and the
        // inherited userId is sent first.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportSubscribeBulletinPages(userId, page, pageSize, keywords,
                        bulletinType, platformCode, areaNo, industryNo, endTime, startTime)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeDetailsBean> seekListBeanPagingBeans) {
                        // On success the records reach the view before the dialog is dismissed. On
                        // failure the order flips: the dialog is dismissed first, then the
                        // ExceptionHelper toast is shown, then the null-message error callback
                        // runs.
                        mView.httpRequestSucceedList(listReportSubscribeBulletinPages, seekListBeanPagingBeans.records);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(listReportSubscribeBulletinPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取信息平台
     */
    public void listPlatformInfoPages() {
        // Fetches with the fixed arguments 1 and 1000. Unlike the bulletin list, it neither
        // dismisses the dialog nor shows a toast.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listPlatformInfoPages(1, 1000)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<TerraceBean>>() {
                    @Override
                    public void onNext(PagingBean<TerraceBean> terraceBeanPagingBean) {
                        mView.httpRequestSucceedList(listPlatformInfoPages, terraceBeanPagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(listPlatformInfoPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
