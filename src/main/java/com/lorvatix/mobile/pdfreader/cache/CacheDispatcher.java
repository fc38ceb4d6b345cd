package com.lorvatix.mobile.pdfreader.cache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.util.Result;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.util.concurrent.BlockingQueue;

/**
 * Provide a thread that dispatches from a {@link BlockingQueue}.
 */
public class CacheDispatcher extends Thread {
    /**
     * The queue of requests coming in for triage.
     */
    private final BlockingQueue<RenderTask> cacheQueue;
    /**
     * The queue of requests going out to the renderer.
     */
    private final BlockingQueue<RenderTask> renderQueue;
    /**
     * The cache to read from.
     */
    private final PageCache cache;
    /**
     * Used for posting responses, typically to the main thread.
     */
    private final ResultDelivery delivery;
    /**
     * Log tag passed to Logger.d.
     */
    private static final String TAG = "d";
    /**
     * Used to tell the dispatcher to die.
     */
    private volatile boolean quit = false;

    public CacheDispatcher(PageCache cache, BlockingQueue<RenderTask> cacheQueue,
                           BlockingQueue<RenderTask> renderQueue, ResultDelivery delivery) {
        this.cache = cache;
        this.cacheQueue = cacheQueue;
        this.renderQueue = renderQueue;
        this.delivery = delivery;
    }

    /**
     * Forces this dispatcher to quit immediately.
     */
    public void quit() {
        // The flag is set before interrupting, so the interrupted take() in run() sees quit and
        // returns.
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps cache lookups from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The cache is initialized on this thread, so disk setup never blocks the caller that
        // started the dispatcher.
        cache.initialize();
        RenderTask renderTask;
        while (true) {
            try {
                // Get a request from the cache triage queue, blocking until
                // one is available.
                renderTask = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                // An interrupt without quit is ignored and the loop keeps waiting for tasks.
                continue;
            }
            try {
                renderTask.addMarker("cache-queue-take");
                // If the request has been canceled; don't bother dispatching it.
                if (renderTask.isCanceled()) {
                    // finish releases the task from the manager and lets tasks waiting on the same
                    // key proceed.
                    renderTask.finish("cache-discard-canceled");
                    continue;
                }

                CFCAPDFPage page = cache.get(renderTask.getKey());
                if (page == null) {
                    renderTask.addMarker("cache-miss");
                    // Cache miss; send off to the render dispatcher.
                    renderQueue.put(renderTask);
                    continue;
                }
                renderTask.addMarker("cache-hit");
                this.delivery.postResponse(renderTask, Result.success(page));
            } catch (Exception e) {
                Logger.d(TAG, "Unhandled exception - " + e.getLocalizedMessage(), e);
                renderTask.addMarker("cache-exception");
                // A failing entry is evicted, so the next request for this key renders afresh.
                cache.remove(renderTask.getKey());
            }
        }
    }
}
