/*
 * Package-private callback that hands three rotation floats, x, y and z, to an implementer.
 */
package com.torsalin.chinabidding.app.utils.browes;

/**
 * 旋转监听
 */
interface OnRotateListener {
    void onRotate(float x, float y, float z);
}
