/*
 * Declares the view and presenter sides of choosing and applying for a certificate. The calls
 * cover loading the organisation, producing a P10 value, the new, reissue, change and update
 * applications, listing available CAs, checking the transaction password, and picking the validity
 * term and default organisation. Each presenter request has a matching view method that takes its
 * result type, such as ApplyCertBean for the apply calls and OrgDetailsBean for organisation info.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.signfile.bean.InstallCaType;

import java.util.List;

public interface SFChooseCaContract {
    interface IView extends IBaseView {

        /**
         * 校验密码
         */
        int verificationTransactionPassword = 101;
        void VgetOrgInfo(OrgDetailsBean orgDetailsBean);

        /**
         * Takes back the same InstallCaType that getCaP10Value receives, so one callback can tell
         * a new, reissue or change request apart.
         */
        void VgetCaP10Value(String p10Value, InstallCaType installType);

        void VapplyUpdateMultiCert(ApplyCertBean certBean);

        void VapplyReissueMultiCert(ApplyCertBean certBean);

        void VapplyChangeMultiCert(ApplyCertBean certBean);

        void VapplyMultiCert(ApplyCertBean certBean);

        void VgetAllAvailableCaList(List<CaBean> caBeans);

        void VverificationTransactionPassword();

        //根据组织Id获取组织信息
        void getOrgInfoByIdSuccess(OrgDetailsBean orgInfo);
        //选择证书有效期
        void selectCertificateTermSuccess(CaStatusBean caStatus);
        //选择默认组织
        void selectDefaultPlatformCodeSuccess(PlatformByUserIdBean plat);
    }

    interface IPresenter extends IBasePresenter {
        void getOrgInfo(String userId,String orgId);

        void getCaP10Value(String userId, String orgId, InstallCaType type);

        /**
         * Every parameter here is a String, so the compiler cannot catch two arguments given in
         * the wrong order. Check the order against the declaration whenever you edit a call.
         */
        void applyUpdateMultiCert(String userId, String caId, String package_no, String operateLevel, String orgId, String caCode, String order_id, String caType, String caTime, String platformCode, String orderNo, String certType);

        void applyReissueMultiCert(String orderId, String ca_time, String certType, String caCode,String operate_level,String orgId,String orderNo ,String platformCode,String caType);

        /**
         * Unlike the other apply calls, this one takes a certificate serial number and a csr
         * string along with the algorithm type.
         */
        void applyChangeMultiCert(String serialNo, String csr, String caType, String caOrgType,String userName,String orgId,String platformCode,String algorithmType);

        /**
         * This one has sixteen String parameters, with legal-person and corporate name, issuer
         * type and number in adjacent groups. Swapping within a group compiles without error.
         */
        void applyMultiCert(String companyName, String certBizType, String clientType, String operateLevel, String orderNo,String orgId,String packageNo,String legalName,String legalIssuerType,String legalNo, String corporateName,String corporateIssuerType,String corporateNo,String language,String platformCode,String caCode);

        void getAllAvailableCaList(String userId, String caType, String platformCode);

        void verificationTransactionPassword(String code,String telephoneNum,String password);

        //根据组织Id获取组织信息
        void getOrgInfoByOrgId(String orgId);
        //根据组织编码选择证书有效期
        void selectCertificateTerm(String orgId,String orderNo,String userId,String operateLevel,String orgCode);
        //选择个人默认组织
        void selectDefaultPlatformCode();
        //选择组织默认组织
        void selectOrganizationCertificate(String orgName);
        //选择个人证书
        void selectPersonalCertificate();


    }
}
