/*
 * Covers an external-service flow: loading organization info, resolving a service web URL,
 * downloading a file and reading it as a string, listing CAs and applying for or reissuing a
 * certificate, fetching a P10 value, decrypting with a CFCA certificate, checking a transaction
 * password and creating a payment order. Presenter requests return void; the view declares a
 * method for each outcome, with separate success and failure methods for downloads.
 */
package com.torsalin.chinabidding.contract;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.app.bean.ExtPaymentInfo;
import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;

import java.util.List;

public interface ExtServiceContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {
        
        void getOrgInfo(String orgId, String userId);

        /**
         * callType and fileName travel with the URL; the view declares downloadFileSuccess with a
         * path, name and type, and downloadFileFailed with an error string.
         */
        void downloadFile(String url, String callType, String fileName, String userId);

        /**
         * Takes a local file path, such as one given to downloadFileSuccess; VgetFileStringData
         * takes the content as one String.
         */
        void getFileStringData(String fileLocalPath);

        void getExtServiceWebUrl(String serviceId, String serviceType, String serviceUrl);

        void getAllAvailableCaList(String certType, String caType, String orgId);

        /**
         * This applyMultiCert has a different sixteen-String signature from the one in
         * ExtDecryptContract, so calls written for one do not fit the other.
         */
        void applyMultiCert(String companyCode, String orgNameZh, String orgId,
                            String certTypeId, String email, String caName,
                            String psw, String aiId, String caType, String res, String cmmCode,
                            String userId, String userName, String phone, String identityId,
                            String flowType);

        void applyReissueMultiCert(String caType, String serialNumber, String orgNameZh,
                                   String orgId, String caName, String psw,
                                   String cmmCode, String userId, String flowType);

        void getCaP10Value(String caName, String certSN);

        void decryptMessage(PdfSignatureBean pdfSignatureBean, CFCACertificate infoBean, CaBean bean);

        /**
         * payMode is a String; VcreatePayOrder takes the ExtPaymentInfo again beside the
         * PayOrderBean.
         */
        void createPayOrder(ExtPaymentInfo extPaymentInfo, String payMode);

        /**
         * Takes a telephone number, where ExtDecryptContract's version of this call takes a
         * flowType instead.
         */
        void verificationTransactionPassword(String organizationId, String telephoneNum, String password);
    }

    // View接口
    interface IView extends IBaseView {

        /**
         * Request code 101, equal to the one in ExtDecryptContract's view.
         */
        int verificationTransactionPassword = 101;
        
        void VgetOrgInfo(OrgDetailsBean orgDetailsBean, String certSN);

        void VgetExtServiceWebUrl(String webUrl);

        void downloadFileSuccess(String filePath, String fileName, String fileType);

        void downloadFileFailed(String errorData);

        void VgetFileStringData(String fileString);

        void VgetAllAvailableCaList(List<CaBean> mCaList);

        void VapplyMultiCert(ApplyCertBean applyCertBean);

        void VapplyReissueMultiCert(ApplyCertBean applyCertBean);

        void VgetCaP10Value(String certReq);

        void decryptMessage(String signData);

        void VcreatePayOrder(PayOrderBean payOrderBean, ExtPaymentInfo extPaymentInfo);

        void VverificationTransactionPassword();
    }
}
