/*
 * Drives the seal-making screen through its view. Each method sends one API request through
 * RxUtil's rxSchedulerHelper and a result transformer, then reports back through a view callback.
 * The two setSignImageInfo overloads send the same request, built from fileRelationId, sealType
 * and makeType. Every subscription goes to addSubscribe from BasePresenter. Errors always close
 * the dialog and show ExceptionHelper's message, except in the filter-condition load, which only
 * shows the message.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLMakeSealContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ZZLMakeSealPresenter extends BasePresenter<ZZLMakeSealContract.IView> implements
                                                                                  ZZLMakeSealContract.IPresenter{
    
    /**
     * Passes the activity and view up to BasePresenter. The mView field and the addSubscribe
     * method used below come from that superclass.
     */
    public ZZLMakeSealPresenter(Activity activity, ZZLMakeSealContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void setSignImageInfo(String signType, String fileRelationId, String sealType, String makeType) {
        // The handle_Result transformer yields an Optional, so onNext carries no data here. It
        // only signals that the request succeeded.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setSignImageInfo(fileRelationId, sealType,
                                                                                          makeType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VsetSignImageInfo();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Failure calls hintDialog and then shows the message ExceptionHelper
                        // builds for the throwable. The success path does not call hintDialog.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void UploadFileServlet(RequestBody type, RequestBody orgLogoFileRelaId,
                                  MultipartBody.Part part) {
        // The caller builds the multipart pieces. This method passes them to uploadFileServlet
        // unchanged, in the order type, relation id, file part.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileServlet(type,
                                                                                           orgLogoFileRelaId,
                                                                                           part)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // hintDialog runs before VUploadFileServlet, so the view hears of success
                        // after the dialog is dismissed.
                        mView.hintDialog();
                        mView.VUploadFileServlet();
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
    public void getFilterConditionList(String appType, String conditionType) {
        // This call uses getFilterConditionListNew with handleResult, which delivers the list
        // itself. The whole list goes to the view without filtering, unlike
        // ZZLOrgAdminInfoPresenter, which picks out one condition group.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getFilterConditionListNew(appType, conditionType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> bean) {
                        mView.VgetFilterConditionList(bean);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Errors here only show a toast. There is no hintDialog call, so the
                        // view's dialog state is left as it was.
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void setSignImageInfo(String fileRelationId, String sealType, String makeType) {
        // Same request, transformers and callbacks as the four-argument overload above.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setSignImageInfo(fileRelationId, sealType,
                                                                                          makeType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VsetSignImageInfo();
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
