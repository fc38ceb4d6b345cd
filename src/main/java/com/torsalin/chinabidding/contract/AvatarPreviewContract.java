/*
 * Declares reading the user's profile and uploading a new avatar as a multipart request. The
 * profile arrives as a UserInfoBean in VgetPersonalInfo, and the upload reports only completion
 * through VUploadFileServlet.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 头像预览：读取个人信息、上传头像
 */
public interface AvatarPreviewContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getPersonalInfo(String id);

        void UploadFileServlet(RequestBody type, RequestBody id, MultipartBody.Part file);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetPersonalInfo(UserInfoBean bean);

        void VUploadFileServlet();
    }
}
