// Stand-in for the CFCA SCAP SDK's public constants (the SDK's Java classes and native library are
// not served). The codes are those the stand-in NativeCrypto understands; hash codes match the PDF
// reader's timestamp codes (1 - SHA1, 2 - SHA256) and add 3 - SM3.
package cfca.mobile.constant;

public final class CFCAPublicConstant {

    private CFCAPublicConstant() {
    }

    /**
     * 证书算法
     */
    public enum CERT_TYPE {
        CERT_RSA2048(1),
        CERT_SM2(2);

        private final int code;

        CERT_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /**
     * 证书体系：单证书（签名和加密同一证书）或双证书（签名证书和加密证书）
     */
    public enum CERT_SYS {
        SINGLE_CERT(1),
        DUAL_CERT(2);

        private final int code;

        CERT_SYS(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /**
     * 摘要算法
     */
    public enum HASH_TYPE {
        HASH_SHA1(1),
        HASH_SHA256(2),
        HASH_SM3(3);

        private final int code;

        HASH_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /**
     * 证书密钥用途
     */
    public enum KEY_USAGE {
        USAGE_SIGN(1),
        USAGE_ENCRYPT(2),
        USAGE_SIGN_AND_ENCRYPT(3);

        private final int code;

        KEY_USAGE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /**
     * 签名格式：PKCS#7 带原文（attached）或不带原文（detached）
     */
    public enum SIGN_FORMAT {
        SIGN_PKCS7_A(1),
        SIGN_PKCS7_D(2);

        private final int code;

        SIGN_FORMAT(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    /**
     * 数字信封的对称算法
     */
    public enum SYMMETRIC_ALGORITHM {
        ALG_DES3CBC(1),
        ALG_SM4(2);

        private final int code;

        SYMMETRIC_ALGORITHM(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}
