/*
 * Plain data holder for the detail of one blockchain-linked certificate. It keeps certificate
 * identity fields plus several sets of block height, transaction hash and operation time values,
 * all as strings. Its only behaviour is toString, which joins field values into one debugging
 * line.
 */
package com.torsalin.chinabidding.view.bean;

public class EBLLinkCaDetailBean {

    public String blockHeight;
    public String businessId;
    public String certificateFormat;
    public String certificateName;
    public String certificatePublicKeyType;
    public String certificateSerialNumber;
    public String certificationAuthorityName;
    public String createTime;
    public String evUrl;
    public String gxlBlockHeight;
    public String gxlOpTime;
    public String gxlTxHash;
    public String opTime;
    public String tplOpTime;
    public String tplTxHash;
    public String txHash;
    public String type;


    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its name. String concatenation turns a null
        // field into the text null, as in txHash='null'.
        return "EBLLinkCaDetailBean{" +
                "blockHeight='" + blockHeight + '\'' +
                ", businessId='" + businessId + '\'' +
                ", certificateFormat='" + certificateFormat + '\'' +
                ", certificateName='" + certificateName + '\'' +
                ", certificatePublicKeyType='" + certificatePublicKeyType + '\'' +
                ", certificateSerialNumber='" + certificateSerialNumber + '\'' +
                ", createTime='" + createTime + '\'' +
                ", evUrl='" + evUrl + '\'' +
                ", gxlBlockHeight='" + gxlBlockHeight + '\'' +
                ", gxlOpTime='" + gxlOpTime + '\'' +
                ", gxlTxHash='" + gxlTxHash + '\'' +
                ", opTime='" + opTime + '\'' +
                ", tplOpTime='" + tplOpTime + '\'' +
                ", tplTxHash='" + tplTxHash + '\'' +
                ", txHash='" + txHash + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
