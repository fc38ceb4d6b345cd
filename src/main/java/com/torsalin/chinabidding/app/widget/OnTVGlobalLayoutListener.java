/*
 * Re-wraps a TextView's text by hand once layout has given it a width, inserting line breaks so
 * that each continuation line of a paragraph starts with a space-padded indent. It is registered
 * as a global-layout listener and removes itself on the first callback. It then measures every
 * paragraph with the view's own Paint and replaces the text only when the result is non-empty.
 */
package com.torsalin.chinabidding.app.widget;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class OnTVGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextView view;
    private String indent;

    /**
     * @param view
     * @param indent ：自动换行后每行开头的缩进
     */
    public OnTVGlobalLayoutListener(TextView view, String indent) {
        this.view = view;
        this.indent = indent;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = view.getViewTreeObserver();
        // Removing the listener before setText matters, because the new text causes another layout
        // pass that would otherwise run this again and split text that is already split.
        obs.removeOnGlobalLayoutListener(this);
        String result = autoSplitText(view, indent);
        if (!TextUtils.isEmpty(result)) {
            view.setText(result);
        }
    }

    /**
     * @param indent ：自动换行后每行开头的缩进
     * @return 加入换行符后的字符串
     */
    private String autoSplitText(TextView tv, String indent) {
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        // 控件可用的宽度
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft()
            - tv.getPaddingRight();

        // 文本的换行处理
        StringBuilder sbNewText = new StringBuilder();
        // indentText is built from spaces until its measured width reaches one indent, so
        // indentWidth can be slightly wider than the indent itself. Both stay 0 and empty when
        // indent is empty or at least as wide as the text area.
        float indentWidth = 0;
        String indentText = "";
        if (!TextUtils.isEmpty(indent)) {
            float indentOneWidth = tvPaint.measureText(indent);
            if (indentOneWidth < tvWidth) {
                // 用空格凑出与缩进等宽的字符串
                while ((indentWidth = tvPaint.measureText(indentText)) < indentOneWidth)
                    indentText += ' ';
            }
        }

        // Carriage returns are dropped and each newline-delimited paragraph is wrapped on its own.
        // An empty rawText gives one empty paragraph, which ends as an empty result, so the text
        // is left unchanged.
        String[] rawTexts = rawText.replaceAll("\r", "").split("\n");

        for (String rawStr : rawTexts) {
            // A paragraph that fits is copied whole; a longer one is rebuilt one character at a
            // time.
            if (tvPaint.measureText(rawStr) <= tvWidth) {
                sbNewText.append(rawStr);
            } else {
                float lineWidth = 0;
                boolean lineHasText = false;
                for (int cnt = 0; cnt != rawStr.length(); ++cnt) {
                    char ch = rawStr.charAt(cnt);
                    // 段落第一行之外，每个新行开头加上缩进
                    if (lineWidth < 0.1f && cnt != 0) {
                        sbNewText.append(indentText);
                        lineWidth += indentWidth;
                    }
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // Example: tvWidth 100, each character 30 wide, indent 20. The first line
                    // takes three characters (90) and the fourth would reach 120, so a newline
                    // goes in; the next line starts at 20 and holds two characters (80) before a
                    // third would reach 110.
                    if (lineWidth <= tvWidth || !lineHasText) {
                        sbNewText.append(ch);
                        lineHasText = true;
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        lineHasText = false;
                        // The character that overflowed is retried on the fresh line, so nothing
                        // is lost; a glyph that overflows an empty line is kept on it alone.
                        --cnt;
                    }
                }
            }
            // Every paragraph is followed by a newline, so the builder always ends with one more
            // than needed.
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
