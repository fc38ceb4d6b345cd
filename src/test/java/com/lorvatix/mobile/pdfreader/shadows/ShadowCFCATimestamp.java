// Connects the native methods of CFCATimestamp to the stand-in for the native library cfcaSign
// (stubs/java/com/lorvatix/mobile/pdfreader/cfcasign/CfcaSignLibrary, which explains the mechanism).
package com.lorvatix.mobile.pdfreader.shadows;

import com.lorvatix.mobile.pdfreader.cfcasign.CfcaSignLibrary;
import com.lorvatix.mobile.pdfreader.core.JniResult;
import com.lorvatix.mobile.pdfreader.timestamp.CFCATimestamp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Callable;

/**
 * Robolectric sends the native calls of CFCATimestamp here; each work method returns the JniResult
 * built by call.
 */
@Implements(value = CFCATimestamp.class, isInAndroidSdk = false)
public class ShadowCFCATimestamp {

    @Implementation
    protected void init() {
        // The stand-in keeps no state for timestamps.
    }

    @Implementation
    protected JniResult<byte[]> encodeP7WithTimestampInternal(byte[] pkcs1SignValue, byte[] usrCert, byte[] p7Timestamp,
                                                             byte[] p7Data, boolean attachData, int hashType) {
        // All six arguments reach the library unchanged and in the same order.
        return call(() -> CfcaSignLibrary.encodeP7WithTimestamp(pkcs1SignValue, usrCert, p7Timestamp, p7Data,
                attachData, hashType));
    }

    @Implementation
    protected JniResult<byte[]> generateTimestampReqInternal(int hashType, byte[] data) {
        // Differs from generateTimestampReqByHashInternal only in the last flag passed to
        // timestampRequest: false here, true there.
        return call(() -> CfcaSignLibrary.timestampRequest(hashType, data, false));
    }

    @Implementation
    protected JniResult<byte[]> generateTimestampReqByHashInternal(int hashType, byte[] hash) {
        return call(() -> CfcaSignLibrary.timestampRequest(hashType, hash, true));
    }

    @Implementation
    protected JniResult<byte[]> updateTimestampInternal(byte[] p7Data, byte[] p7Timestamp) {
        // Like the other methods, a failure here comes back as ERR_TIMESTAMP in the result rather
        // than as a thrown exception.
        return call(() -> CfcaSignLibrary.updateTimestamp(p7Data, p7Timestamp));
    }

    /**
     * Runs the work and wraps the outcome: code 0 with the bytes and no message on success, or
     * ERR_TIMESTAMP with no bytes and the exception's localized message when any exception is
     * thrown.
     */
    private static JniResult<byte[]> call(Callable<byte[]> work) {
        try {
            return new JniResult<>(0, work.call(), null);
        } catch (Exception e) {
            return new JniResult<>(CfcaSignLibrary.ERR_TIMESTAMP, null, e.getLocalizedMessage());
        }
    }
}
