package com.torsalin.chinabidding.app.utils;

/**
 * PictureSelector 的 Glide 图片加载引擎，与 common.tools.GlideEngine 相同（createGlideEngine 由父类提供）
 */
public class GlideEngine extends com.torsalin.chinabidding.common.tools.GlideEngine {

    private GlideEngine() {
    }
}
