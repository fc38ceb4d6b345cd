/*
 * Contract for the personal certificate list. The Model supplies a Flowable of CaBean and the View
 * receives it through getPersonalCertListSuccess, with loading and error handling inherited from
 * ILoadingView.
 */
package com.torsalin.chinabidding.cert.mvp.contract;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface PersonCertContract {
    interface Model extends IModel {
        public Flowable<List<CaBean>> getPersonalCertList();
    }

    interface View extends ILoadingView {
        void getPersonalCertListSuccess(List<CaBean> caList);
    }
}
