/*
 * Holder carrying one signature Bitmap in a public, mutable field.
 */
package com.torsalin.chinabidding.seal.event;

import android.graphics.Bitmap;

/**
 * 签名回调通知
 */
public class SignatureEvent {

    public Bitmap bitmap;

}
