package com.lorvatix.mobile.pdfreader.cache;

import android.os.Handler;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.util.Result;

/**
 * Delivers results through a handler, normally the main thread's, so callbacks may touch views.
 */
public class MainThreadDelivery implements ResultDelivery {
    private final Handler handler;

    public MainThreadDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postResponse(final RenderTask task, final Result<CFCAPDFPage> result) {
        task.addMarker("post-response");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A task canceled while its result was in transit gets no callback, but it is
                // still finished so the manager releases its key.
                if (task.isCanceled()) {
                    task.finish("canceled-at-delivery");
                    return;
                }
                if (result.isSuccess()) {
                    task.deliverResult(result.getResult());
                } else {
                    task.deliverError(result.getError());
                }
                task.finish("done");
            }
        });
    }
}
