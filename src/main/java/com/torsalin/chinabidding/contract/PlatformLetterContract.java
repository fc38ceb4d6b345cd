/*
 * Looks up trading platforms by orgId, and the view callback receives a list of PlatformBean;
 * PlatformRegionContract declares the same two signatures.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface PlatformLetterContract {
    public interface IView extends IBaseView{
        void VgetTradingPlatforms(List<PlatformBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getTradingPlatforms(String orgId);
    }
}
