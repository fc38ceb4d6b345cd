/*
 * Declares the seal-making flow: checking an organization member's powers, listing seal types,
 * processing a seal bitmap, running OCR, uploading the image as multipart parts, saving seal or
 * signature image info and loading filter conditions. Beside the success callbacks, the view has
 * dialog methods for the no-power, non-standard and check cases.
 */
package com.torsalin.chinabidding.contract;

import android.graphics.Bitmap;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface MakeSealContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getOrgMemberPowers(String organizationId, int type);

        void getSealTypeList(String organizationId);

        /**
         * Takes an Android Bitmap, a left-side flag and a type String; the view's
         * handleSealImageSuccess takes a file path.
         */
        void handleSealImage(Bitmap bitmap, boolean fileSignLeft, String type);

        void sealImageInfoOCR(String userId, String authorizeFileSign, String orgId);

        /**
         * Parameters are already OkHttp RequestBody and MultipartBody.Part objects, so the caller
         * builds the multipart parts.
         */
        void UploadFileServlet(RequestBody sealImageInfoId, RequestBody sealImageInfoName, MultipartBody.Part bodySe);

        void setSealImageInfo(String userId, String sealImageInfoId, String sealImageInfoName, String orgId);

        void setSignImageInfo(String userId, String sealImageInfoId, String sealImageInfoName);

        void getFilterConditionList(String certNo, String orgType);
    }

    // View接口
    interface IView extends IBaseView {

        void showNoLegalSealPowerDialog(String orgId, int sealType);

        void getSealTypeListSuccess(List<SealTypeEnumBean> sealTypeEnumBeanList);

        void showNoStandardSealDialog(String path);

        void handleSealImageSuccess(String path);

        void setSealImage();

        void showCheckSealDialog(String path);

        void showLegalSealView(int type);

        void VUploadFileServlet();

        void VsetSealImageInfo();

        void VsetSignImageInfo();

        void VgetFilterConditionList(List<FilterConditionBean> filterConditionBeanList);
    }
}
