/*
 * Declares the folder screen contract: scanning the device for PDFs, then importing a chosen list
 * or a single document. Each step has its own view callback.
 */
package com.torsalin.chinabidding.signfile.contract;

import android.net.Uri;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.signfile.bean.SFDeviceFileListBean;

import java.io.File;
import java.util.List;

public interface SFFolderContract {
    interface IView extends IBaseView {

        void getDeviceAllPdfFileListSuccess(List<SFDeviceFileListBean> list);

        void importFileListSuccess();

        void importFileSuccess(File file);

    }

    interface IPresenter extends IBasePresenter {

        void getDeviceAllPdfFileList();

        void importFileList(List<SFDeviceFileListBean> fileListBeen);

        /**
         * Import from a content Uri; its success callback receives the resulting File.
         */
        void importFileByUri(Uri uri);

    }
}
