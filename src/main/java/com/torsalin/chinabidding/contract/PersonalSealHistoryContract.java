/*
 * Pages through the sign image history: listSignImageHistory takes only pageNum and pageSize, and
 * the view receives a list of SignImageBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import java.util.List;

public interface PersonalSealHistoryContract {
    public interface IView extends IBaseView{
        void VlistSignImageHistory(List<SignImageBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void listSignImageHistory(int pageNum,int pageSize);
    }
}
