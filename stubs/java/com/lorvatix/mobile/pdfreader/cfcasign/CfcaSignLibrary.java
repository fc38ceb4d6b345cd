// Stand-in for the native library cfcaSign (libcfcaSign.so), which the PDF reader loads with
// System.loadLibrary in CFCAPDFDocument, SignatureHelper, CFCACertificateImpl and CFCATimestamp.
// The library is a device part that can't be had here, so its 27 native methods are done in Java:
// - documents are opened with PdfFile (page tree, sizes in points, signature fields, password
//   check of the standard security handler); pages are rendered plainly: a white page with the
//   seal images of the signature fields, since page content is not interpreted;
// - signing appends an incremental update with a signature field, a widget per position (with the
//   seal image as appearance) and a detached PKCS#7 made by the caller's signer over the byte
//   ranges; verifying checks each signature with BouncyCastle, the certificate chain against the
//   given certificate files and the given CRLs, and an embedded RFC 3161 timestamp;
// - certificates, PFX signing and timestamps are done with BouncyCastle (CmsSupport).
// How the native methods reach this class: the app runs on Robolectric here, and Robolectric
// shadows registered in src/test/resources/robolectric.properties ("shadows=") stand for the four
// classes with native methods (see src/test/java/com/lorvatix/mobile/pdfreader/shadows). Robolectric
// instruments every class it shadows: System.loadLibrary becomes a no-op there and each native
// method calls the shadow, which calls this class. The app's own classes stay as they are. This
// class takes and returns only platform and JDK types, so it compiles whether or not those
// classes are in the build; the shadows convert to and from the reader's own types.
package com.lorvatix.mobile.pdfreader.cfcasign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;

import cfca.mobile.scap.util.CmsSupport;

import com.lorvatix.mobile.pdfreader.cfcasign.PdfFile.Name;
import com.lorvatix.mobile.pdfreader.cfcasign.PdfFile.Num;
import com.lorvatix.mobile.pdfreader.cfcasign.PdfFile.PdfString;
import com.lorvatix.mobile.pdfreader.cfcasign.PdfFile.Raw;
import com.lorvatix.mobile.pdfreader.cfcasign.PdfFile.Ref;

public final class CfcaSignLibrary {
    public static final int OK = 0;
    public static final int ERR_NOT_OPENED = 0x61000001;
    public static final int ERR_ENCRYPTED = 0x61000002;
    public static final int ERR_NO_SIGNATURE_FIELD = 0x61000003;
    public static final int ERR_SIGN_FAILED = 0x61000004;
    public static final int ERR_SIGNATURE_TOO_LARGE = 0x61000005;
    public static final int ERR_WRITE_FAILED = 0x61000006;
    public static final int ERR_BAD_PARAMETER = 0x61000007;
    public static final int ERR_TIMESTAMP = 0x61000008;

    /**
     * Certificate check results, the values the reader's VerifySignatureResult knows.
     */
    public static final int ERROR_CERT_OFFLINE_REVOCATION = -1610149838;
    public static final int ERROR_CERT_PARTIAL_CHAIN = -1610149837;
    public static final int ERROR_ASN1_DECODE_FAILED = -1610149823;
    public static final int ERROR_INVALID_KEY_USAGE = -1610145759;

    /**
     * Timestamp check bits, as in the reader's CFCATimestampInfo.
     */
    public static final int TS_SIG_INVALID = 1;
    public static final int TS_CERT_INVALID = 1 << 1;
    public static final int TS_HASH_INVALID = 1 << 2;

    /**
     * Room for the PKCS#7 in a new signature, in bytes.
     */
    private static final int SIGNATURE_SPACE = 8192;
    private static final String BYTE_RANGE_PLACEHOLDER = "[0 0000000000 0000000000 0000000000]";

    /**
     * Makes the PKCS#7 for the hash of a document being signed; null when signing failed.
     */
    public interface HashSigner {
        byte[] sign(byte[] hash, int hashType);
    }

    /**
     * One signature of a document as verified.
     */
    public static final class SealInfo {
        public byte[] reason;
        public byte[] location;
        public byte[] contact;
        /**
         * The signing time as written in the PDF, e.g. D:20240102030405+08'00'.
         */
        public byte[] signTime;
        public byte[] contents;
        public byte[] certificate;
        /**
         * 1 when the signature verifies, otherwise 0.
         */
        public int signValid;
        /**
         * 0 when the certificate checks out, otherwise one of the ERROR_ codes.
         */
        public int certValid;
        public boolean hasTimestamp;
        public int tsStatus;
        public byte[] tsCertificate;
        public String tsCn;
        /**
         * Seconds since 1970.
         */
        public long tsTime;
    }

    /**
     * The fields of a certificate.
     */
    public static final class CertificateInfo {
        public String serialNumber;
        public String issuerDN;
        public String subjectDN;
        public String subjectCN;
        /**
         * Seconds since 1970.
         */
        public long notBefore;
        public long notAfter;
        /**
         * 0 - RSA1024, 1 - RSA2048, 2 - SM2.
         */
        public int certType;
        /**
         * 0 - none, 1 - sign, 2 - encrypt, 3 - sign and encrypt.
         */
        public int keyUsage;
        public byte[] zValue;
    }

