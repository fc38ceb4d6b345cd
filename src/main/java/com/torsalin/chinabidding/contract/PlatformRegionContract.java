/*
 * Looks up trading platforms by orgId with the same method signatures as PlatformLetterContract;
 * the view callback receives a list of PlatformBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface PlatformRegionContract {
    public interface IView extends IBaseView{
        void VgetTradingPlatforms(List<PlatformBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getTradingPlatforms(String orgId);
    }
}
