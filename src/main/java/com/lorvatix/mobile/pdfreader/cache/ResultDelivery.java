package com.lorvatix.mobile.pdfreader.cache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.util.Result;

/**
 * Hands a task's outcome to its callback, on whatever thread the implementation chooses.
 */
public interface ResultDelivery {
    /**
     * Delivers the result (a rendered page or an error) and then finishes the task.
     */
    void postResponse(RenderTask task, Result<CFCAPDFPage> result);
}
