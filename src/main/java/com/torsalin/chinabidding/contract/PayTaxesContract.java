/*
 * Submits two things, bank info and taxpayer type, and each has a no-argument view callback that
 * signals completion only.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface PayTaxesContract {
    public interface IView extends IBaseView{
        void VaddOrgBankInfo();
        void VaddOrgTaxpayerTypeInfo();
    }

    public interface IPresenter extends IBasePresenter{
        /**
         * Unlike addOrgTaxpayerTypeInfo, this takes no orgId or userId.
         */
        void addOrgBankInfo(String taxRegistrationNo,String bankAccount,String bankCode,String bankAddress,String openAccountCreditCodeFile);
        void addOrgTaxpayerTypeInfo( String taxExemptionFileId, String taxpayerType,String orgId,String userId);
    }
}
