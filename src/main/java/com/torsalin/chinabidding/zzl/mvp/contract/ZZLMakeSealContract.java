/*
 * Contract for building a seal in steps. The presenter loads filter conditions of a given type,
 * uploads a seal file as multipart parts, and records a chosen file relation with its seal type
 * and make type. The view has one callback for each of these steps.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description: ZZL 制作印章
 */
public interface ZZLMakeSealContract {
    interface IPresenter extends IBasePresenter {
        //获取印章类型
        void getFilterConditionList(String orgId, String conditionType);

        //选择印章与印章类型
        void setSignImageInfo(String orgId, String fileRelationId, String sealType, String makeType);

        /**
         * Same request as the four-argument form above, but it takes no orgId.
         */
        void setSignImageInfo(String fileRelationId, String sealType, String makeType);

        //上传印章
        void UploadFileServlet(RequestBody signName, RequestBody file4, MultipartBody.Part filePart);
    }

    interface IView extends IBaseView {

        void VgetFilterConditionList(List<FilterConditionBean> list);

        void VsetSignImageInfo();

        void VUploadFileServlet();
    }
}
