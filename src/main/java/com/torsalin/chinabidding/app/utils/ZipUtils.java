/*
 * Writes a list of files and directories into one zip archive, creating the archive's parent
 * directories first. zipFiles hands each input to zipFile, which recurses into directories to
 * build slash-separated entry names and copies file contents in 8 KB blocks. The archive file
 * itself is skipped wherever it appears, so the archive being written is never read into itself.
 */
package com.torsalin.chinabidding.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩
 */
public class ZipUtils {

    /**
     * 把文件压缩进一个zip：文件以文件名为条目名，目录连同其中的文件一起压入
     *
     * @param files   要压缩的文件
     * @param zipFile 生成的zip文件
     */
    public static void zipFiles(List<File> files, File zipFile) throws IOException {
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Null and missing inputs are skipped, as is the target itself. Entry names come
                // from the file name only, so two inputs with the same name make ZipOutputStream
                // throw a ZipException for the duplicate entry.
                if (file != null && file.exists() && !file.equals(zipFile)) {
                    zipFile(file, file.getName(), zos, zipFile.getAbsoluteFile());
                }
            }
        }
    }

    private static void zipFile(File file, String entryName, ZipOutputStream zos, File exclude) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // An empty directory, or one listFiles cannot read (null), is still recorded as an
            // entry whose name ends in "/", which zip treats as a directory.
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(entryName + "/"));
                zos.closeEntry();
                return;
            }
            for (File child : children) {
                // Absolute files are compared, so the archive is recognised even when zipFile was
                // given as a relative path.
                if (!child.getAbsoluteFile().equals(exclude)) {
                    zipFile(child, entryName + "/" + child.getName(), zos, exclude);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        }
        zos.closeEntry();
    }
}
