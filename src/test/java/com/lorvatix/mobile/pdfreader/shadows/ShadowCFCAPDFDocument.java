// Connects the native methods of CFCAPDFDocument to the stand-in for the native library cfcaSign
// (stubs/java/com/lorvatix/mobile/pdfreader/cfcasign/CfcaSignLibrary, which explains the mechanism).
package com.lorvatix.mobile.pdfreader.shadows;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorvatix.mobile.pdfreader.cfcasign.CfcaSignLibrary;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFDocument;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFSignatureWidget;
import com.lorvatix.mobile.pdfreader.signature.Position;
import com.lorvatix.mobile.pdfreader.signature.SignatureHandle;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric routes the listed Internal methods of each CFCAPDFDocument here; the page, render,
 * sign and verify calls read the handle that openDocumentInternal stored, so a document must be
 * opened before any of them.
 */
@Implements(value = CFCAPDFDocument.class, isInAndroidSdk = false)
public class ShadowCFCAPDFDocument {
    /**
     * Document handle from openDocumentInternal, zero after closeDocumentInternal; Robolectric
     * keeps one instance of this class per document, so the handle is shared by all later calls on
     * that document.
     */
    private long handle;

    @Implementation
    protected long openDocumentInternal(String path) {
        // Kept as well as returned: most other methods here take no handle argument and read this
        // field instead.
        handle = CfcaSignLibrary.openDocument(path);
        return handle;
    }

    @Implementation
    protected void closeDocumentInternal(long globals) {
        CfcaSignLibrary.closeDocument(globals);
        // Cleared after the document given by the argument is closed, so later calls on this
        // document pass zero to the library.
        handle = 0;
    }

    @Implementation
    protected RectF[] getFixedWidgetAreaInternal(int pageIndex, float documentWidth) {
        return CfcaSignLibrary.fixedWidgetAreas(handle, pageIndex, documentWidth);
    }

    @Implementation
    protected float getOriginalPageHeightInternal() {
        // Original and current page height both ask the library's pageHeight; the two width
        // methods likewise share pageWidth.
        return CfcaSignLibrary.pageHeight(handle);
    }

    @Implementation
    protected float getOriginalPageWidthInternal() {
        return CfcaSignLibrary.pageWidth(handle);
    }

    @Implementation
    protected int getPageCountsInternal() {
        return CfcaSignLibrary.pageCount(handle);
    }

    @Implementation
    protected float getPageHeightInternal() {
        return CfcaSignLibrary.pageHeight(handle);
    }

    @Implementation
    protected float getPageWidthInternal() {
        return CfcaSignLibrary.pageWidth(handle);
    }

    @Implementation
    protected CFCAPDFSignatureWidget[] getSignatureWidgetsInternal(int pageIndex, float x, float y) {
        // Each row describes one widget: its first four numbers go to the widget's constructor in
        // order, and the fifth is read as a flag.
        float[][] widgets = CfcaSignLibrary.signatureWidgets(handle, pageIndex, x, y);
        // A null from the library is returned as null, not as an empty array.
        if (widgets == null) {
            return null;
        }
        CFCAPDFSignatureWidget[] result = new CFCAPDFSignatureWidget[widgets.length];
        for (int i = 0; i < widgets.length; i++) {
            float[] w = widgets[i];
            // For example the row {10, 20, 110, 60, 1} becomes a widget on pageIndex with those
            // four numbers and the flag true; a fifth value of 0 gives false.
            result[i] = new CFCAPDFSignatureWidget(pageIndex, w[0], w[1], w[2], w[3], w[4] != 0);
        }
        return result;
    }

    @Implementation
    protected void gotoPageInternal(int page) {
        CfcaSignLibrary.gotoPage(handle, page);
    }

    @Implementation
    protected boolean needsPasswordInternal() {
        return CfcaSignLibrary.needsPassword(handle);
    }

    @Implementation
    protected int passClickEventInternal(int page, float x, float y) {
        // Clicks are only reported back to the view; the document has no interactive parts here.
        return 0;
    }

    @Implementation
    protected boolean renderPageInternal(Bitmap bitmap, int canvasWidth, int canvasHeight, int startHorizontalOffset,
                                         int startVerticalOffset, int displayWidth, int displayHeight) {
        return CfcaSignLibrary.renderPage(handle, bitmap, canvasWidth, canvasHeight, startHorizontalOffset,
                startVerticalOffset, displayWidth, displayHeight);
    }

