/*
 * Handles signature images: handleSignImage takes an Android Bitmap and its success callback
 * receives a url string, while setSignImageInfo takes a userId, fileRelationId, sealType and
 * makeType.
 */
package com.torsalin.chinabidding.contract;

import android.graphics.Bitmap;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface SignatureContract {

    public interface IView extends IBaseView{

        void handleSignImageSuccess(String url);
        void VsetSignImageInfo();
        void VUploadFileServlet();

    }

    public interface IPresenter extends IBasePresenter{

        void handleSignImage(Bitmap newBitmap);
        void setSignImageInfo(String userId,String fileRelationId, String sealType, String makeType);
        /**
         * Takes fileType, id and body in that order, whereas OrgBusinessContract's version takes
         * userId, fileType and body.
         */
        void UploadFileServlet(RequestBody fileType, RequestBody id, MultipartBody.Part body);

    }

}
