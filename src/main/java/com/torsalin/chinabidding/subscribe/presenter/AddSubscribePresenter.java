/*
 * Saves a notice subscription for the stored user. The user id is read once at construction, then
 * forwarded with the form values to the saveReportSubscribe endpoint, and the view is told the
 * outcome, with the dialog closed on both the success and failure paths.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 新增订阅
 */
public class AddSubscribePresenter extends BasePresenter {
    /**
     * Request code passed to httpRequestSucceed so the view can tell this result apart from its
     * other requests; the field shares its name with the method that uses it.
     */
    public final int saveReportSubscribe = 2101;
    private String userId;

    public AddSubscribePresenter(Activity activity, IBaseView iBaseView) {
        super(activity, iBaseView);
        // Read once here, so a user id saved later is not seen by this instance; if the value is
        // null, Retrofit omits the userId field.
        userId = SPUtils.getString(activity, "sp_user_id");
    }

    /**
     * 保存订阅
     */
    public void saveReportSubscribe(String id, String groupName,
                                    String keywords,
                                    String platformCode, String platformName,
                                    String areaNo, String areaName,
                                    String industryNo, String industryName) {
        // handle_Result is used rather than handleResult because the payload is the shared
        // Optional type. subscribeWith returns the subscriber itself, which is the Disposable
        // handed to addSubscribe.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService().saveReportSubscribe(id, userId, groupName,
                keywords, platformCode, platformName, areaNo, areaName, industryNo, industryName)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional s) {
                        mView.httpRequestSucceed(saveReportSubscribe, s);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows a toast built from a fixed prefix and the ExceptionHelper
                        // message instead of calling httpRequestError, so the view gets no request
                        // code when saving fails.
                        mView.showToast("添加失败:" + ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

}
