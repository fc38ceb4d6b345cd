/*
 * Brings together the steps for getting and using a certificate: loading organization info,
 * listing available CAs, applying for or reissuing a certificate, fetching a P10 value, checking a
 * transaction password and decrypting a message with a CFCA certificate. Each presenter request
 * returns void, and the view declares a receiving method for each kind of result. The view also
 * holds an int request code for the password check.
 */
package com.torsalin.chinabidding.contract;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface ExtDecryptContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getOrgInfo(String orgId, String userId);

        void getAllAvailableCaList(String certType, String caType, String orgId);

        /**
         * Takes sixteen Strings in a fixed order; because all share one type, swapping two
         * arguments still compiles, so every call site must follow this order exactly.
         */
        void applyMultiCert(String caCode, String customerType, String keyAlg,
                            String keyLength, String duration, String notAfter,
                            String csr, String userName, String identCode, String identNo, String phoneNo,
                            String reserved, String userId, String orgId, String platformCode,
                            String algorithmType);

        void applyReissueMultiCert(String caType, String serialNumber, String orgNameZh,
                                   String orgId, String caName, String psw,
                                   String cmmCode, String userId, String flowType);

        void getCaP10Value(String caName, String certSN);

        /**
         * Takes the signature bean, the CFCA certificate object and the CA bean together; the view
         * declares decryptMessage with a single String.
         */
        void decryptMessage(PdfSignatureBean pdfSignatureBean, CFCACertificate infoBean, CaBean bean);

        void verificationTransactionPassword(String organizationId, String password, String flowType);
    }

    // View接口
    interface IView extends IBaseView {

        /**
         * Request code 101 for the password check; ExtServiceContract's view declares the same
         * value.
         */
        int verificationTransactionPassword = 101;

        /**
         * certSN arrives beside the organization details, so the view gets both in one call.
         */
        void VgetOrgInfo(OrgDetailsBean orgDetailsBean, String certSN);

        void VgetAllAvailableCaList(List<CaBean> mCaList);

        void VapplyMultiCert(ApplyCertBean applyCertBean);

        void VapplyReissueMultiCert(ApplyCertBean applyCertBean);

        void decryptMessage(String signData);

        void VgetCaP10Value(String certReq);

        void VverificationTransactionPassword();
    }
}
