// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): a handle that shows and follows the scroll
// position of a PDFView.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** The document has been loaded into this view. */
    void setupLayout(PDFView pdfView);

    /** The view scrolled: 0 at the start of the document, 1 at its end. */
    void setScroll(float position);
}
