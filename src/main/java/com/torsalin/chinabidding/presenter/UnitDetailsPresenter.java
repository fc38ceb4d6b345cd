/*
 * Fetches the data behind an organization details screen: members, pending task count, authorized
 * platforms, certificate applications, organization info, administrator application status and
 * fetched organization info, plus leaving a department group. Each method builds one call on
 * MyOkHttpClient's API service and runs it through RxUtil's scheduler helper and a result
 * transformer (handle_Result for Optional replies, handleResult otherwise). The resulting
 * ResourceSubscriber goes to addSubscribe from BasePresenter. The class keeps no fields, so the
 * calls are independent of each other, and most results go to their own dedicated view callback.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ApplyAdminStatusBean;
import com.torsalin.chinabidding.app.bean.ApplyCaListBean;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.UnitDetailsContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class UnitDetailsPresenter extends BasePresenter<UnitDetailsContract.IView> implements UnitDetailsContract.IPresenter {
    public UnitDetailsPresenter(Activity activity, UnitDetailsContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getOrgMemberListInfo(String UserId, String queryType) {
        // Unlike most methods here, neither callback calls hintDialog, and the member list is
        // passed unchanged to VgetOrgMemberListInfo.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgMemberListInfo(UserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgMemberListBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgMemberListBean>>() {
                    @Override
                    public void onNext(List<OrgMemberListBean> bean) {
                        mView.VgetOrgMemberListInfo(bean);
                    }

                    // With an empty onError, a failed member load produces no view callback of any
                    // kind.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getTaskListCount(String User, String UserId) {
        // Neither path calls hintDialog, so this request stays out of the dialog handling used by
        // the methods further down.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().waitTaskCount(UserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TaskCountBean>handleResult())
                .subscribeWith(new ResourceSubscriber<TaskCountBean>() {
                    @Override
                    public void onNext(TaskCountBean bean) {
                        mView.VgetTaskListCount(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The value returned by ExceptionHelper.handleException is what showToast
                        // displays.
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void exitDepartGroup(String deptUserId, String deptId) {
        // The reply body is an Optional, hence handle_Result instead of handleResult.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().exitDepartGroup(deptUserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VexitDepartGroup();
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
    public void getAuthorizedPlatformList(String type, String UserId) {
        // Both paths call hintDialog before the view callback. A failure maps to
        // executeOnLoadDataError rather than a toast.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAuthorizedPlatformList(UserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<AuthorizedPlatformBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<AuthorizedPlatformBean>>() {
                    @Override
                    public void onNext(List<AuthorizedPlatformBean> authorizedPlatformBeans) {
                        mView.hintDialog();
                        mView.VgetAuthorizedPlatformList(authorizedPlatformBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getApplyCaList(String UserId, String orgId, String serialNum) {
        // All three identifiers go to the server as given, and the list of certificate
        // applications is passed unchanged to VgetApplyCaList.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getApplyCaList(UserId, orgId, serialNum)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ApplyCaListBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<ApplyCaListBean>>() {
                    @Override
                    public void onNext(List<ApplyCaListBean> applyCaListBeans) {
                        mView.hintDialog();
                        mView.VgetApplyCaList(applyCaListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getOrgInfo(String orgId) {
        // userId is not a parameter of this method; it resolves to a member inherited from a
        // supertype. The orgId argument is therefore paired with whatever value that member holds
        // when the call is made.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgDetailInfoByOrgId(orgId, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OrgDetailsBean>handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean bean) {
                        mView.hintDialog();
                        // The generic callbacks carry a code: 1 with the bean on success and 0
                        // with the converted message on failure. The view must tell the two apart
                        // by that code.
                        mView.httpRequestSucceed(1, bean);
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
    public void getManagerApplicationStatus(String userId) {
        // Here the parameter userId shadows the inherited member that getOrgInfo uses, so this
        // request sends the caller's value.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getManagerApplicationStatus(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyAdminStatusBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyAdminStatusBean>() {
                    @Override
                    public void onNext(ApplyAdminStatusBean bean) {
                        mView.hintDialog();
                        mView.getManagerApplicationStatusSuccess(bean);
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
    public void fetchOrgInfo(String orgid) {
        // As with the member list, onError is empty. A failed fetch reaches the view neither as
        // data nor as a message, and neither path calls hintDialog.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().fetchOrgInfo(orgid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<FetchOrgBean>handleResult())
                .subscribeWith(new ResourceSubscriber<FetchOrgBean>() {
                    @Override
                    public void onNext(FetchOrgBean orgBean) {
                        mView.VfetchOrgInfo(orgBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
