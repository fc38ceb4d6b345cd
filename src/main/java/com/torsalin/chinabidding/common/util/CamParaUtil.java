/*
 * Opens the default camera and picks a 16:9 size from a camera's list of sizes.
 */
package com.torsalin.chinabidding.common.util;

import android.hardware.Camera;

import java.util.List;

public class CamParaUtil {

	public static Camera openCamera() {
		Camera camera;
		try {
			camera = Camera.open();
		} catch (Exception e) {
			// Any failure to open gives null instead of an exception, so callers must check for
			// null.
			camera = null;
		}
		return camera;
	}

    /**
     * 取宽高比为16:9的尺寸中宽度最大的一个，没有则返回null
     */
    public static Camera.Size getBestSize(List<Camera.Size> sizesList) {
        Camera.Size bestSize = null;
        for (Camera.Size s : sizesList) {
            // Uses an exact float compare. 1920/1080 and 1280/720 both give 1.7777778F and match,
            // but 1920/1088 does not. An empty list returns null.
            if ((float) s.width / s.height == 1.7777778F && (bestSize == null || s.width > bestSize.width)) {
                bestSize = s;
            }
        }
        return bestSize;
    }

}
