/*
 * Holds the most recent list of signature verification results behind a weak reference, in one
 * lazily created shared instance. The caller must keep its own strong reference to the list until
 * it has been read back, or it may already be gone.
 */
package com.torsalin.chinabidding.signfile.bean;

import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 验证结果临时存储（弱引用单例）
 */
public class SFVerifyResultData {

    private static volatile SFVerifyResultData instance;

    WeakReference<List<VerifySignatureResult>> data;

    /**
     * Double-checked locking: the volatile field makes the second null check under the lock see
     * any instance another thread has just created.
     */
    public static SFVerifyResultData getInstance() {
        if (instance == null) {
            synchronized (SFVerifyResultData.class) {
                if (instance == null) {
                    instance = new SFVerifyResultData();
                }
            }
        }
        return instance;
    }

    public void save(List<VerifySignatureResult> data) {
        this.data = new WeakReference<>(data);
    }

    public List<VerifySignatureResult> retrieve() {
        WeakReference<List<VerifySignatureResult>> data = this.data;
        // Reads the field into a local first, so the null check and get() use the same reference.
        // The result is null if nothing has been saved yet or if the list has already been
        // collected.
        return data == null ? null : data.get();
    }
}
