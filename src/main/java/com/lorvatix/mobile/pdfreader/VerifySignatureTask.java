/*
 * Runs PDF seal verification on a background thread and hands the outcome to a listener on the
 * main thread. doInBackground either checks every seal or checks the seal under the stored
 * document point. It wraps the result list, or any exception thrown, in a Result, and
 * onPostExecute passes that Result on unchanged. The task expects execute to be called with one
 * Integer selector.
 */
package com.lorvatix.mobile.pdfreader;

import android.os.AsyncTask;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.signature.OnVerifySignatureListener;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;
import com.lorvatix.mobile.pdfreader.util.Result;

import java.util.ArrayList;
import java.util.List;

class VerifySignatureTask extends AsyncTask<Integer, Void, Result<ArrayList<VerifySignatureResult>>> {
    private final CFCAPDFDocument document;
    private final CFCAPDFView.DocumentPoint point;
    private final List<String> certificates;
    private final List<String> revocationLists;
    private final OnVerifySignatureListener listener;

    VerifySignatureTask(CFCAPDFDocument document, CFCAPDFView.DocumentPoint documentPoint,
                               List<String> certificates, List<String> revocationLists,
                               OnVerifySignatureListener listener) {
        this.document = document;
        this.point = documentPoint;
        this.certificates = certificates;
        this.revocationLists = revocationLists;
        this.listener = listener;
    }

    @Override
    protected Result<ArrayList<VerifySignatureResult>> doInBackground(Integer... params) {
        // A missing document is reported as an error Result instead of being thrown, so the
        // listener sees it the same way as a verification failure.
        if (document == null) {
            return Result.error(new IllegalStateException("The PDF document is not loaded"));
        }
        try {
            // 0 verifies every seal, any other value verifies the seal at the given point
            ArrayList<VerifySignatureResult> resultArrayList = params[0] == 0
                    ? document.verifyAllSeal(certificates, revocationLists)
                    : document.verifySeal(point.page, point.x, point.y, certificates, revocationLists);
            return Result.success(resultArrayList);
        } catch (Exception e) {
            return Result.error(e);
        }
    }

    @Override
    protected void onPostExecute(Result<ArrayList<VerifySignatureResult>> verifyResult) {
        // Without a listener the Result is discarded.
        if (listener != null) {
            listener.onVerified(verifyResult);
        }
    }
}
