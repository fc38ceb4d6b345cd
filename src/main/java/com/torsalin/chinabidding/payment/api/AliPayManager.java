/*
 * Runs an Alipay payment off the calling thread and reports its outcome to one listener. payOrder
 * stores the listener, starts a worker thread that blocks in PayTask.pay, and posts the raw result
 * string to mHandler with what == 1. The handler parses it into an AlipayResult and turns the
 * status code into exactly one of the four listener callbacks. The listener lives in a single
 * field of a process-wide instance, so a second payOrder before the first result arrives redirects
 * the first result to the newer listener.
 */
package com.torsalin.chinabidding.payment.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torsalin.chinabidding.payment.bean.AlipayResult;

public class AliPayManager {
    private static final int SDK_PAY_FLAG = 1;
    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in get().
     */
    private static volatile AliPayManager instance;
    /**
     * One slot shared by every payOrder call; each call replaces it, and the handler reads it only
     * when the result arrives.
     */
    private OnPayResultListener mPayCallBack;

    /**
     * Built without a Looper, so it binds to the looper of the thread that constructs the instance
     * (the first caller of get()), and callbacks run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.getResult();
                payResult.getResultStatus();
                // 65535 marks a status with no case below. For example, status "4000" leaves c at
                // 65535, which is not 0 to 3, so onPayError receives "4000".
                char c = 65535;
                switch (payResult.getResultStatus()) {
                    case "6001":
                        c = 0;
                        break;
                    case "6004":
                        c = 1;
                        break;
                    case "8000":
                        c = 2;
                        break;
                    case "9000":
                        c = 3;
                        break;
                }
                // 6001 gives cancel, 6004 and 8000 give unknown, 9000 gives success, and every
                // other code gives error.
                if (c == 0) {
                    AliPayManager.this.mPayCallBack.onPayCancel();
                } else if (c == 1 || c == 2) {
                    AliPayManager.this.mPayCallBack.onPayUnKnow();
                } else if (c != 3) {
                    AliPayManager.this.mPayCallBack.onPayError("支付失败", payResult.getResultStatus());
                } else {
                    AliPayManager.this.mPayCallBack.onPaySuccess();
                }
            }
        }
    };

    public interface OnPayResultListener {
        void onPayCancel();

        void onPayError(String message, String resultStatus);

        void onPaySuccess();

        void onPayUnKnow();
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check stops two racing first callers from both creating one.
     */
    public static AliPayManager get() {
        if (instance == null) {
            synchronized (AliPayManager.class) {
                if (instance == null) {
                    instance = new AliPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is stored before the thread starts, so it is in place before any result can be
     * posted.
     */
    public void payOrder(final Activity activity, final String payInfo, OnPayResultListener callBack) {
        this.mPayCallBack = callBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Posting moves the result from the worker thread to mHandler's thread, so the
                // listener never runs on the worker.
                AliPayManager.this.mHandler.sendMessage(msg);
            }
        }).start();
    }
}
