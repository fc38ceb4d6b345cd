// Stand-in for XUpdate 2.x UpdateError (JitPack-only): a failure of the check, download or install, by code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The check request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** Only Wi-Fi was allowed and the device is not on it. */
    public static final int CHECK_NO_WIFI = 2001;
    /** No network, or the server answered with an error status. */
    public static final int CHECK_NO_NETWORK = 2002;
    /** The version is current. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The answer could not be parsed. */
    public static final int CHECK_PARSE = 2006;
    public static final int DOWNLOAD_FAILED = 4000;
    /** Storage permission refused. */
    public static final int DOWNLOAD_PERMISSION_DENIED = 4001;
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String detail) {
        super("update error " + code + (detail == null ? "" : ": " + detail));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
