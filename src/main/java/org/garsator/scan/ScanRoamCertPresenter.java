/*
 * Runs two requests for the agreement screen. openRoamCert shows loading, sends the model call
 * and, on a reply, shows a success message and calls openRoamCertSuccess. getPlatformNyCode
 * fetches a platform by code through the injected IPlatformService and hands it to
 * getPlatformSuccess. Both register their subscribers with addSubscribe and report errors as a
 * message built by ExceptionHelper.
 */
package org.garsator.scan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IPlatformService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class ScanRoamCertPresenter extends BasePresenter<ScanRoamCertContract.Model, ScanRoamCertContract.View> {

    public ScanRoamCertPresenter(ScanRoamCertContract.Model model, ScanRoamCertContract.View view) {
        super(model, view);
        // Fills platformService; getPlatformNyCode depends on this having run.
        ARouter.getInstance().inject(this);
    }

    public void openRoamCert() {
        mRootView.showLoading();
        addSubscribe(mModel.openRoamCert()
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        // The message reads "opened successfully".
                        mRootView.showMessage("开通成功");
                        mRootView.openRoamCertSuccess();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    IPlatformService platformService;

    public void getPlatformNyCode(String platformCode) {
        addSubscribe(platformService.getPlatformByCode(platformCode)
                .subscribeWith(new ResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean supportPlatformBean) {
                        // Copies name, code and caCertification, in that constructor order, into
                        // the bean the view expects.
                        PlatformByUserIdBean platformByUserIdBean = new PlatformByUserIdBean(
                                supportPlatformBean.platformName,
                                supportPlatformBean.platformCode,
                                supportPlatformBean.caCertification
                        );
                        mRootView.getPlatformSuccess(platformByUserIdBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
