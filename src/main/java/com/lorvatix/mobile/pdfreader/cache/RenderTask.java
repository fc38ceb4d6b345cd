package com.lorvatix.mobile.pdfreader.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPageInfo;
import com.lorvatix.mobile.pdfreader.util.Callback;
import com.lorvatix.mobile.pdfreader.util.Cancelable;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to render one page patch; it carries its cache key, cacheable and alpha flags, a
 * cancel state and a debug marker log.
 */
public class RenderTask implements Cancelable {
    private static final String TAG = "h";
    private final MarkerLog log = MarkerLog.ENABLED ? new MarkerLog() : null;

    /**
     * Bit 1 means cacheable and bit 2 means alpha; 3 turns both on by default.
     */
    private int flags = 3;
    private final CFCAPDFDocument document;
    private final CFCAPDFPageInfo pageInfo;
    private final String key;
    private RenderManager manager;
    Callback<CFCAPDFPage> callback;
    private boolean canceled = false;
    private long startTime;
    private int sequence;

    public RenderTask(CFCAPDFDocument document, CFCAPDFPageInfo pageInfo, Callback<CFCAPDFPage> callback) {
        this.document = document;
        this.pageInfo = pageInfo;
        this.key = computeKey();
        this.callback = callback;
    }

    private void setFlag(boolean canCacheInMemory, int i) {
        if (canCacheInMemory) {
            flags |= i;
        } else {
            // Clearing keeps only the low two bits, so other flags cannot be set.
            flags &= (~i) & 0x3;
        }
    }

    private String computeKey() {
        final String path = document.getFileHash();
        // The key mixes the file hash and the page's cache key, so equal pages of different files
        // get different keys. Hash collisions are possible.
        return Integer.toHexString(path.hashCode() * 31 + pageInfo.getCacheKey());
    }

    public long getStartTime() {
        return startTime;
    }

    void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    void setManager(RenderManager manager) {
        this.manager = manager;
    }

    void deliverResult(CFCAPDFPage responseObject) {
        Callback<CFCAPDFPage> callback = this.callback;
        if (callback != null) {
            callback.onResult(responseObject);
        }
    }

    void deliverError(Exception error) {
        Callback<CFCAPDFPage> callback = this.callback;
        if (callback != null) {
            callback.onError(error);
        }
    }

    public void finish(final String reason) {
        // The manager must be told on every finish, including discarded ones, or the key stays in
        // flight and identical submissions are skipped.
        if (manager != null) {
            manager.onTaskFinished(this);
        }
        if (MarkerLog.ENABLED) {
            final long threadId = Thread.currentThread().getId();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // If we finish marking off of the main thread, we need to
                // actually do it on the main thread to ensure correct ordering.
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        log.addMarker(reason, threadId);
                        log.dump(RenderTask.this.toString());// Đầu ra log chứa các điểm đánh dấu
                    }
                });
                // Returns at once; the marker and dump then run later on the main thread.
                return;
            }
            log.addMarker(reason, threadId);
            log.dump(this.toString());
        }
    }

    public void setAlpha(boolean alpha) {
        setFlag(alpha, 2);
    }

    /**
     * Adds an event to this request's event log; for debugging.
     */
    void addMarker(String tag) {
        if (MarkerLog.ENABLED) {
            log.addMarker(tag, Thread.currentThread().getId());
        }
    }

    /**
     * Sets whether this task is cacheable. The default is true.
     */
    public void setCacheable(boolean isCacheable) {
        setFlag(isCacheable, 1);
    }

    /**
     * Whether or not responses to this task should be cache.
     */
    public boolean isCacheable() {
        return (flags & 1) != 0;
    }

    public boolean isAlpha() {
        return (flags & 2) != 0;
    }


    /**
     * Mark this request as canceled.  No callback will be delivered.
     */
    @Override
    public void cancel() {
        // Dropping the callback ensures no result is delivered even if rendering is already under
        // way.
        callback = null;
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getKey() {
        return key;
    }

    public CFCAPDFDocument getDocument() {
        return document;
    }

    public CFCAPDFPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + " Task " + sequence + " " + pageInfo.toString();
    }

    /**
     * A simple event log with records of each request's lifetime.
     * The request is considered to be 'over' when it is finished. Refer {@link RenderTask#finish(String)}
     */
    static class MarkerLog {

        public static final boolean ENABLED = Logger.isDebugEnabled();

        /**
         * The list of marker objects.
         */
        private final List<Marker> markers = new ArrayList<Marker>();

        /**
         * Whether or not {@link #dump} has been called.
         */
        private boolean finished = false;

        /**
         * Returns the time difference between the first and last events in this log.
         */
        private long getTotalDuration() {
            if (markers.size() == 0) {
                return 0;
            }
            long first = markers.get(0).time;
            long last = markers.get(markers.size() - 1).time;

            return last - first;
        }

        public synchronized void dump(String header) {
            finished = true;

            long duration = getTotalDuration();

            // With no markers, or all markers in the same millisecond, nothing is logged.
            if (duration <= 0) {
                return;
            }

            long prevTime = markers.get(0).time;
            Logger.d("PDF_Task", "(%-4d ms) %s", duration, header);
            for (Marker mark : markers) {
                long thisTime = mark.time;
                Logger.d("PDF_Task", "(+%-4d) [%2d] %s", (thisTime - prevTime), mark.threadId, mark.name);
                prevTime = thisTime;
            }
        }

        public synchronized void addMarker(String name, long threadId) {
            if (finished) {
                // Adding a marker after dump means the task was used after it finished.
                throw new IllegalStateException("Marker added to finished log");
            }

            markers.add(new Marker(name, threadId, SystemClock.elapsedRealtime()));
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            // Warn if the request has not had finish() called.
            if (!finished) {
                // Logs tasks that were collected without ever being finished.
                dump("Request on the loose");
            }
        }

        private static class Marker {
            public final String name;
            public final long threadId;
            public final long time;

            public Marker(String name, long threadId, long time) {
                this.name = name;
                this.threadId = threadId;
                this.time = time;
            }
        }
    }
}
