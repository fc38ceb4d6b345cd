package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable {

    final b a;

    c(b queue) {
        a = queue;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            while (true) {
                Runnable runnable;
                // The queue is read and the worker cleared under the queue's lock, so a task
                // submitted at the same time either is taken here or starts a new worker.
                synchronized (a) {
                    if (a.c.isEmpty()) {
                        a.b = null;
                        return;
                    }
                    runnable = a.c.remove(0);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {

        } finally {
            // after a failed task, allow the next submitted task to start a new worker
            synchronized (a) {
                if (a.b == Thread.currentThread()) {
                    a.b = null;
                }
            }
        }
    }
}
