/*
 * Submits an organization's business-license fields and reports the outcome to the view. The
 * fields either register a new organization or edit an existing one identified by orgId. Both
 * methods forward every field to the model and subscribe with a ResourceSubscriber passed to
 * addSubscribe. They share one error rule: an ApiException carrying an OrgRegisterResultBean whose
 * manual service status is "01" sends the view to needArtificial with the bean's message, and
 * every other failure shows a confirm dialog with ExceptionHelper's text. On success, the
 * manualServiceStatus argument is echoed back to the view.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.ApiException;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.OrgRegisterResultBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgEditLicenseContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class OrgEditLicensePresenter extends BasePresenter<OrgEditLicenseContract.Model, OrgEditLicenseContract.View> {

    public OrgEditLicensePresenter(OrgEditLicenseContract.Model mModel, OrgEditLicenseContract.View mRootView) {
        super(mModel, mRootView);
    }

    /**
     * manualServiceStatus is both sent to the model and captured by the subscriber, so the view
     * receives the same value it passed in, alongside the result bean.
     */
    public void registerOrg(String orgName, String creditCode, String legalName,
                            String address, String businessScope, String validDate,
                            final String manualServiceStatus) {

        addSubscribe(mModel.orgRegister(orgName, creditCode, legalName, address, businessScope, validDate, manualServiceStatus)
                .subscribeWith(new ResourceSubscriber<Optional<OrgRegisterResultBean>>() {
                    @Override
                    public void onNext(Optional<OrgRegisterResultBean> orgRegisterResultBeanOptional) {
                        mRootView.hideLoading();
                        // The response comes wrapped in the project's Optional, whose get() can be
                        // null. A null payload is reported through an error dialog, so the success
                        // callback is reached only when a bean is present.
                        if (orgRegisterResultBeanOptional.get() != null) {
                            mRootView.vOrgRegisterSuccess(orgRegisterResultBeanOptional.get(), manualServiceStatus);
                        } else {
                            mRootView.showErrorConfirmDialog("无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // Only an ApiException can carry a result bean as data; any other
                        // throwable, such as a network failure, goes straight to the final dialog
                        // branch.
                        if (t instanceof ApiException) {
                            Object object = ((ApiException) t).getData();
                            if (object instanceof OrgRegisterResultBean) {
                                OrgRegisterResultBean bean = (OrgRegisterResultBean) object;
                                // The constant-first comparison keeps a null manual service status
                                // on the dialog path. Example: data is an OrgRegisterResultBean
                                // with status "02", which is not "01", so a confirm dialog shows
                                // the ExceptionHelper text.
                                if ("01".equals(bean.getManualServiceStatus())) {
                                    mRootView.needArtificial(bean.getMessage());

                                } else {
                                    mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                                }
                            } else {
                                mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                            }
                        } else {
                            mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Here orgId selects the existing organization to edit, and success does not read the response
     * payload at all.
     */
    public void orgInfoEditOCR(String orgId, String orgName, String creditCode, String legalName,
                               String address, String businessScope, String validDate,
                               final String manualServiceStatus) {
        addSubscribe(mModel.orgInfoEditOCR(orgId, orgName, creditCode, legalName, address, businessScope, validDate, manualServiceStatus)
                .subscribeWith(new ResourceSubscriber<Optional<OrgRegisterResultBean>>() {
                    @Override
                    public void onNext(Optional<OrgRegisterResultBean> orgRegisterResultBeanOptional) {
                        mRootView.hideLoading();
                        // The view is passed null as the bean, so its vOrgRegisterSuccess handling
                        // must cope with a missing result when reached from this edit path; only
                        // manualServiceStatus carries information.
                        mRootView.vOrgRegisterSuccess(null,manualServiceStatus);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // This follows the same three-way rule as registerOrg: needArtificial only
                        // for an ApiException whose data is an OrgRegisterResultBean with status
                        // "01", and the confirm dialog in every other case.
                        if (t instanceof ApiException) {
                            Object object = ((ApiException) t).getData();
                            if (object instanceof OrgRegisterResultBean) {
                                OrgRegisterResultBean bean = (OrgRegisterResultBean) object;
                                if ("01".equals(bean.getManualServiceStatus())) {
                                    mRootView.needArtificial(bean.getMessage());

                                } else {
                                    mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                                }
                            } else {
                                mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                            }
                        } else {
                            mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(t));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
