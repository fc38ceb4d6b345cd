/*
 * Pages through an organization's revoke seal list: the presenter takes pageNum, pageSize and
 * orgId, and the view receives SealImageInfoBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface RevokeSealListContract {
    public interface IView extends IBaseView{
        void VgetSealImageInfoRevokeList(List<SealImageInfoBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getSealImageInfoRevokeList(int pageNum,int pageSize,String orgId);
    }
}
