/*
 * Pairs a paged seal-list request with a view callback that receives SealOrgBean items.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

import java.util.List;

public interface SFSealListContract {
    interface IView extends IBaseView {

        void VgetSealAuthorizeList(List<SealOrgBean> list);

    }

    interface IPresenter extends IBasePresenter {

        /**
         * Paging is given by the page to load and the page size, both plain ints.
         */
        void getSealList(int currentPageLoad, int pageSize);

    }
}
