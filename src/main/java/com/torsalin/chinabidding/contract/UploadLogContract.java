/*
 * Declares a presenter that uploads and deletes a user's log files, each keyed by a userId String,
 * and a view with one no-argument callback.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * Description : 错误日志文件上传
 */

public interface UploadLogContract {
    public interface IView extends IBaseView {
        void VuploadAllLogFiles();
    }
    public interface IPresenter extends IBasePresenter {
        //将用户的所有安装包文件下的日志压缩文件上传到服务器
        void uploadAllLogFiles(String userId);
        //删除上传后的所有日志文件
        void delAllLogFiles(String userId);
    }
}
