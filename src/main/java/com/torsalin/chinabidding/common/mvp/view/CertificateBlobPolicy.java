/*
 * Static checks used by the downloader: https origin comparison, blob origin, transfer id and size
 * limits, base64 chunk shape, and cleaning the MIME type and file name before they reach the
 * picker.
 */
package com.torsalin.chinabidding.common.mvp.view;

import java.net.URI;
import java.util.Locale;

final class CertificateBlobPolicy {
    private CertificateBlobPolicy() {
    }

    /**
     * 48 KiB of bytes encodes to exactly 48 * 1024 * 4 / 3 = 65536 base64 characters, which is
     * MAX_ENCODED_CHARS.
     */
    static final int CHUNK_BYTES = 48 * 1024;
    static final int MAX_ENCODED_CHARS = 64 * 1024;
    static final long MAX_BYTES = 50L * 1024 * 1024;

    static boolean sameHttpsOrigin(String first, String second) {
        try {
            URI left = new URI(first);
            URI right = new URI(second);
            return "https".equalsIgnoreCase(left.getScheme())
                    && "https".equalsIgnoreCase(right.getScheme())
                    && left.getRawUserInfo() == null
                    && right.getRawUserInfo() == null
                    && left.getHost() != null
                    && left.getHost().equalsIgnoreCase(right.getHost())
                    && port(left) == port(right);
        } catch (Exception ignored) {
            return false;
        }
    }

    private static int port(URI uri) {
        return uri.getPort() == -1 ? 443 : uri.getPort();
    }

    static boolean trustedBlob(String entryUrl, String pageUrl, String blobUrl) {
        if (blobUrl == null || !blobUrl.startsWith("blob:")) return false;
        if (!sameHttpsOrigin(entryUrl, pageUrl)) return false;
        String source = blobUrl.substring("blob:".length());
        return sameHttpsOrigin(pageUrl, source);
    }

    /**
     * Ids are 1 to 64 letters, digits, underscores or hyphens; sizes run from 1 byte to 50 MiB.
     */
    static boolean validTransfer(String id, long size) {
        return id != null && id.matches("[A-Za-z0-9_-]{1,64}")
                && size > 0 && size <= MAX_BYTES;
    }

    /**
     * Padding allowed only at the end, at most two characters; the length cap keeps one chunk to
     * at most 48 KiB decoded.
     */
    static boolean validChunk(String value) {
        return value != null
                && !value.isEmpty()
                && value.length() <= MAX_ENCODED_CHARS
                && value.length() % 4 == 0
                && value.matches("[A-Za-z0-9+/]+={0,2}");
    }

    /**
     * "text/html; charset=utf-8" falls back to application/octet-stream because ';', ' ' and '='
     * are outside the allowed set.
     */
    static String safeMime(String mime) {
        String value = mime == null ? "" : mime.trim().toLowerCase(Locale.ROOT);
        return value.matches("[a-z0-9!#$&^_.+-]+/[a-z0-9!#$&^_.+-]+")
                ? value
                : "application/octet-stream";
    }

    /**
     * Control and path characters become '_', and trailing dots and spaces are removed: "a/b:c."
     * becomes "a_b_c", which then gets an extension from the MIME type.
     */
    static String safeName(String rawName, String mime) {
        String value = rawName == null ? "" : rawName.trim()
                .replaceAll("[\\x00-\\x1f\\x7f\\\\/:*?\"<>|]", "_")
                .replaceAll("[. ]+$", "");
        if (value.isEmpty()) value = "认证文件";
        if (!value.contains(".")) {
            switch (safeMime(mime)) {
                case "application/pdf":
                    value += ".pdf";
                    break;
                case "application/zip":
                    value += ".zip";
                    break;
                case "image/png":
                    value += ".png";
                    break;
                case "image/jpeg":
                    value += ".jpg";
                    break;
                default:
                    break;
            }
        }
        if (value.length() <= 120) return value;
        // Keep a short extension when truncating long names.
        int dot = value.lastIndexOf('.');
        String suffix = dot > 0 && value.length() - dot <= 11
                ? value.substring(dot) : "";
        return value.substring(0, 120 - suffix.length()) + suffix;
    }
}
