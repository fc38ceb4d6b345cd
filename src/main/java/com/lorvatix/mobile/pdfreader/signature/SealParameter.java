/*
 * Immutable set of inputs for stamping a seal into a PDF: source and target paths, signer texts,
 * whether the seal goes in a free or a fixed zone, the signing algorithm, the seal image and
 * rectangle, an optional SM2 certificate and the callback that produces the signature. Only the
 * nested Builder makes instances. Its create method checks the settings, maps the on-screen seal
 * rectangle into document coordinates through the given view and fills blank texts with defaults
 * before copying every field across.
 */
package com.lorvatix.mobile.pdfreader.signature;

import android.graphics.Rect;

import com.lorvatix.mobile.pdfreader.CFCAPDFView;
import com.lorvatix.mobile.pdfreader.signature.impl.CFCACertificateImpl;
import com.lorvatix.mobile.pdfreader.util.CommonUtil;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SealParameter {
    /**
     * Zone and sign-type values start at 1, so the builder's int default of 0 fails validation in
     * create and callers must set both explicitly.
     */
    public static final int IN_FREE_ZONE = 1;
    public static final int IN_FIXED_ZONE = 2;

    /**
     * These are source-only marker annotations that put no check into compiled code, so create
     * does the range checks at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FreeZone {
    }

    public static final int RSA_WITH_SHA1 = 1;
    public static final int RSA_WITH_SHA256 = 2;
    public static final int SM2_WITH_SM3 = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SignType {
    }

    private final String srcFile;
    private final String destFile;
    private final String reason;
    private final String location;
    private final String contact;
    private final int freeZone;
    private final int signType;
    private final Rect sealRect;
    private final CFCAPDFView.DocumentPoint leftTopPoint;
    private final CFCAPDFView.DocumentPoint rightBottomPoint;
    private final byte[] sealImage;
    private final CFCACertificate sm2Certificate;
    private final SignatureHandle signHandle;

    /**
     * Assigns the builder's references directly, so the seal image array, the Rect and the
     * certificate are the same objects the builder holds.
     */
    private SealParameter(final Builder builder) {
        this.srcFile = builder.srcFile;
        this.destFile = builder.destFile;
        this.reason = builder.reason;
        this.location = builder.location;
        this.contact = builder.contact;
        this.freeZone = builder.freeZone;
        this.signType = builder.signType;
        this.sealRect = builder.sealRect;
        this.leftTopPoint = builder.leftTopPoint;
        this.rightBottomPoint = builder.rightBottomPoint;
        this.sealImage = builder.sealImage;
        this.sm2Certificate = builder.sm2Certificate;
        this.signHandle = builder.signHandle;
    }


    public String getContact() {
        return contact;
    }

    public String getDestFile() {
        return destFile;
    }

    public int getFreeZone() {
        return freeZone;
    }

    public CFCAPDFView.DocumentPoint getLeftTopPoint() {
        return leftTopPoint;
    }

    public String getLocation() {
        return location;
    }

    public String getReason() {
        return reason;
    }

    public CFCAPDFView.DocumentPoint getRightBottomPoint() {
        return rightBottomPoint;
    }

    public byte[] getSealImage() {
        return sealImage;
    }

    public Rect getSealRect() {
        return sealRect;
    }

    public SignatureHandle getSignHandle() {
        return signHandle;
    }

    public int getSignType() {
        return signType;
    }

    public CFCACertificate getSm2Certificate() {
        return sm2Certificate;
    }

    /**
     * Reads the Z value from the SM2 certificate. Returns null when no certificate was set, which
     * create allows for the RSA sign types.
     */
    public byte[] getSm2ZValue() {
        return sm2Certificate == null ? null :
                sm2Certificate.getzValue();
    }

    public String getSrcFile() {
        return srcFile;
    }


    public static class Builder {
        private String srcFile;
        private String destFile;
        private String reason;
        private String location;
        private String contact;
        private int freeZone;
        private Rect sealRect;
        private byte[] sealImage;
        private SignatureHandle signHandle;
        private int signType;
        private CFCACertificate sm2Certificate;
        private CFCAPDFView.DocumentPoint leftTopPoint;
        private CFCAPDFView.DocumentPoint rightBottomPoint;

        public Builder() {
        }

        /**
         * The checks run in order, so the first missing or invalid setting stops creation with its
         * own message before any coordinates are converted.
         */
        public SealParameter create(CFCAPDFView view) {
            Preconditions.checkArgument(!CommonUtil.isBlank(srcFile), "srcFile is empty");
            Preconditions.checkArgument(!CommonUtil.isBlank(destFile), "destFile is empty");
            Preconditions.checkArgument(freeZone == IN_FREE_ZONE || freeZone == IN_FIXED_ZONE,
                    "Please call method setFreeZone and pass in the correct values");
            Preconditions.checkArgument(signType == RSA_WITH_SHA1 || signType == RSA_WITH_SHA256 || signType == SM2_WITH_SM3,
                    "Please call method setSignType and pass in the correct values");
            // SM2 signing requires a certificate. With the RSA types, a certificate that was set
            // is kept but not required.
            if (signType == SM2_WITH_SM3) {
                Preconditions.checkArgument(sm2Certificate != null, "SM2 signature should pass sm2 certificate");
            }
            // A fixed zone may leave sealRect null, and in that case both document points stay
            // null.
            if (freeZone == IN_FREE_ZONE) {
                Preconditions.checkArgument(sealRect != null, "Please set sealRect IN_FREE_ZONE");
            }

            // The top-left and bottom-right corners are mapped separately through
            // view.toRealDocumentPoint. The view is used only when sealRect is set, so a
            // fixed-zone call without a rectangle never touches it.
            leftTopPoint = sealRect == null ? null :
                    view.toRealDocumentPoint(sealRect.left, sealRect.top);
            rightBottomPoint = sealRect == null ? null :
                    view.toRealDocumentPoint(sealRect.right, sealRect.bottom);

            // Blank or null texts are replaced by fixed defaults, and those defaults are written
            // back into the builder, so later create calls treat them as set values.
            reason = CommonUtil.defaultIfBlank(reason, "我同意");
            location = CommonUtil.defaultIfBlank(location, "中国");
            contact = CommonUtil.defaultIfBlank(contact, "CFCA");

            return new SealParameter(this);
        }

        public Builder setContact(String contact) {
            this.contact = contact;
            return this;
        }

        public Builder setDestFile(String destFile) {
            this.destFile = destFile;
            return this;
        }

        public Builder setFreeZone(@FreeZone int freeZone) {
            this.freeZone = freeZone;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setSealImage(byte[] sealImage) {
            this.sealImage = sealImage;
            return this;
        }

        public Builder setSealRect(Rect sealRect) {
            this.sealRect = sealRect;
            return this;
        }

        public Builder setSignHandle(SignatureFunction signatureFunction) {
            // Each call wraps the function in a new SignatureHandle. A null function is accepted
            // here and is only used once signing starts.
            this.signHandle = new SignatureHandle(signatureFunction);
            return this;
        }

        public Builder setSignType(@SignType int signType) {
            this.signType = signType;
            return this;
        }

        public Builder setSm2Certificate(byte[] sm2CertBytes) {
            // The bytes are parsed into a certificate as soon as they are set; passing null clears
            // any earlier certificate.
            this.sm2Certificate = sm2CertBytes == null ? null : new CFCACertificateImpl(sm2CertBytes);
            return this;
        }

        public Builder setSrcFile(String srcFile) {
            this.srcFile = srcFile;
            return this;
        }
    }
}
