package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * Signing task fetched for a queued (no-identity) signature: the digests or the messages to sign,
 * and whether the platform keeps the continuous mode on.
 */
public class CaNoIdentityBean {

    public String PId;
    public String TId;
    public String unifiedTransactionCode;
    public String sealImageType;

    private boolean signContinued;
    private List<SignInfoListBean> hashCodeList;
    private List<SignInfoListBean> messageList;

    public boolean getSignContinued() {
        return signContinued;
    }

    public List<SignInfoListBean> getHashCodeList() {
        return hashCodeList;
    }

    public List<SignInfoListBean> getMessageList() {
        return messageList;
    }

    /**
     * One item to sign. The list goes back to the server as JSON with signatureValue filled in.
     */
    public static class SignInfoListBean {

        private String signOrigVal;
        private String signatureValue;

        public String getSignOrigVal() {
            return signOrigVal;
        }

        public void setSignatureValue(String signatureValue) {
            this.signatureValue = signatureValue;
        }
    }
}
