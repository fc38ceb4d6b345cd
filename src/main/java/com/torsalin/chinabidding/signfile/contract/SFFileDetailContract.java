/*
 * Declares the contract for the PDF detail screen. The presenter signs, verifies, shares and
 * encrypts a document, and the view reloads and shows the PDF, toggles loading and shows the
 * results. The view also exposes its CFCAPDFViewWithSign, which the presenter can reach through
 * getPdfView.
 */
package com.torsalin.chinabidding.signfile.contract;

import android.graphics.Rect;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.signfile.event.CaSelectedEvent;
import com.lorvatix.mobile.pdfreader.CFCAPDFViewWithSign;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface SFFileDetailContract {
    interface IView extends IBaseView {

        /**
         * The Runnable overload takes an action along with the reload; the no-argument overload
         * takes none.
         */
        void reloadPDF(Runnable runnable);

        void reloadPDF();

        void showPDF(String key, boolean checkColor);

        void showPDF(String key, boolean checkColor, String signedPath);

        CFCAPDFViewWithSign getPdfView();

        void showLoading(boolean loading);

        void signSuccess();

        void showVerifySignatureResultView(ArrayList<VerifySignatureResult> verifySignatureResultList);

        void VEncryptPdf(String file, CaBean caBean);

        void VEncryptMessage(Map<String, String> issuesRequest, String base64);

        void VverifyAllSealCount(int allSealCount);

    }

    interface IPresenter extends IBasePresenter {

        /**
         * The signature area comes as a Rect and the signature image as raw bytes, together with
         * the chosen CA event and the display names.
         */
        void signPdf(String filePath, Rect mSpace, byte[] signData, CaSelectedEvent caSelectedEvent, String caName, String errorMessage, String sealName);

        void setSignedPath(String signedPath);

        void prepareSignPdfFixedWidget(String key, int pageSeq, byte[] imageData);

        /**
         * All three verify methods take the same pair of lists, seNameList and signResultList. The
         * clicked variant adds the tap coordinates as floats.
         */
        void verifyAllSeal(List<String> seNameList, List<String> signResultList);

        void verifyClickedSeal(float x, float y, List<String> seNameList, List<String> signResultList);

        void verifyAllSealCount(List<String> seNameList, List<String> signResultList);

        void sharePdf();

        /**
         * Takes a source path and a second output path, plus both the app's CaBean and the CFCA
         * certificate object.
         */
        void encryptPdf(String filePath,String tijiaoPathPdf, CaBean caBean, CFCACertificate cfcaCertificate);

        void encryptMessage(Map<String, String> issuesRequest, String string, CFCACertificate cfcaCertificate, CaBean caBean);

    }
}
