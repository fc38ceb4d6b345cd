/*
 * Shows the PDFs in SFFileManager's unsigned-PDF directory, with the search and sort behaviour
 * inherited from SFBaseFileListFragment.
 */
package com.torsalin.chinabidding.signfile.ui.fragment;

import com.torsalin.chinabidding.signfile.config.SFFileManager;

/**
 * unsigned file list fragment
 */
public class SFUnSignedFileListFragment extends SFBaseFileListFragment {

    @Override
    String getDirPath() {
        return SFFileManager.getInstance().getUnSignedPdfDirPath(context);
    }

}
