/*
 * Read-only holder for a signing hash result: an id, the hash code, a message and two transaction
 * codes. No setter or constructor fills the fields, so each getter returns null unless they are
 * set by reflection.
 */
package com.torsalin.chinabidding.app.bean;

public class SignHashBean {

    private String TId;
    private String hashCode;
    private String message;
    private String personalTransactionCode;
    private String unifiedTransactionCode;

    public String getTId() {
        return TId;
    }

    public String getHashCode() {
        return hashCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPersonalTransactionCode() {
        return personalTransactionCode;
    }

    public String getUnifiedTransactionCode() {
        return unifiedTransactionCode;
    }
}
