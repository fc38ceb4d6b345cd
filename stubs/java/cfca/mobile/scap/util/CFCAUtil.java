// Stand-in for the CFCA SCAP SDK's argument checks (the SDK is not served): each failed check
// throws CodeException.
package cfca.mobile.scap.util;

import android.util.Base64;

import cfca.mobile.exception.CodeException;

public final class CFCAUtil {
    /**
     * A parameter is missing or invalid.
     */
    public static final long ERROR_PARAMETER = 0x20021001L;
    /**
     * A parameter is not valid base64.
     */
    public static final long ERROR_BASE64 = 0x20021002L;

    private CFCAUtil() {
    }

    public static void checkNotNull(Object value, String message) throws CodeException {
        if (value == null) {
            throw new CodeException(ERROR_PARAMETER, message);
        }
    }

    public static void checkNotEmpty(String value, String message) throws CodeException {
        if (value == null || value.isEmpty()) {
            throw new CodeException(ERROR_PARAMETER, message);
        }
    }

    public static void checkArgument(boolean expression, String message) throws CodeException {
        if (!expression) {
            throw new CodeException(ERROR_PARAMETER, message);
        }
    }

    /**
     * @param code the result code of a native call, 0 on success
     */
    public static void checkResultCode(int code, String message) throws CodeException {
        if (code != 0) {
            throw new CodeException(code & 0xffffffffL, message);
        }
    }

    public static byte[] checkAndParseBase64(String base64) throws CodeException {
        checkNotEmpty(base64, "Parameter base64 must not be empty");
        try {
            byte[] data = Base64.decode(base64.trim(), Base64.DEFAULT);
            if (data.length == 0) {
                throw new CodeException(ERROR_BASE64, "Invalid base64 data");
            }
            return data;
        } catch (IllegalArgumentException e) {
            throw new CodeException(ERROR_BASE64, "Invalid base64 data: " + e.getMessage());
        }
    }
}
