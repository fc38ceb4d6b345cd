/*
 * The view extends ILoadingView and receives a local file path after a preview download and after
 * a share download; the model adds nothing.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;

/**
 * @Description: 入湖/授权凭证
 */
public interface PreviewSharePdfContract {
    interface View extends ILoadingView {
        void downloadPreviewFileSuccess(String localPath);

        void downloadShareFileSuccess(String localPath);
    }

    interface Model extends IModel {

    }
}
