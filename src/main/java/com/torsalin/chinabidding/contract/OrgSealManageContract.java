/*
 * Lists an organization's seal images: getSealImageInfoList takes an orgId, and
 * VgetSealImageInfoList receives a list of SealImageInfoBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface OrgSealManageContract {
    public interface IView extends IBaseView{
        void VgetSealImageInfoList(List<SealImageInfoBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getSealImageInfoList(String orgId);
    }
}
