/*
 * Pairs a presenter request that lists the PDF files of a directory path with a view callback
 * receiving them as File objects.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.io.File;
import java.util.List;

public interface SFFileListContract {
    interface IView extends IBaseView {

        void getPDFFileListByDirSuccess(List<File> dirs);

    }

    interface IPresenter extends IBasePresenter {

        void getPDFFileListByDir(String dir);

    }
}
