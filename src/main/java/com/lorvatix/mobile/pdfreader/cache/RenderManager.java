package com.lorvatix.mobile.pdfreader.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RenderManager {
    /**
     * Public and mutable; getInstance assigns it once under the class lock.
     */
    public static RenderManager INSTANCE;

    public interface TaskFilter {
        boolean apply(RenderTask task);
    }

    /**
     * Sequence number of next request to be stamped.
     */
    private static AtomicInteger taskSequence = new AtomicInteger(1);
    private final Set<RenderTask> inFlight;
    /**
     * Used for tracking requests that have the same cache key.
     */
    private final Map<String, Queue<RenderTask>> waitingByKey;

    private final PageCache pageCache;
    private final Renderer renderer;
    /**
     * The queue of requests coming in for triage.
     */
    private final BlockingQueue<RenderTask> cacheQueue;
    /**
     * The queue of requests going out to the renderer.
     */
    private final BlockingQueue<RenderTask> renderQueue;
    private final ResultDelivery delivery;

    private RenderDispatcher renderDispatcher;
    private CacheDispatcher cacheDispatcher;

    public RenderManager(Context context) {
        CacheConfig cacheConfig = new CacheConfig(context, "Bitmap");
        cacheConfig.memoryCacheEnabled = false;
        pageCache = new DefaultPageCache(cacheConfig);
        renderQueue = new LinkedBlockingQueue<RenderTask>();
        cacheQueue = new LinkedBlockingQueue<RenderTask>();
        inFlight = new HashSet<RenderTask>();
        waitingByKey = new HashMap<String, Queue<RenderTask>>();
        renderer = new BitmapRenderer();
        delivery = new MainThreadDelivery(new Handler(Looper.getMainLooper()));
    }

    public static RenderManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RenderManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RenderManager(context);
                    // Dispatchers start only when the singleton is first created, so each process
                    // has one pair of threads.
                    INSTANCE.startDispatchers();
                }
            }
        }
        return INSTANCE;
    }

    private void startDispatchers() {
        // Any earlier dispatcher threads are stopped before new ones start.
        stopDispatchers();
        renderDispatcher = new RenderDispatcher(pageCache, renderer, renderQueue, delivery);
        renderDispatcher.start();
        cacheDispatcher = new CacheDispatcher(pageCache, cacheQueue, renderQueue, delivery);
        cacheDispatcher.start();
    }

    private void stopDispatchers() {
        if (renderDispatcher != null) {
            renderDispatcher.quit();
        }
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
    }

    private static int nextSequence() {
        return taskSequence.getAndAdd(1);
    }

    public void cancelAll() {
        synchronized (inFlight) {
            for (RenderTask task : inFlight) {
                task.cancel();
            }
        }
    }

    public void submit(RenderTask task) {
        synchronized (inFlight) {
            // Skip the task if one with the same key and callback is still pending
            for (RenderTask inFlightTask : inFlight) {
                // A live task with the same key is already pending for the same callback, so its
                // result reaches the new one's callback too; a task for another callback is staged
                // below instead, and a canceled one does not block it.
                if (inFlightTask.getKey().equals(task.getKey()) && !inFlightTask.isCanceled()
                        && inFlightTask.callback == task.callback) {
                    return;
                }
            }

            inFlight.add(task);
        }
        task.setManager(this);
        task.setSequence(nextSequence());
        if (!task.isCacheable()) {
            // Non-cacheable tasks skip the cache lookup and the same-key staging.
            renderQueue.add(task);
            return;
        }
        synchronized (waitingByKey) {
            String cacheKey = task.getKey();
            // A present key, even with a null value, means a task for it is already in the cache
            // or render stage; later ones wait here.
            if (waitingByKey.containsKey(cacheKey)) {
                Queue<RenderTask> stagedRequests = waitingByKey.get(cacheKey);
                if (stagedRequests == null) {
                    stagedRequests = new LinkedList<RenderTask>();
                }
                stagedRequests.add(task);
                waitingByKey.put(cacheKey, stagedRequests);
            } else {
                // A null value marks the key as active before any task is staged.
                waitingByKey.put(cacheKey, null);
                cacheQueue.add(task);
            }
        }
    }

    public void cancelMatching(TaskFilter filter) {
        synchronized (inFlight) {
            for (RenderTask task : inFlight) {
                if (filter.apply(task)) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Called from {@link RenderTask#finish(String)}, indicating that processing of the given request
     * has finished.
     */
    void onTaskFinished(RenderTask task) {
        // Remove from the set of requests currently being processed.
        synchronized (inFlight) {
            // Identity-based removal, since RenderTask does not override equals.
            inFlight.remove(task);
        }
        if (task.isCacheable()) {
            synchronized (waitingByKey) {
                String cacheKey = task.getKey();
                Queue<RenderTask> waitingRequests = waitingByKey.remove(cacheKey);// Remove from the list of render tasks
                if (waitingRequests != null) {
                    // Move all the requests waiting for this key to the cache queue
                    cacheQueue.addAll(waitingRequests);
                }
            }
        }
    }
}
