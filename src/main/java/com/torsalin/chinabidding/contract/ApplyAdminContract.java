package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 申请管理员
 */
public interface ApplyAdminContract {

    // View接口
    interface IView extends IBaseView {

        /**
         * 需要人工审核，error 为服务端的提示
         */
        void needArtificial(String error);
    }
}
