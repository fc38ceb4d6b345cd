/*
 * Renders HTML into a paginated PDF file and can pass the result to the system print dialog.
 * Callers set the name, directory and content through chained setters, then call create. create
 * checks them, writes on a new thread through write, and posts the success or failure callback to
 * the main looper. write lays the HTML out once as a StaticLayout at the content width, with
 * images fetched by loadImage, and cuts it into pages whose bottoms fall on line boundaries. The
 * worker thread reads the fields while it runs, so setters called after create can affect that
 * run.
 */
package com.soltario.pdfgenerator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 把HTML内容生成PDF文件（filePath/pdfName.pdf）。
 * 文字按页面宽度排版、自动分页，用 {@link PdfDocument} 写入；图片支持 data: 地址和相对 contentBaseUrl 的地址。
 * 生成在后台线程进行，结果在主线程回调；openPrintDialog(true) 时生成后再打开系统打印界面。
 */
public class CreatePdf {
    /**
     * Page margin, in points.
     */
    private static final int MARGIN = 36;
    /**
     * Text size in PDF points, applied to the one paint used for the whole layout.
     */
    private static final float TEXT_SIZE = 11f;

    private final Context context;
    /**
     * The callbacks and the print dialog are posted here, so they run on the main thread while the
     * PDF is written on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String pdfName;
    private boolean openPrintDialog;
    private String contentBaseUrl;
    /**
     * Defaults to A4. Its size in thousandths of an inch sets both the page size and the width
     * limit for images.
     */
    private PrintAttributes.MediaSize pageSize = PrintAttributes.MediaSize.ISO_A4;
    private String content;
    private String filePath;
    private PdfCallbackListener callbackListener;

    /**
     * Both methods are called on the main thread. onFailure receives the exception message, or the
     * exception's toString when the message is null.
     */
    public interface PdfCallbackListener {
        void onSuccess(String filePath);

        void onFailure(String errorMsg);
    }

    public CreatePdf(Context context) {
        this.context = context;
    }

    /**
     * 文件名，不含 .pdf 后缀
     */
    public CreatePdf setPdfName(String pdfName) {
        this.pdfName = pdfName;
        return this;
    }

    public CreatePdf openPrintDialog(boolean openPrintDialog) {
        this.openPrintDialog = openPrintDialog;
        return this;
    }

    /**
     * 内容中相对地址的基准地址，可为 null
     */
    public CreatePdf setContentBaseUrl(String contentBaseUrl) {
        this.contentBaseUrl = contentBaseUrl;
        return this;
    }

    public CreatePdf setPageSize(PrintAttributes.MediaSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * HTML内容
     */
    public CreatePdf setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 保存PDF的目录
     */
    public CreatePdf setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public CreatePdf setCallbackListener(PdfCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        return this;
    }

    public void create() {
        // Missing input fails through the callback instead of throwing. Empty content is allowed
        // and still gives one page.
        if (pdfName == null || pdfName.isEmpty() || filePath == null || content == null) {
            fail("PDF name, directory and content are required");
            return;
        }
        new Thread(() -> {
            // The suffix is added only when the name lacks it, so "report" and "report.pdf" both
            // give report.pdf.
            File file = new File(filePath, pdfName.endsWith(".pdf") ? pdfName : pdfName + ".pdf");
            try {
                write(file);
            } catch (Throwable t) {
                // A partly written file is removed before the failure is reported.
                file.delete();
                fail(t.getMessage() == null ? t.toString() : t.getMessage());
                return;
            }
            mainHandler.post(() -> {
                // print runs before onSuccess. It returns quietly when the context is not an
                // Activity or there is no print service.
                if (openPrintDialog) {
                    print(file);
                }
                if (callbackListener != null) {
                    callbackListener.onSuccess(file.getAbsolutePath());
                }
            });
        }, "CreatePdf").start();
    }

    private void fail(String message) {
        mainHandler.post(() -> {
            if (callbackListener != null) {
                callbackListener.onFailure(message);
            }
        });
    }

    private void write(File file) throws IOException {
        File dir = file.getParentFile();
        // The directory is created if it is missing. An error is raised only when it is absent and
        // cannot be made.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Mils are thousandths of an inch and PDF units are 1/72 inch. A4's 8270 mils give
        // 8270*72/1000 = 595 points, so the content is 595 - 72 = 523 points wide.
        int pageWidth = pageSize.getWidthMils() * 72 / 1000;
        int pageHeight = pageSize.getHeightMils() * 72 / 1000;
        int contentWidth = pageWidth - 2 * MARGIN;
        int contentHeight = pageHeight - 2 * MARGIN;

        // Html.fromHtml calls loadImage for each image source while parsing, so images are fetched
        // here on the worker thread.
        Spanned text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();

        PdfDocument document = new PdfDocument();
        try {
            int top = 0;
            int pageNumber = 1;
            do {
                // The page ends after the last line that fits whole.
                int lastLine = layout.getLineForVertical(top + contentHeight);
                int bottom = layout.getLineBottom(lastLine);
                // A last line that runs past the page and starts below top moves to the next page.
                // A line taller than a whole page stays, drawing past the bottom margin, because
                // moving it would leave an empty page and top would never advance.
                if (bottom > top + contentHeight && lastLine > 0 && layout.getLineTop(lastLine) > top) {
                    bottom = layout.getLineTop(lastLine);
                }
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber++).create());
                Canvas canvas = page.getCanvas();
                canvas.translate(MARGIN, MARGIN);
                // The clip hides lines below bottom that the layout would otherwise draw. The
                // second translate then puts the line at top on the margin.
                canvas.clipRect(0, 0, contentWidth, bottom - top);
                canvas.translate(0, -top);
                layout.draw(canvas);
                document.finishPage(page);
                // The next page starts where this one ended. The loop runs at least once, so even
                // an empty layout gives one page.
                top = bottom;
            } while (top < layout.getHeight());
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } finally {
            // The document is closed whether writing succeeds or throws.
            document.close();
        }
    }

    /**
     * An image of the content, scaled down to the page width; null when it can't be loaded.
     */
    private Drawable loadImage(String source) {
        try {
            Bitmap bitmap;
            // For a data URL, only the text after the first comma is Base64-decoded, and the media
            // type is ignored.
            if (source.startsWith("data:")) {
                byte[] bytes = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                // Relative sources are resolved against contentBaseUrl. Without a base, only
                // absolute URLs parse; any other source throws and gives null.
                URL url = contentBaseUrl == null ? new URL(source) : new URL(new URL(contentBaseUrl), source);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap == null) {
                return null;
            }
            int maxWidth = pageSize.getWidthMils() * 72 / 1000 - 2 * MARGIN;
            // Images are only shrunk, never enlarged. On A4, a 1046-pixel-wide image gets scale
            // 523/1046 = 0.5.
            float scale = Math.min(1f, maxWidth / (float) bitmap.getWidth());
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands the written file to the system print dialog; needs an Activity.
     */
    private void print(final File file) {
        // Without an Activity context, printing is skipped without notice.
        if (!(context instanceof Activity)) {
            return;
        }
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            return;
        }
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                // The page count is left unset, and true reports the layout as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies the finished file as it is, ignores the requested range and reports
                    // all pages as written.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
        // The print job is named after pdfName and preselects the same media size as the PDF.
        printManager.print(pdfName, adapter, new PrintAttributes.Builder().setMediaSize(pageSize).build());
    }
}
