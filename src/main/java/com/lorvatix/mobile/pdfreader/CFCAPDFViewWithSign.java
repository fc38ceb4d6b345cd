package com.lorvatix.mobile.pdfreader;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.lorvatix.mobile.pdfreader.signature.OnVerifySignatureListener;
import com.lorvatix.mobile.pdfreader.signature.SealParameter;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.util.List;

/**
 * PDF视图，另外提供签章和验章
 */
public class CFCAPDFViewWithSign extends CFCAPDFView {

    public CFCAPDFViewWithSign(Context context) {
        super(context);
    }

    public CFCAPDFViewWithSign(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * 对当前文档签章，签章后的文档写入 {@link SealParameter#getDestFile()}。
     * 签名时会阻塞等待 {@link com.lorvatix.mobile.pdfreader.signature.SignatureFunction} 的结果，不要在主线程调用。
     *
     * @param sealParameter 签章参数，由 {@link SealParameter.Builder#create(CFCAPDFView)} 生成
     * @return 0 表示成功，其他为错误码
     */
    public long seal(SealParameter sealParameter) {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");
        Preconditions.requireNonNull(sealParameter);
        return pdfDocument.seal(sealParameter, isVerticalContinuous());
    }

    /**
     * 验证文档中所有的印章，结果在主线程回调
     *
     * @param certificates    验证证书链、吊销状态所用的文件路径
     * @param revocationLists 验证证书链、吊销状态所用的文件路径
     * @param listener        结果回调
     */
    public void verifyAllSeal(List<String> certificates, List<String> revocationLists,
                              OnVerifySignatureListener listener) {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");
        new VerifySignatureTask(pdfDocument, null, certificates, revocationLists, listener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
    }

    /**
     * 验证视图上指定位置（如点击处）的印章，结果在主线程回调
     *
     * @param viewX 视图上的横坐标
     * @param viewY 视图上的纵坐标
     */
    public void verifySeal(float viewX, float viewY, List<String> certificates, List<String> revocationLists,
                           OnVerifySignatureListener listener) {
        Preconditions.checkState(isPdfLoaded(), "The PDF document is not loaded");
        // The same document point as handleTap passes to getSignatureWidgets, so a tapped widget
        // is the one verified.
        DocumentPoint point = toDocumentPoint(viewX, viewY);
        new VerifySignatureTask(pdfDocument, point, certificates, revocationLists, listener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
    }
}
