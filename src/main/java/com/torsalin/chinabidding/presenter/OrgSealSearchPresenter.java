/*
 * Backs the organisation seal search screen with two independent requests to the shared API
 * service. One fetches a paged list of approved seal usage authorisations; the other deletes one
 * authorisation by id. Both run through RxUtil's scheduler helper and a result transformer and are
 * registered with addSubscribe. The list query reports failure as a load error, while the delete
 * shows a toast with ExceptionHelper's message. A successful delete only signals
 * VsetSealAuthorizeApplyDelete, so reloading the list is up to the view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.OrgSealSearchContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 单位印章查询结果presenter
 */
public class OrgSealSearchPresenter extends BasePresenter<OrgSealSearchContract.IView> implements OrgSealSearchContract.IPresenter {

    public OrgSealSearchPresenter(Activity activity, OrgSealSearchContract.IView view) {
        super(activity, view);
    }

    /**
     * 查询印章使用授权
     *
     * @param page       页数
     * @param pageSize   条数
     * @param bsNumber   印章编号
     * @param orgId      单位id（未传给接口）
     * @param sealToOrgId
     * @param field1
     */
    @Override
    public void getSignAuditInfoPassList(int page, int pageSize, String bsNumber, String orgId, String sealToOrgId, String field1) {
        // orgId is accepted but not forwarded; only page, pageSize, bsNumber, sealToOrgId and
        // field1 reach the API.
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getSignAuditInfoPassList(page, pageSize, bsNumber, sealToOrgId, field1)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<SignAuditBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<SignAuditBean>>() {
                            @Override
                            public void onNext(List<SignAuditBean> signAuditBeans) {
                                // The items were unwrapped to SignAuditBean by the typed
                                // handleResult before reaching the view.
                                mView.VgetSignAuditInfoPassList(signAuditBeans);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failure is reported without the exception text, unlike the
                                // delete below, which shows a message.
                                mView.executeOnLoadDataError();

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * 删除授权信息
     *
     * @param seId 授权信息id
     */
    @Override
    public void setSealAuthorizeApplyDelete(String seId) {
        // Uses the untyped handle_Result, so success yields an Optional that is ignored; only the
        // completion signal reaches the view.
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .setSealAuthorizeApplyDelete(seId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                mView.VsetSealAuthorizeApplyDelete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The message from ExceptionHelper.handleException is shown as a
                                // toast, not a dialog.
                                mView.showToast(ExceptionHelper.handleException(e));

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
