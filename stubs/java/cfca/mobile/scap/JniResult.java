// Stand-in for the CFCA SCAP SDK's JNI result holder (the SDK is not served): an error code, 0 on
// success, and the result of the call.
package cfca.mobile.scap;

public class JniResult<T> {
    private final int errorCode;
    private final T result;

    JniResult(int errorCode, T result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * null when the call failed
     */
    public T getResult() {
        return result;
    }
}
