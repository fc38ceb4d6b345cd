/*
 * Declares two requests on a user's identity data, one saving profile fields and one checking a
 * name against an ID number, each with a view callback carrying no data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface EditUserInfoContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * Every field, termOfValidity included, is a String, so this interface enforces no format
         * on dates or numbers.
         */
        void perfectingPersonalInfo(String userId, String telephoneNum, String idNumber, String email, String academicDegree, String education, String termOfValidity);

        void identityInfoCheck(String userId, String userName, String idNo);
    }

    // View接口
    interface IView extends IBaseView {

        void VperfectingPersonalInfo();

        void VidentityInfoCheck();
    }
}
