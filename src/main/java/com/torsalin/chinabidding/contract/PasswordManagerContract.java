/*
 * Verifies a transaction password: the presenter sends a userId, the old password and a code, and
 * the view callback gets a boolean result plus a string e.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface PasswordManagerContract {
    public interface IView extends IBaseView{
        void VverificationTransactionPassword(boolean result,String e);
    }

    public interface IPresenter extends IBasePresenter{
        void verificationTransactionPassword(String userId,String oldTransactionPassword,String code);
    }
}
