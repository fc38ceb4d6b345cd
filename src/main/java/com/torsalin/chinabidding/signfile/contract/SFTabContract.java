/*
 * Declares importing into the tab screen, either from a directory or from a content Uri. The view
 * is told of each imported File.
 */
package com.torsalin.chinabidding.signfile.contract;

import android.net.Uri;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.io.File;

public interface SFTabContract {
    interface IView extends IBaseView {

        void importFileSuccess(File file);

    }

    interface IPresenter extends IBasePresenter {

        void importFileList(File dir);

        void importFileByUri(Uri uri);

    }
}
