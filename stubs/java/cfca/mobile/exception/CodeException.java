// Stand-in for the CFCA SCAP SDK's exception (the SDK is not served): an SDK call failed with an
// error code.
package cfca.mobile.exception;

public class CodeException extends Exception {
    private final long code;

    public CodeException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
