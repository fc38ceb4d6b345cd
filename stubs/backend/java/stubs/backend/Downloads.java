/*
 * Part of the stand-in for the app's backend service (see Backend.java): keeps uploaded files and
 * hands them back by URL (files/<fileRelationId>/<n>), and serves downloads: what was stored, or a
 * plain file of the kind asked for (PDF and Word templates, images, zip packages, text).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Downloads {

    private Downloads() {
    }

    /** Keeps the files of one upload under its fileRelationId; returns the URL of the first. */
    static String store(Backend b, String relationId, List<Backend.Upload> uploads) {
        String rel = relationId.isEmpty() ? b.id("file") : relationId;
        int n = 0;
        while (b.files.containsKey(rel + "/" + n)) n++;
        for (Backend.Upload u : uploads) b.files.put(rel + "/" + n++, u);
        return b.fileUrl(rel);
    }

    /** Answers a GET that asks for a file; false when the path is an API path. */
    static boolean serve(Backend b, HttpExchange ex, String path, Backend.Req r) throws IOException {
        if (path.startsWith("files/")) {
            String key = path.substring(6);
            Backend.Upload u = b.files.get(key.contains("/") ? key : key + "/0");
            if (u == null) Backend.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else Backend.send(ex, 200, u.type.isEmpty() ? "application/octet-stream" : u.type, u.bytes);
            return true;
        }
        String kind = path.equals("common/getPdfTemplate") ? "pdf" : path.equals("common/getWordTemplate") ? "doc"
                : path.matches(".*\\.[A-Za-z0-9]{2,4}$") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : null;
        if (kind == null) return false;
        String title = r.s("templateCode").isEmpty() ? path : r.s("templateCode");
        switch (kind) {
            case "pdf":
                Backend.send(ex, 200, "application/pdf", pdf(title));
                break;
            case "doc":
            // A .docx request gets RTF text under application/msword, not the zip-based Office
            // Open XML file that a real .docx is.
            case "docx":
                Backend.send(ex, 200, "application/msword",
                        ("{\\rtf1\\ansi " + title + "\\par }").getBytes(StandardCharsets.US_ASCII));
                break;
            case "png":
            // Requests for .jpg and .jpeg get PNG bytes labelled image/png, not JPEG data.
            case "jpg":
            case "jpeg":
                Backend.send(ex, 200, "image/png", image(64, 64, Color.LIGHT_GRAY));
                break;
            case "zip":
            case "wgt":
            case "apk":
                Backend.send(ex, 200, "application/zip", zip(title));
                break;
            default:
                Backend.send(ex, 200, "text/plain; charset=utf-8", title.getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^A-Za-z0-9 _./-]", "_");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PNG of one colour, with a darker square at (x, y) when size > 0 (the slider's gap). */
    static byte[] image(int w, int h, Color c) {
        return image(w, h, c, -1, 0, 0);
    }

    static byte[] image(int w, int h, Color c, int x, int y, int size) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        if (x >= 0) {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(x, y, size, size);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] zip(String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("readme.txt"));
            z.write(title.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
            if (title.endsWith(".wgt")) {   // a mini-program package: its manifest names the version
                z.putNextEntry(new ZipEntry("manifest.json"));
                z.write("{\"version\":{\"name\":\"1.0.0\",\"code\":\"100\"}}".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