    @Implementation
    protected long signInternal(String destFile, String reason, String location, String contact, int freeZoneType,
                                int signType, Position[] positions, byte[] sealImageBytes, byte[] pdf2tiffZValue,
                                final SignatureHandle signHandle) {
        // Without positions both arrays stay null and the library gets null for pages and rects.
        int[] pages = null;
        Rect[] rects = null;
        if (positions != null) {
            pages = new int[positions.length];
            rects = new Rect[positions.length];
            // Splits positions into two parallel arrays with the same index: positions on pages 1
            // and 3 give pages {1, 3} and rects {first position's rect, second position's rect}.
            for (int i = 0; i < positions.length; i++) {
                pages[i] = positions[i].getPage();
                rects[i] = positions[i].getRect();
            }
        }
        // The callback is a method reference to startSign bound to signHandle; a null signHandle
        // passes no callback at all.
        return CfcaSignLibrary.sign(handle, destFile, reason, location, contact, freeZoneType, signType, pages, rects,
                sealImageBytes, signHandle == null ? null : signHandle::startSign);
    }

    @Implementation
    protected boolean updatePageInternal(Bitmap bitmap, int pageIndex, int canvasWidth, int canvasHeight,
                                         int startHorizontalOffset, int startVerticalOffset, int displayWidth,
                                         int displayHeight) {
        // renderPageInternal calls renderPage without a page index, while this method passes
        // pageIndex to the overload that takes one.
        return CfcaSignLibrary.renderPage(handle, bitmap, pageIndex, canvasWidth, canvasHeight, startHorizontalOffset,
                startVerticalOffset, displayWidth, displayHeight);
    }

    @Implementation
    protected ArrayList<VerifySignatureResult> verifyAllSealInternal(List<String> certificates, List<String> privateKeys) {
        // Same as verifySealInternal except that it passes true with zeros for page and point,
        // instead of false with the caller's page and point.
        return toResults(CfcaSignLibrary.verify(handle, true, 0, 0, 0, trustFiles(certificates, privateKeys)));
    }

    @Implementation
    protected boolean verifyPasswordInternal(String password) {
        return CfcaSignLibrary.verifyPassword(handle, password);
    }

    @Implementation
    protected ArrayList<VerifySignatureResult> verifySealInternal(int page, float x, float y, List<String> certificates,
                                                                  List<String> privateKeys) {
        return toResults(CfcaSignLibrary.verify(handle, false, page, x, y, trustFiles(certificates, privateKeys)));
    }

    /**
     * Joins both lists into a new one, first then second, skipping a null list: [a.cer] and null
     * give [a.cer], and two nulls give an empty list.
     */
    private static List<String> trustFiles(List<String> first, List<String> second) {
        List<String> files = new ArrayList<>();
        if (first != null) {
            files.addAll(first);
        }
        if (second != null) {
            files.addAll(second);
        }
        return files;
    }

    /**
     * Builds one result per seal, in the order the library returns them.
     */
    private static ArrayList<VerifySignatureResult> toResults(List<CfcaSignLibrary.SealInfo> seals) {
        ArrayList<VerifySignatureResult> results = new ArrayList<>();
        for (CfcaSignLibrary.SealInfo seal : seals) {
            VerifySignatureResult result = new VerifySignatureResult();
            // The setters are package-private: the native library fills the result through JNI.
            set(result, "setReason", byte[].class, seal.reason);
            set(result, "setLocation", byte[].class, seal.location);
            set(result, "setAutherContact", byte[].class, seal.contact);
            set(result, "setSignTime", byte[].class, seal.signTime);
            set(result, "setSignatureContent", byte[].class, seal.contents);
            set(result, "setCertificate", byte[].class, seal.certificate);
            set(result, "setSignValidate", int.class, seal.signValid);
            set(result, "setCertValidate", int.class, seal.certValid);
            // Timestamp details are set only for seals that have one; otherwise the result keeps
            // the timestamp fields it was constructed with.
            if (seal.hasTimestamp) {
                result.setTsInfo(seal.tsStatus, seal.tsCertificate, seal.tsCn, seal.tsTime);
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Calls a setter by name and exact parameter type, so int.class reaches the primitive int
     * setters and byte[].class the array ones.
     */
    private static <T> void set(VerifySignatureResult result, String setter, Class<T> type, T value) {
        ReflectionHelpers.callInstanceMethod(result, setter, ClassParameter.from(type, value));
    }
}
