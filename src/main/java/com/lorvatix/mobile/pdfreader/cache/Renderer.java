package com.lorvatix.mobile.pdfreader.cache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;

/**
 * Renders the patch a task describes; runs on the render dispatcher thread.
 */
public interface Renderer {
    CFCAPDFPage render(RenderTask task);
}
