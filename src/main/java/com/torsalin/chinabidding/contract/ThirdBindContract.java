/*
 * Manages third-party account bindings: the presenter lists the bindings, binds with a socialType
 * and a code, and unbinds by openId.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ThirdBindListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface ThirdBindContract {

    public interface IView extends IBaseView {

        void getListAuthBindingSuccess(List<ThirdBindListBean> thirdBindListBeans);

        /**
         * Besides the list result, this is the only view callback declared here, and it takes no
         * argument.
         */
        void doAuthSuccess();

    }

    public interface IPresenter extends IBasePresenter {

        void getListAuthBinding();

        void doAuthUnBinding(String openId);

        /**
         * The code value comes from the third-party authorization response.
         */
        void doAuthBinding(String socialType, String code);

    }

}
