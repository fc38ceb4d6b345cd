package com.torsalin.chinabidding.app.widget;

/**
 * A button of a prompt: its text and what a click on it does.
 */
public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    /**
     * Called when the button is clicked: hands it to its listener.
     */
    public void performClick() {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
