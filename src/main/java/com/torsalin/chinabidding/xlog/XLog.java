/*
 * Static front of the logging package. Entries from i, from tag(...) Loggers and from the
 * certificate helpers all end in println, which hands level, tag and text to each printer in the
 * current array. The array is replaced whole by init and read without a lock, so init can run at
 * any time. The certificate helpers build name=value text through saveCertLog and use the Chinese
 * failure title as the tag.
 */
package com.torsalin.chinabidding.xlog;

import com.torsalin.chinabidding.xlog.printer.AndroidPrinter;
import com.torsalin.chinabidding.xlog.printer.Printer;

/**
 * 日志入口
 * <p>
 * Every entry goes to all printers given to {@link #init(Printer...)}; until then it goes to
 * logcat only. The saveXxxCertLog methods write a failed certificate request with all its
 * arguments at error level, so the request can be read back from the log files.
 */
public class XLog {

    /**
     * Tag for i(String). Tagged output goes through Logger instead.
     */
    private static final String DEFAULT_TAG = "XLog";

    /**
     * volatile so an array set by init is seen by every thread. The array is only replaced, never
     * changed in place.
     */
    private static volatile Printer[] printers = {new AndroidPrinter()};

    public static void init(Printer... printers) {
        // A null argument leaves no printers, so later entries go nowhere. The clone keeps a
        // caller from changing the array after passing it.
        XLog.printers = printers == null ? new Printer[0] : printers.clone();
    }

    /**
     * Not cached: each call gives a new Logger bound to the tag.
     */
    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static void i(String msg) {
        println(LogLevel.INFO, DEFAULT_TAG, msg);
    }

    static void println(int level, String tag, String msg) {
        // The for-each reads the field once, so one entry goes to one consistent set of printers
        // even if init runs meanwhile.
        for (Printer printer : printers) {
            printer.println(level, tag, msg);
        }
    }

    /**
     * 申请证书失败日志
     */
    public static void saveApplyMultiCertLog(Throwable e, String caCode, String customerType, String keyAlg,
                                             String keyLength, String duration, String notAfter, String csr,
                                             String userName, String identCode, String identNo, String phoneNo,
                                             String userId, String orgId, String algorithmType) {
        // Pairs are written in this order. A null argument appears as name=null.
        saveCertLog("申请证书失败", e,
                "caCode", caCode, "customerType", customerType, "keyAlg", keyAlg, "keyLength", keyLength,
                "duration", duration, "notAfter", notAfter, "csr", csr, "userName", userName,
                "identCode", identCode, "identNo", identNo, "phoneNo", phoneNo, "userId", userId,
                "orgId", orgId, "algorithmType", algorithmType);
    }

    /**
     * 更新证书失败日志
     */
    public static void saveApplyUpdateMultiCertLog(Throwable e, String serialNo, String caCode, String customerType,
                                                   String keyAlg, String keyLength, String duration, String notAfter,
                                                   String csr, String dn, String userId, String orgId,
                                                   String algorithmType) {
        // The serial number leads here, ahead of the fields this shares with applying.
        saveCertLog("更新证书失败", e,
                "serialNo", serialNo, "caCode", caCode, "customerType", customerType, "keyAlg", keyAlg,
                "keyLength", keyLength, "duration", duration, "notAfter", notAfter, "csr", csr, "dn", dn,
                "userId", userId, "orgId", orgId, "algorithmType", algorithmType);
    }

    /**
     * 补办证书失败日志
     */
    public static void saveApplyReissueMultiCertLog(Throwable e, String serialNo, String caCode, String customerType,
                                                    String platformCode, String csr, String dn, String userId,
                                                    String orgId, String algorithmType) {
        // Reissue carries a platform code and dn in place of the key and validity fields.
        saveCertLog("补办证书失败", e,
                "serialNo", serialNo, "caCode", caCode, "customerType", customerType,
                "platformCode", platformCode, "csr", csr, "dn", dn, "userId", userId, "orgId", orgId,
                "algorithmType", algorithmType);
    }

    /**
     * 变更证书失败日志
     */
    public static void saveApplyChangeMultiCertLog(Throwable e, String serialNo, String caType, String caOrgType,
                                                   String platformCode, String csr, String userName, String userId,
                                                   String orgId, String algorithmType) {
        // Change uses caType and caOrgType where the others use caCode and customerType.
        saveCertLog("变更证书失败", e,
                "serialNo", serialNo, "caType", caType, "caOrgType", caOrgType, "platformCode", platformCode,
                "csr", csr, "userName", userName, "userId", userId, "orgId", orgId,
                "algorithmType", algorithmType);
    }

    /**
     * Writes "name=value" for each pair, one per line, then the error's stack trace.
     */
    private static void saveCertLog(String tag, Throwable e, String... namesAndValues) {
        StringBuilder text = new StringBuilder();
        // Steps two at a time, and i + 1 < length drops a trailing name with no value, so an odd
        // count cannot overrun. For ("caCode", "A", "csr") only caCode=A is written.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            text.append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]).append('\n');
        }
        // For a null error this adds an empty string, so the text ends with the last pair's line
        // break.
        text.append(Logger.stackTrace(e));
        // Always at error level, to every printer.
        println(LogLevel.ERROR, tag, text.toString());
    }
}
