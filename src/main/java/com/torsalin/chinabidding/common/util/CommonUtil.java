/*
 * Holds three stateless helpers: one converts sp to pixels using the font scale, one puts
 * whitespace-stripping and length-capping filters on an EditText, and one extracts a zip archive
 * into a directory.
 */
package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 通用工具：尺寸换算、输入限制、解压
 */
public class CommonUtil {

    /**
     * sp转px
     */
    public static int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest for positive values; e.g. 14sp at scale
        // 2.625 is 36.75, plus 0.5 gives 37.25, cast to 37.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 禁止输入空白字符并限制最大长度。Unlike Utils.setEditTextInputSpace, whitespace is removed
     * from pasted text as well, not only from a single typed space.
     */
    public static void setEditTextInputSpaceNew(EditText editText, int maxLength) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    if (sb == null) {
                        // The builder stays null until the first whitespace, so clean input
                        // allocates nothing; after that, only non-whitespace is appended, so
                        // pasting "a b\tc" inserts "abc".
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(source.charAt(i));
                }
            }
            // null keeps the input unchanged
            return sb == null ? null : sb.toString();
        };
        // Filters run in array order, so whitespace is removed before LengthFilter counts, and
        // stripped characters never use up maxLength; setFilters replaces any filters already on
        // the view.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 解压zip文件到目标目录；条目路径跳出目标目录时抛出IOException
     *
     * @param zipFile    zip文件
     * @param folderPath 解压目录
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File destDir = new File(folderPath);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("无法创建目录：" + folderPath);
        }
        // The trailing separator makes the prefix check match only real children; without it a
        // sibling such as "/data/out2" would pass for "/data/out".
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                // Rejects entries such as "../x" that would write outside the target directory.
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("非法的压缩文件条目：" + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Both streams close per entry even when a read or write throws, and an existing
                // file at target is overwritten.
                try (InputStream in = zf.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