    private static final class Document {
        final String path;
        final PdfFile pdf;
        int page;
        final Map<String, Bitmap> images = new HashMap<>();

        Document(String path, PdfFile pdf) {
            this.path = path;
            this.pdf = pdf;
        }
    }

    private static final Map<Long, Document> documents = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong(0x1000);

    private CfcaSignLibrary() {
    }

    // ------------------------------------------------------------------ documents

    /**
     * @return a handle for the open document, or 0 when it could not be opened
     */
    public static long openDocument(String path) {
        try {
            byte[] data = readFile(new File(path));
            Document document = new Document(path, new PdfFile(data));
            long handle = handles.incrementAndGet();
            documents.put(handle, document);
            return handle;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static void closeDocument(long handle) {
        documents.remove(handle);
    }

    private static Document document(long handle) {
        Document document = documents.get(handle);
        if (document == null) {
            throw new IllegalStateException("PDF document is not open");
        }
        return document;
    }

    public static int pageCount(long handle) {
        Document document = documents.get(handle);
        return document == null ? 0 : document.pdf.pages().size();
    }

    public static void gotoPage(long handle, int page) {
        document(handle).page = page;
    }

    private static PdfFile.Page currentPage(Document document) {
        List<PdfFile.Page> pages = document.pdf.pages();
        return pages.get(Math.max(0, Math.min(document.page, pages.size() - 1)));
    }

    /**
     * Width of the current page in points; reported and original sizes are the same here.
     */
    public static float pageWidth(long handle) {
        return currentPage(document(handle)).width();
    }

    public static float pageHeight(long handle) {
        return currentPage(document(handle)).height();
    }

    /**
     * Encrypted documents that the empty user password does not open need a password.
     */
    public static boolean needsPassword(long handle) {
        PdfFile pdf = document(handle).pdf;
        return pdf.isEncrypted() && !pdf.authenticate("");
    }

    public static boolean verifyPassword(long handle, String password) {
        return document(handle).pdf.authenticate(password);
    }

    /**
     * Renders the patch (startX, startY, displayWidth, displayHeight) of the current page drawn at
     * canvasWidth x canvasHeight pixels into the bitmap.
     */
    public static boolean renderPage(long handle, Bitmap bitmap, int canvasWidth, int canvasHeight,
                                     int startX, int startY, int displayWidth, int displayHeight) {
        Document document = documents.get(handle);
        if (document == null || bitmap == null) {
            return false;
        }
        bitmap.eraseColor(Color.WHITE);
        PdfFile.Page page = currentPage(document);
        float scaleX = canvasWidth / page.width();
        float scaleY = canvasHeight / page.height();
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, displayWidth, displayHeight);
        canvas.translate(-startX, -startY);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (PdfFile.SignatureField field : document.pdf.signatureFields()) {
            for (PdfFile.Widget widget : field.widgets) {
                if (widget.page != document.page) {
                    continue;
                }
                Bitmap image = appearanceImage(document, widget.dict);
                if (image != null) {
                    RectF box = toPageBox(page, widget.rect);
                    canvas.drawBitmap(image, null, new RectF(box.left * scaleX, box.top * scaleY,
                            box.right * scaleX, box.bottom * scaleY), paint);
                }
            }
        }
        return true;
    }

    public static boolean renderPage(long handle, Bitmap bitmap, int page, int canvasWidth, int canvasHeight,
                                     int startX, int startY, int displayWidth, int displayHeight) {
        Document document = documents.get(handle);
        if (document == null) {
            return false;
        }
        synchronized (document) {
            int current = document.page;
            document.page = page;
            try {
                return renderPage(handle, bitmap, canvasWidth, canvasHeight, startX, startY, displayWidth, displayHeight);
            } finally {
                document.page = current;
            }
        }
    }

    /**
     * A rectangle in PDF user space as points from the page's top-left corner.
     */
    private static RectF toPageBox(PdfFile.Page page, float[] rect) {
        float left = Math.min(page.box[0], page.box[2]);
        float top = Math.max(page.box[1], page.box[3]);
        return new RectF(rect[0] - left, top - rect[3], rect[2] - left, top - rect[1]);
    }

    /**
     * The signature widgets of the page containing the point (points from the top-left corner),
     * each as {left, top, right, bottom, signed ? 1 : 0}.
     */
    public static float[][] signatureWidgets(long handle, int pageIndex, float x, float y) {
        Document document = documents.get(handle);
        if (document == null || pageIndex < 0 || pageIndex >= document.pdf.pages().size()) {
            return null;
        }
        PdfFile.Page page = document.pdf.pages().get(pageIndex);
        List<float[]> found = new ArrayList<>();
        for (PdfFile.SignatureField field : document.pdf.signatureFields()) {
            boolean signed = field.dict.get("V") != null;
            for (PdfFile.Widget widget : field.widgets) {
                RectF box = toPageBox(page, widget.rect);
                if (widget.page == pageIndex && box.contains(x, y)) {
                    found.add(new float[]{box.left, box.top, box.right, box.bottom, signed ? 1 : 0});
                }
            }
        }
        return found.isEmpty() ? null : found.toArray(new float[0][]);
    }

    /**
     * The unsigned signature fields (areas reserved for seals) of the page, scaled from points.
     */
    public static RectF[] fixedWidgetAreas(long handle, int pageIndex, float scale) {
        Document document = documents.get(handle);
        if (document == null || pageIndex < 0 || pageIndex >= document.pdf.pages().size()) {
            return null;
        }
        PdfFile.Page page = document.pdf.pages().get(pageIndex);
        List<RectF> areas = new ArrayList<>();
        for (PdfFile.SignatureField field : document.pdf.signatureFields()) {
            if (field.dict.get("V") != null) {
                continue;
            }
            for (PdfFile.Widget widget : field.widgets) {
                if (widget.page == pageIndex) {
                    RectF box = toPageBox(page, widget.rect);
                    areas.add(new RectF(box.left * scale, box.top * scale, box.right * scale, box.bottom * scale));
                }
            }
        }
        return areas.toArray(new RectF[0]);
    }

    // ------------------------------------------------------------------ seal images

    private static Bitmap appearanceImage(Document document, Map<String, Object> widget) {
        PdfFile pdf = document.pdf;
        Map<String, Object> appearances = pdf.dict(widget.get("AP"));
        Object normal = appearances == null ? null : appearances.get("N");
        if (!(pdf.resolve(normal) instanceof PdfFile.Stream)) {
            return null;
        }
        Map<String, Object> resources = pdf.dict(((PdfFile.Stream) pdf.resolve(normal)).dict.get("Resources"));
        Map<String, Object> xObjects = resources == null ? null : pdf.dict(resources.get("XObject"));
        if (xObjects == null) {
            return null;
        }
        for (Object entry : xObjects.values()) {
            if (!(entry instanceof Ref)) {
                continue;
            }
            String key = String.valueOf(((Ref) entry).num);
            if (document.images.containsKey(key)) {
                return document.images.get(key);
            }
            Bitmap image = null;
            try {
                image = decodeImage(pdf, (Ref) entry);
            } catch (IOException | RuntimeException ignore) {
                // An image this reader cannot decode is simply not shown.
            }
            document.images.put(key, image);
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    private static Bitmap decodeImage(PdfFile pdf, Ref ref) throws IOException {
        Object object = pdf.resolve(ref);
        if (!(object instanceof PdfFile.Stream)) {
            return null;
        }
        PdfFile.Stream stream = (PdfFile.Stream) object;
        if (!new Name("Image").equals(pdf.resolve(stream.dict.get("Subtype")))) {
            return null;
        }
        Object filter = pdf.resolve(stream.dict.get("Filter"));
        if (new Name("DCTDecode").equals(filter)) {
            byte[] jpeg = pdf.streamBytes(stream, ref.num, ref.gen);
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        int width = pdf.intValue(stream.dict.get("Width"), 0);
        int height = pdf.intValue(stream.dict.get("Height"), 0);
        Object colorSpace = pdf.resolve(stream.dict.get("ColorSpace"));
        int components = new Name("DeviceRGB").equals(colorSpace) ? 3 : new Name("DeviceGray").equals(colorSpace) ? 1 : 0;
        if (width <= 0 || height <= 0 || components == 0 || pdf.intValue(stream.dict.get("BitsPerComponent"), 8) != 8) {
            return null;
        }
        byte[] pixels = pdf.streamBytes(stream, ref.num, ref.gen);
        byte[] alpha = null;
        Object mask = stream.dict.get("SMask");
        if (mask instanceof Ref && pdf.resolve(mask) instanceof PdfFile.Stream) {
            alpha = pdf.streamBytes((PdfFile.Stream) pdf.resolve(mask), ((Ref) mask).num, ((Ref) mask).gen);
        }
        if (pixels.length < width * height * components) {
            return null;
        }
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            int r = pixels[i * components] & 0xff;
            int g = components == 3 ? pixels[i * 3 + 1] & 0xff : r;
            int b = components == 3 ? pixels[i * 3 + 2] & 0xff : r;
            int a = alpha != null && i < alpha.length ? alpha[i] & 0xff : 0xff;
            colors[i] = Color.argb(a, r, g, b);
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    // ------------------------------------------------------------------ signing

    /**
     * Signs the open document into destFile.
     *
     * @param freeZone 1 - at the given positions, 2 - into the first unsigned signature field
     * @param signType 1 - RSA with SHA1, 2 - RSA with SHA256, 3 - SM2 with SM3; also the hash type
     * @param pages    the page of each position (free zone only)
     * @param rects    each position in points from the page's top-left corner (free zone only)
     * @return {@link #OK} or an ERR_ code
     */
    public static long sign(long handle, String destFile, String reason, String location, String contact,
                            int freeZone, int signType, int[] pages, Rect[] rects, byte[] sealImage,
                            HashSigner signer) {
        Document document = documents.get(handle);
        if (document == null) {
            return ERR_NOT_OPENED;
        }
        if (signer == null || destFile == null || signType < 1 || signType > 3) {
            return ERR_BAD_PARAMETER;
        }
        PdfFile pdf = document.pdf;
        if (pdf.isEncrypted()) {
            return ERR_ENCRYPTED;
        }
        try {
            PdfFile.Update update = pdf.new Update();
            Map<String, Object> catalog = new LinkedHashMap<>(pdf.catalog());
            Object acroFormEntry = catalog.get("AcroForm");
            Map<String, Object> acroForm = pdf.dict(acroFormEntry) == null
                    ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(pdf.dict(acroFormEntry));
            List<Object> fields = new ArrayList<>(pdf.list(acroForm.get("Fields")));
            acroForm.put("SigFlags", new Num(3));

            Ref signatureRef = update.allocate();
            Ref imageRef = sealImage == null ? null : writeImage(update, sealImage);

            if (freeZone == 1) {
                if (pages == null || rects == null || pages.length == 0 || pages.length != rects.length) {
                    return ERR_BAD_PARAMETER;
                }
                // One position: the field is its own widget; several (a seal across pages): the
                // field has one widget per position.
                boolean merged = pages.length == 1;
                Ref fieldRef = update.allocate();
                Map<String, Object> field = new LinkedHashMap<>();
                field.put("FT", new Name("Sig"));
                field.put("T", text("Signature" + (fields.size() + 1)));
                field.put("V", signatureRef);
                List<Object> kids = new ArrayList<>();
                Map<Integer, List<Object>> annotations = new LinkedHashMap<>();
                List<PdfFile.Page> pageList = pdf.pages();
                for (int i = 0; i < pages.length; i++) {
                    if (pages[i] < 0 || pages[i] >= pageList.size()) {
                        return ERR_BAD_PARAMETER;
                    }
                    PdfFile.Page page = pageList.get(pages[i]);
                    float left = Math.min(page.box[0], page.box[2]);
                    float top = Math.max(page.box[1], page.box[3]);
                    Rect r = rects[i];
                    float[] rect = {left + r.left, top - r.bottom, left + r.right, top - r.top};
                    Ref widgetRef = merged ? fieldRef : update.allocate();
                    Map<String, Object> widget = merged ? field : new LinkedHashMap<String, Object>();
                    widget.put("Type", new Name("Annot"));
                    widget.put("Subtype", new Name("Widget"));
                    widget.put("Rect", numbers(rect));
                    widget.put("P", page.ref);
                    widget.put("F", new Num(4));
                    widget.put("AP", appearance(update, imageRef, rect[2] - rect[0], rect[3] - rect[1]));
                    if (!merged) {
                        widget.put("Parent", fieldRef);
                        update.write(widgetRef, widget);
                        kids.add(widgetRef);
                    }
                    if (!annotations.containsKey(pages[i])) {
                        annotations.put(pages[i], new ArrayList<>(pdf.list(page.dict.get("Annots"))));
                    }
                    annotations.get(pages[i]).add(widgetRef);
                }
                if (!merged) {
                    field.put("Kids", kids);
                }
                update.write(fieldRef, field);
                fields.add(fieldRef);
                for (Map.Entry<Integer, List<Object>> entry : annotations.entrySet()) {
                    PdfFile.Page page = pageList.get(entry.getKey());
                    Map<String, Object> pageDict = new LinkedHashMap<>(page.dict);
                    pageDict.put("Annots", entry.getValue());
                    update.write(page.ref, pageDict);
                }
            } else {
                PdfFile.SignatureField target = null;
                for (PdfFile.SignatureField field : pdf.signatureFields()) {
                    if (target == null && field.ref != null && field.dict.get("V") == null && !field.widgets.isEmpty()) {
                        target = field;
                    }
                }
                if (target == null) {
                    return ERR_NO_SIGNATURE_FIELD;
                }
                Map<String, Object> field = new LinkedHashMap<>(target.dict);
                field.put("V", signatureRef);
                for (PdfFile.Widget widget : target.widgets) {
                    Map<String, Object> appearance = appearance(update, imageRef,
                            widget.rect[2] - widget.rect[0], widget.rect[3] - widget.rect[1]);
                    if (widget.ref == null || widget.ref.num == target.ref.num) {
                        field.put("AP", appearance);
                    } else {
                        Map<String, Object> widgetDict = new LinkedHashMap<>(widget.dict);
                        widgetDict.put("AP", appearance);
                        update.write(widget.ref, widgetDict);
                    }
                }
                update.write(target.ref, field);
            }

            acroForm.put("Fields", fields);
            if (acroFormEntry instanceof Ref) {
                update.write((Ref) acroFormEntry, acroForm);
            } else {
                catalog.put("AcroForm", acroForm);
                update.write(pdf.rootRef(), catalog);
            }

            Map<String, Object> signature = new LinkedHashMap<>();
            signature.put("Type", new Name("Sig"));
            signature.put("Filter", new Name("Adobe.PPKLite"));
            signature.put("SubFilter", new Name("adbe.pkcs7.detached"));
            signature.put("ByteRange", new Raw(BYTE_RANGE_PLACEHOLDER));
            char[] zeros = new char[SIGNATURE_SPACE * 2];
            Arrays.fill(zeros, '0');
            signature.put("Contents", new Raw("<" + new String(zeros) + ">"));
            signature.put("Reason", text(reason));
            signature.put("Location", text(location));
            signature.put("ContactInfo", text(contact));
            signature.put("M", new PdfString(pdfDate(new Date()).getBytes(StandardCharsets.ISO_8859_1)));
            int signatureOffset = update.write(signatureRef, signature);

            byte[] out = update.finish();
            int rangeAt = PdfFile.indexOf(out, BYTE_RANGE_PLACEHOLDER, signatureOffset, out.length);
            int contentsStart = PdfFile.indexOf(out, "/Contents <", signatureOffset, out.length) + "/Contents ".length();
            int contentsEnd = contentsStart + zeros.length + 2;
            String ranges = "[0 " + contentsStart + " " + contentsEnd + " " + (out.length - contentsEnd);
            StringBuilder byteRange = new StringBuilder(ranges);
            while (byteRange.length() < BYTE_RANGE_PLACEHOLDER.length() - 1) {
                byteRange.append(' ');
            }
            byteRange.append(']');
            System.arraycopy(byteRange.toString().getBytes(StandardCharsets.ISO_8859_1), 0, out, rangeAt, byteRange.length());

            byte[] hash = CmsSupport.digest(signType, Arrays.copyOfRange(out, 0, contentsStart),
                    Arrays.copyOfRange(out, contentsEnd, out.length));
            byte[] pkcs7 = signer.sign(hash, signType);
            if (pkcs7 == null || pkcs7.length == 0) {
                return ERR_SIGN_FAILED;
            }
            if (pkcs7.length > SIGNATURE_SPACE) {
                return ERR_SIGNATURE_TOO_LARGE;
            }
            byte[] hex = toHex(pkcs7).getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(hex, 0, out, contentsStart + 1, hex.length);

            File target = new File(destFile);
            File temp = new File(target.getAbsolutePath() + ".signing");
            try (FileOutputStream stream = new FileOutputStream(temp)) {
                stream.write(out);
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                return ERR_WRITE_FAILED;
            }
            return OK;
        } catch (IOException e) {
            return ERR_WRITE_FAILED;
        } catch (Exception e) {
            return ERR_SIGN_FAILED;
        }
    }

    private static List<Object> numbers(float... values) {
        List<Object> list = new ArrayList<>();
        for (float value : values) {
            list.add(new Num(value));
        }
        return list;
    }

    /**
     * A text string: plain ASCII, or UTF-16BE with a byte order mark.
     */
    private static PdfString text(String value) {
        if (value == null) {
            value = "";
        }
        boolean ascii = true;
        for (int i = 0; i < value.length(); i++) {
            ascii &= value.charAt(i) < 0x80;
        }
        if (ascii) {
            return new PdfString(value.getBytes(StandardCharsets.ISO_8859_1));
        }
        byte[] utf16 = value.getBytes(StandardCharsets.UTF_16BE);
        byte[] bytes = new byte[utf16.length + 2];
        bytes[0] = (byte) 0xFE;
        bytes[1] = (byte) 0xFF;
        System.arraycopy(utf16, 0, bytes, 2, utf16.length);
        return new PdfString(bytes);
    }

    /**
     * D:yyyyMMddHHmmss+HH'mm'; a zone west of Greenwich is written as UTC.
     */
    private static String pdfDate(Date date) {
        TimeZone zone = TimeZone.getDefault();
        int offsetMinutes = zone.getOffset(date.getTime()) / 60000;
        if (offsetMinutes < 0) {
            zone = TimeZone.getTimeZone("UTC");
            offsetMinutes = 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
        format.setTimeZone(zone);
        return String.format(Locale.ROOT, "D:%s+%02d'%02d'", format.format(date), offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * The seal as an RGB image with its alpha as soft mask; null if it does not decode.
     */
    private static Ref writeImage(PdfFile.Update update, byte[] png) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[colors.length * 3];
        byte[] alpha = new byte[colors.length];
        for (int i = 0; i < colors.length; i++) {
            rgb[i * 3] = (byte) Color.red(colors[i]);
            rgb[i * 3 + 1] = (byte) Color.green(colors[i]);
            rgb[i * 3 + 2] = (byte) Color.blue(colors[i]);
            alpha[i] = (byte) Color.alpha(colors[i]);
        }
        Ref maskRef = update.allocate();
        update.writeStream(maskRef, imageDict(width, height, "DeviceGray"), deflate(alpha));
        Ref imageRef = update.allocate();
        Map<String, Object> image = imageDict(width, height, "DeviceRGB");
        image.put("SMask", maskRef);
        update.writeStream(imageRef, image, deflate(rgb));
        return imageRef;
    }

    private static Map<String, Object> imageDict(int width, int height, String colorSpace) {
        Map<String, Object> dict = new LinkedHashMap<>();
        dict.put("Type", new Name("XObject"));
        dict.put("Subtype", new Name("Image"));
        dict.put("Width", new Num(width));
        dict.put("Height", new Num(height));
        dict.put("ColorSpace", new Name(colorSpace));
        dict.put("BitsPerComponent", new Num(8));
        dict.put("Filter", new Name("FlateDecode"));
        return dict;
    }

    /**
     * An appearance dictionary whose normal appearance draws the image over the whole widget.
     */
    private static Map<String, Object> appearance(PdfFile.Update update, Ref imageRef, float width, float height) {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("Type", new Name("XObject"));
        form.put("Subtype", new Name("Form"));
        form.put("BBox", numbers(0, 0, width, height));
        String content = "";
        if (imageRef != null) {
            Map<String, Object> xObjects = new LinkedHashMap<>();
            xObjects.put("Im0", imageRef);
            Map<String, Object> resources = new LinkedHashMap<>();
            resources.put("XObject", xObjects);
            form.put("Resources", resources);
            content = "q " + new Num(width).text + " 0 0 " + new Num(height).text + " 0 0 cm /Im0 Do Q";
        }
        Ref formRef = update.allocate();
        update.writeStream(formRef, form, content.getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> appearance = new LinkedHashMap<>();
        appearance.put("N", formRef);
        return appearance;
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 4 + 64);
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ verifying

    /**
     * Verifies every signature (all) or those with a widget on the page at the point (points from
     * the page's top-left corner).
     *
     * @param trustFiles certificate and CRL files (DER or PEM) used for the certificate check
     */
    public static List<SealInfo> verify(long handle, boolean all, int pageIndex, float x, float y,
                                        List<String> trustFiles) {
        Document document = document(handle);
        PdfFile pdf = document.pdf;
        List<X509Certificate> trusted = new ArrayList<>();
        List<X509CRL> crls = new ArrayList<>();
        loadTrust(trustFiles, trusted, crls);
        List<SealInfo> results = new ArrayList<>();
        for (PdfFile.SignatureField field : pdf.signatureFields()) {
            Map<String, Object> signature = pdf.dict(field.dict.get("V"));
            if (signature == null) {
                continue;
            }
            if (!all) {
                boolean hit = false;
                for (PdfFile.Widget widget : field.widgets) {
                    if (widget.page == pageIndex && pageIndex < pdf.pages().size()
                            && toPageBox(pdf.pages().get(pageIndex), widget.rect).contains(x, y)) {
                        hit = true;
                    }
                }
                if (!hit) {
                    continue;
                }
            }
            results.add(verifySignature(document, signature, trusted, crls));
        }
        return results;
    }

    private static SealInfo verifySignature(Document document, Map<String, Object> signature,
                                            List<X509Certificate> trusted, List<X509CRL> crls) {
        PdfFile pdf = document.pdf;
        SealInfo info = new SealInfo();
        info.reason = pdf.string(signature.get("Reason"));
        info.location = pdf.string(signature.get("Location"));
        info.contact = pdf.string(signature.get("ContactInfo"));
        if (info.contact == null) {
            info.contact = pdf.string(signature.get("Name"));
        }
        info.signTime = pdf.string(signature.get("M"));
        info.contents = pdf.string(signature.get("Contents"));
        info.certValid = ERROR_ASN1_DECODE_FAILED;
        try {
            byte[] pkcs7 = CmsSupport.trimDer(info.contents);
            info.contents = pkcs7;
            byte[] signed;
            try {
                signed = signedBytes(pdf.data, pdf.floats(signature.get("ByteRange")));
            } catch (IOException badRange) {
                signed = null;
            }
            boolean sha1Digest = new Name("adbe.pkcs7.sha1").equals(pdf.resolve(signature.get("SubFilter")));
            CMSSignedData cms = sha1Digest || signed == null ? new CMSSignedData(pkcs7)
                    : new CMSSignedData(new CMSProcessableByteArray(signed), pkcs7);
            SignerInformation signer = cms.getSignerInfos().getSigners().iterator().next();
            @SuppressWarnings("unchecked")
            Collection<X509CertificateHolder> matches = cms.getCertificates().getMatches(signer.getSID());
            if (matches.isEmpty()) {
                return info;
            }
            X509CertificateHolder holder = matches.iterator().next();
            info.certificate = holder.getEncoded();
            boolean valid;
            try {
                valid = signed != null
                        && signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(CmsSupport.BC).build(holder));
            } catch (Exception mismatch) {
                // The content digest no longer matches: the document changed after signing.
                valid = false;
            }
            if (valid && sha1Digest) {
                byte[] content = (byte[]) cms.getSignedContent().getContent();
                valid = Arrays.equals(content, MessageDigest.getInstance("SHA-1").digest(signed));
            }
            info.signValid = valid ? 1 : 0;
            List<X509Certificate> included = new ArrayList<>();
            for (Object certificate : cms.getCertificates().getMatches(null)) {
                included.add(CmsSupport.parseCertificate(((X509CertificateHolder) certificate).getEncoded()));
            }
            info.certValid = checkCertificate(CmsSupport.parseCertificate(info.certificate), included, trusted, crls);
            readTimestamp(info, signer, trusted, crls);
        } catch (Exception e) {
            info.signValid = 0;
        }
        return info;
    }

    private static byte[] signedBytes(byte[] data, float[] byteRange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i + 1 < byteRange.length; i += 2) {
            int start = (int) byteRange[i];
            int length = (int) byteRange[i + 1];
            if (start < 0 || length < 0 || start + length > data.length) {
                throw new IOException("ByteRange outside the file");
            }
            out.write(data, start, length);
        }
        return out.toByteArray();
    }

    private static void readTimestamp(SealInfo info, SignerInformation signer, List<X509Certificate> trusted,
                                      List<X509CRL> crls) {
        AttributeTable unsigned = signer.getUnsignedAttributes();
        Attribute attribute = unsigned == null ? null : unsigned.get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
        if (attribute == null) {
            return;
        }
        info.hasTimestamp = true;
        try {
            ASN1Encodable value = attribute.getAttrValues().getObjectAt(0);
            TimeStampToken token = new TimeStampToken(ContentInfo.getInstance(value));
            info.tsTime = token.getTimeStampInfo().getGenTime().getTime() / 1000;
            String digest = new org.bouncycastle.operator.DefaultAlgorithmNameFinder()
                    .getAlgorithmName(token.getTimeStampInfo().getMessageImprintAlgOID());
            byte[] imprint = MessageDigest.getInstance(digest, CmsSupport.BC).digest(signer.getSignature());
            if (!Arrays.equals(imprint, token.getTimeStampInfo().getMessageImprintDigest())) {
                info.tsStatus |= TS_HASH_INVALID;
            }
            @SuppressWarnings("unchecked")
            Collection<X509CertificateHolder> tsa = token.getCertificates().getMatches(token.getSID());
            if (tsa.isEmpty()) {
                info.tsStatus |= TS_SIG_INVALID | TS_CERT_INVALID;
                return;
            }
            X509CertificateHolder holder = tsa.iterator().next();
            info.tsCertificate = holder.getEncoded();
            info.tsCn = commonName(holder.getSubject());
            try {
                token.validate(new JcaSimpleSignerInfoVerifierBuilder().setProvider(CmsSupport.BC).build(holder));
            } catch (Exception e) {
                info.tsStatus |= TS_SIG_INVALID;
            }
            if (checkCertificate(CmsSupport.parseCertificate(info.tsCertificate), new ArrayList<X509Certificate>(),
                    trusted, crls) != 0) {
                info.tsStatus |= TS_CERT_INVALID;
            }
        } catch (Exception e) {
            info.tsStatus |= TS_SIG_INVALID | TS_CERT_INVALID | TS_HASH_INVALID;
        }
    }

    /**
     * 0, or the first problem found: key usage, chain to a trusted certificate, revocation.
     */
    private static int checkCertificate(X509Certificate certificate, List<X509Certificate> included,
                                        List<X509Certificate> trusted, List<X509CRL> crls) {
        boolean[] usage = certificate.getKeyUsage();
        if (usage != null && !(usage[0] || usage[1])) {
            return ERROR_INVALID_KEY_USAGE;
        }
        X509Certificate current = certificate;
        boolean anchored = trusted.contains(certificate);
        for (int depth = 0; depth < 8 && !anchored; depth++) {
            if (issuerOf(current, trusted) != null) {
                anchored = true;
                break;
            }
            X509Certificate next = issuerOf(current, included);
            if (next == null || next.equals(current)) {
                break;
            }
            current = next;
        }
        if (!anchored) {
            return ERROR_CERT_PARTIAL_CHAIN;
        }
        for (X509CRL crl : crls) {
            if (crl.getIssuerX500Principal().equals(certificate.getIssuerX500Principal()) && crl.isRevoked(certificate)) {
                return ERROR_CERT_OFFLINE_REVOCATION;
            }
        }
        return 0;
    }

    private static X509Certificate issuerOf(X509Certificate certificate, List<X509Certificate> candidates) {
        for (X509Certificate candidate : candidates) {
            if (candidate.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
                try {
                    certificate.verify(candidate.getPublicKey(), CmsSupport.BC);
                    return candidate;
                } catch (Exception ignore) {
                    // Same name, other key.
                }
            }
        }
        return null;
    }

    private static void loadTrust(List<String> files, List<X509Certificate> certificates, List<X509CRL> crls) {
        if (files == null) {
            return;
        }
        for (String path : files) {
            if (path == null) {
                continue;
            }
            byte[] data;
            try {
                data = readFile(new File(path));
                CertificateFactory factory = CertificateFactory.getInstance("X.509", CmsSupport.BC);
                try {
                    for (Certificate certificate : factory.generateCertificates(new ByteArrayInputStream(data))) {
                        certificates.add((X509Certificate) certificate);
                    }
                } catch (Exception notCertificates) {
                    for (CRL crl : factory.generateCRLs(new ByteArrayInputStream(data))) {
                        crls.add((X509CRL) crl);
                    }
                }
            } catch (Exception ignore) {
                // Files that are neither certificates nor CRLs are skipped.
            }
        }
    }

    // ------------------------------------------------------------------ certificates

    /**
     * @return the certificate's fields, or null if it does not parse
     */
    public static CertificateInfo parseCertificate(byte[] der) {
        if (der == null) {
            return null;
        }
        try {
            X509Certificate certificate = CmsSupport.parseCertificate(der);
            X509CertificateHolder holder = new X509CertificateHolder(der);
            CertificateInfo info = new CertificateInfo();
            info.serialNumber = certificate.getSerialNumber().toString(16).toUpperCase(Locale.ROOT);
            info.issuerDN = certificate.getIssuerX500Principal().getName();
            info.subjectDN = certificate.getSubjectX500Principal().getName();
            info.subjectCN = commonName(holder.getSubject());
            info.notBefore = certificate.getNotBefore().getTime() / 1000;
            info.notAfter = certificate.getNotAfter().getTime() / 1000;
            if (certificate.getPublicKey() instanceof RSAPublicKey) {
                info.certType = ((RSAPublicKey) certificate.getPublicKey()).getModulus().bitLength() <= 1024 ? 0 : 1;
            } else {
                info.certType = 2;
                info.zValue = sm2Z((ECPublicKey) certificate.getPublicKey());
            }
            boolean[] usage = certificate.getKeyUsage();
            if (usage == null) {
                info.keyUsage = 3;
            } else {
                boolean sign = usage[0] || usage[1];
                boolean encrypt = usage[2] || usage[3] || usage[4];
                info.keyUsage = sign && encrypt ? 3 : sign ? 1 : encrypt ? 2 : 0;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    private static String commonName(X500Name name) {
        RDN[] rdns = name.getRDNs(BCStyle.CN);
        return rdns.length == 0 ? "" : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) with the default user ID.
     */
    private static byte[] sm2Z(ECPublicKey key) throws Exception {
        byte[] id = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        MessageDigest sm3 = MessageDigest.getInstance("SM3", CmsSupport.BC);
        int bits = id.length * 8;
        sm3.update(new byte[]{(byte) (bits >> 8), (byte) bits});
        sm3.update(id);
        sm3.update(curve.getCurve().getA().getEncoded());
        sm3.update(curve.getCurve().getB().getEncoded());
        sm3.update(curve.getG().getAffineXCoord().getEncoded());
        sm3.update(curve.getG().getAffineYCoord().getEncoded());
        sm3.update(fixed(key.getW().getAffineX()));
        sm3.update(fixed(key.getW().getAffineY()));
        return sm3.digest();
    }

    private static byte[] fixed(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] result = new byte[32];
        int copy = Math.min(32, bytes.length);
        System.arraycopy(bytes, bytes.length - copy, result, 32 - copy, copy);
        return result;
    }

    // ------------------------------------------------------------------ PFX key stores

    /**
     * Detached PKCS#7 over the hash with the key of a PKCS#12 file; null on failure.
     */
    public static byte[] signHashWithPfx(String pfxPath, String password, byte[] hash, int signType) {
        try {
            KeyStore store = loadPfx(pfxPath, password);
            for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                if (store.isKeyEntry(alias)) {
                    PrivateKey key = (PrivateKey) store.getKey(alias, password == null ? new char[0] : password.toCharArray());
                    X509Certificate certificate = (X509Certificate) store.getCertificate(alias);
                    return CmsSupport.signPkcs7Hash(key, certificate, signType, hash);
                }
            }
        } catch (Exception ignore) {
            // Reported as null, as the native call does.
        }
        return null;
    }

    /**
     * The certificate of an SM2 PKCS#12 file, readable without its password; null otherwise.
     */
    public static byte[] sm2PublicCertificate(String pfxPath) {
        try {
            KeyStore store = loadPfx(pfxPath, "");
            for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); ) {
                Certificate certificate = store.getCertificate(aliases.nextElement());
                if (certificate != null && !(certificate.getPublicKey() instanceof RSAPublicKey)) {
                    return certificate.getEncoded();
                }
            }
        } catch (Exception ignore) {
            // Reported as null, as the native call does.
        }
        return null;
    }

    private static KeyStore loadPfx(String path, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12", CmsSupport.BC);
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, password == null ? new char[0] : password.toCharArray());
        }
        return store;
    }

    public static byte[] pkcs1FromPkcs7(byte[] pkcs7) {
        try {
            return CmsSupport.pkcs1FromPkcs7(pkcs7);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ timestamps

    /**
     * @param hashType 1 - RSA with SHA1, 2 - RSA with SHA256, 3 - SM2 with SM3
     */
    public static byte[] encodeP7WithTimestamp(byte[] pkcs1, byte[] certificate, byte[] timestamp, byte[] data,
                                               boolean attach, int hashType) throws Exception {
        return CmsSupport.encodePkcs7(pkcs1, certificate, timestamp, data, attach, hashType);
    }

    /**
     * @param hashType 1 - SHA1, 2 - SHA256
     * @param isHash   whether data is already the hash
     */
    public static byte[] timestampRequest(int hashType, byte[] data, boolean isHash) throws Exception {
        return CmsSupport.timestampRequest(hashType, isHash ? data : CmsSupport.digest(hashType, data));
    }

    public static byte[] updateTimestamp(byte[] pkcs7, byte[] timestamp) throws Exception {
        return CmsSupport.addTimestamp(pkcs7, timestamp);
    }

    // ------------------------------------------------------------------ helpers

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(16, file.length()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString().toUpperCase(Locale.ROOT);
    }
}
