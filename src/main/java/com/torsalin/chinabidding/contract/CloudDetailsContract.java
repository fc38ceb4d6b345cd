/*
 * Declares three lookups for an announcement detail screen, each answered by a view callback of
 * the same name prefixed by V that carries one bean. They fetch the supported certificates for an
 * org, bulletin and platform, the tender info for a user and platform, and the platform itself by
 * its code.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PlatformSupportCaListBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.bean.TenderInfoBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 公告详情：平台支持的证书、招标信息、平台信息
 */
public interface CloudDetailsContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getPlatformSupportCaList(String orgId, String bulletinId, String platformCode);

        void getTenderInfo(String userId, String platformCode);

        void getPlatformByCode(String platformCode);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetPlatformSupportCaList(PlatformSupportCaListBean bean);

        void VgetTenderInfo(TenderInfoBean bean);

        void VgetPlatformByCode(SupportPlatformBean bean);
    }
}
