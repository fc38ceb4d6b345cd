/*
 * Finds supported platforms: the presenter method VgetCaSupportPlatform takes a userId, and the
 * view method of the same name receives a list of SupportPlatformBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface SupportPlatformContract {

    public interface IView extends IBaseView {

        void VgetCaSupportPlatform(List<SupportPlatformBean> supportPlatformBeanList);

    }

    public interface IPresenter extends IBasePresenter {

        void VgetCaSupportPlatform(String userId);

    }
}
