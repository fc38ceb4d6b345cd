package com.lorvatix.mobile.pdfreader;

import android.os.AsyncTask;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.exception.PasswordRequiredException;
import com.lorvatix.mobile.pdfreader.util.CommonUtil;
import com.lorvatix.mobile.pdfreader.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

/**
 * Opens, unlocks and parses a document off the main thread, then reports to the view on the main
 * thread. An encrypted document without a password, or with a wrong one, fails with
 * {@link PasswordRequiredException}.
 */
class LoadTask extends AsyncTask<Void, Void, Throwable> {
    private final CFCAPDFDocument document;
    private final File file;
    private final String password;
    private final WeakReference<CFCAPDFView> viewReference;

    LoadTask(CFCAPDFDocument document, File file, String password, CFCAPDFView view) {
        this.document = document;
        this.file = file;
        this.password = password;
        this.viewReference = new WeakReference<>(view);
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            if (file == null || !file.isFile()) {
                throw new FileNotFoundException("PDF file not found: " + file);
            }
            document.openDocument(file.getAbsolutePath());
            if (document.needsPassword()) {
                if (CommonUtil.isBlank(password)) {
                    throw new PasswordRequiredException("Password required");
                }
                if (!document.verifyPassword(password)) {
                    throw new PasswordRequiredException("Wrong password");
                }
            }
            document.parseDocument();
            // The content hash keys the page cache, so an edited file never shows stale patches.
            document.setFileHash(FileUtils.computeSha1(file));
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        CFCAPDFView view = viewReference.get();
        if (view == null || isCancelled()) {
            return;
        }
        if (error != null) {
            view.onLoadFailed(error);
        } else {
            view.onDocumentLoaded(document);
        }
    }
}
