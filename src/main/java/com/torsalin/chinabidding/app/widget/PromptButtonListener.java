/*
 * Callback through which a PromptButton reports that it was clicked.
 */
package com.torsalin.chinabidding.app.widget;

public interface PromptButtonListener {
    /**
     * 点击
     */
    void onClick(PromptButton promptButton);
}
