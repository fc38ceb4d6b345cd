/*
 * Pairs a no-argument request for the user's signature images with a view callback receiving
 * SignImageBean items.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import java.util.List;

public interface SFSignatureContract {
    interface IView extends IBaseView {

        void VgetSignImageInfo(List<SignImageBean> signList);

    }

    interface IPresenter extends IBasePresenter {

        void getSignImageInfo();

    }
}
