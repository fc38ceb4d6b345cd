/*
 * Shows the PDFs in SFFileManager's signed-PDF directory, with the base fragment's search and sort
 * behaviour.
 */
package com.torsalin.chinabidding.signfile.ui.fragment;

import com.torsalin.chinabidding.signfile.config.SFFileManager;

public class SFSignedFileListFragment extends SFBaseFileListFragment {

    @Override
    String getDirPath() {
        return SFFileManager.getInstance().getSignedPdfDirPath(context);
    }

}
