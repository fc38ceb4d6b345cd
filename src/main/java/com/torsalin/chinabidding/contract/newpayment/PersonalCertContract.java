/*
 * Declares a parameterless presenter request for the personal certificate list; the view adds no
 * methods beyond IBaseView.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * <pre>
 *      desc   : 个人电子证书
 * </pre>
 */
public interface PersonalCertContract {
    public interface IView extends IBaseView {
    }
    public interface IPresenter extends IBasePresenter {
        void getPersonalCertList();
    }
}
