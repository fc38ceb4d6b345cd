/*
 * Handles organization file uploads; both view callbacks take no arguments, so they signal
 * completion only and carry no data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface OrgBusinessContract {
    public interface IView extends IBaseView{
        void VuploadOrgFileOCR();
        void VUploadFileServlet();
    }

    public interface IPresenter extends IBasePresenter{
        void uploadOrgFileOCR(String orgId,String fileType,String id);
        /**
         * The arguments are OkHttp multipart pieces: two RequestBody form fields and the file
         * part.
         */
        void UploadFileServlet(RequestBody userId, RequestBody fileType, MultipartBody.Part body);
    }
}
