/*
 * Builds and creates the directory tree for the user's signing PDFs. The root is a per-user folder
 * under the app's external files directory, and "signed" and "unsigned" sit below it. Each getter
 * makes any missing folders before it returns the path.
 */
package com.torsalin.chinabidding.signfile.config;

import android.content.Context;

import com.torsalin.chinabidding.common.util.SPUtils;

import java.io.File;

/**
 * 文件管理
 */
public class SFFileManager {

    private static volatile SFFileManager manager;

    /*
     * 单例获取实例
     */
    public static SFFileManager getInstance() {
        if (manager == null) {
            synchronized (SFFileManager.class) {
                if (manager == null) {
                    manager = new SFFileManager();
                }
            }
        }
        return manager;
    }

    /**
     * 获取 签章 PDF 根目录
     */
    public String getPdfDirPath(Context context) {
        // The stored user id is part of the path, so each user's PDFs stay apart and a different
        // user id gives a different tree.
        String filePath = context.getExternalFilesDir(null) + File.separator + "signFile" + File.separator + SPUtils.getString(context, "sp_user_id") + File.separator + "pdf";
        checkDirExists(filePath);
        return filePath;
    }

    private void checkDirExists(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists())
            file.mkdirs();
    }


    /**
     * 获取 签章成功的 PDF 文件目录
     */
    public String getSignedPdfDirPath(Context context) {
        // Calling getPdfDirPath first creates the parent folder too. The two subfolder getters
        // differ only in the last name they append.
        String filePath = getPdfDirPath(context) + File.separator + "signed";
        checkDirExists(filePath);
        return filePath;
    }

    /**
     * 获取 尚未签字的 PDF 文件目录
     */
    public String getUnSignedPdfDirPath(Context context) {
        String filePath = getPdfDirPath(context) + File.separator + "unsigned";
        checkDirExists(filePath);
        return filePath;
    }


}
