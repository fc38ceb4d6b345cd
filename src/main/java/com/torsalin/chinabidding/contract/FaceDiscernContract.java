/*
 * Declares three requests for a face-verification flow: creating a certify id from scene, meta
 * info, name and ID number, querying the result by certify id, and recording it against a user.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface FaceDiscernContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * platformType is an int code whose values are not defined in this interface.
         */
        void getDescribeFaceVerify(String certifyId, String certName, int platformType);

        void initFaceVerifyCertifyId(String sceneId, String metaInfo, String realName, String idNumber);

        void setFaceIdentification(String certifyId, String userId);
    }

    // View接口
    interface IView extends IBaseView {

        // 获取实名认证结果
        void VgetFDBioOnlyVerifyResult(String result);
        // 获取实名认证ID
        void VinitFaceVerifyCertifyId(String certifyId);
        // 设置实名认证
        void VsetFaceIdentification();

    }
}
