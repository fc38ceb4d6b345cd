/*
 * Pairs fetching an organisation's sign images by orgId with deleting one by signId. The deletion
 * carries a list position through to delSignImageSuccess, so the view learns which row the
 * deletion concerned.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import java.util.List;

/**
 * @description: ZZL 法人印章
 */
public interface ZZLLegalSealContract {
    interface IPresenter extends IBasePresenter {

        void getSignImageInfo(String orgId);

        void delSignImageInfo(String signId, int position);
    }

    interface IView extends IBaseView {

        void VgetSignImageInfo(List<SignImageBean> list);

        void delSignImageSuccess(int position);
    }
}
