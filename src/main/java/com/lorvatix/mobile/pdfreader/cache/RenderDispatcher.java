package com.lorvatix.mobile.pdfreader.cache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.util.Result;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.util.concurrent.BlockingQueue;

/**
 * Provide a thread that renders the tasks the cache could not answer, stores the results in the
 * cache and posts them to the delivery.
 */
public class RenderDispatcher extends Thread {
    private static final String TAG = "RenderDispatcher";
    private final PageCache cache;
    private final Renderer renderer;
    /**
     * The queue of requests to render.
     */
    private final BlockingQueue<RenderTask> queue;
    private final ResultDelivery delivery;
    /**
     * Used to tell the dispatcher to die.
     */
    private volatile boolean quit = false;

    public RenderDispatcher(PageCache cache, Renderer renderer, BlockingQueue<RenderTask> queue,
                            ResultDelivery delivery) {
        this.cache = cache;
        this.renderer = renderer;
        this.queue = queue;
        this.delivery = delivery;
    }

    /**
     * Forces this dispatcher to quit immediately; a render under way still completes.
     */
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        RenderTask task;
        while (true) {
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            task.addMarker("render-queue-take");
            if (task.isCanceled()) {
                task.finish("render-discard-canceled");
                continue;
            }
            try {
                task.setStartTime(System.currentTimeMillis());
                CFCAPDFPage page = renderer.render(task);
                task.addMarker("render-complete");
                if (task.isCacheable()) {
                    cache.put(task.getKey(), page);
                    task.addMarker("cache-written");
                }
                delivery.postResponse(task, Result.success(page));
            } catch (Exception e) {
                Logger.e(TAG, "Render failed - " + e.getLocalizedMessage(), e);
                delivery.postResponse(task, Result.<CFCAPDFPage>error(e));
            }
        }
    }
}
