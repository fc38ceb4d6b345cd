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
            while (!a.c.isEmpty()) {
                Runnable runnable = a.c.get(0);
                a.c.remove(0);
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {

        } finally {
            // allow the next submitted task to start a new worker
            a.b = null;
        }
    }
}
