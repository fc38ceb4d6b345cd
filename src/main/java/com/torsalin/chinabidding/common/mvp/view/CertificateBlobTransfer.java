/*
 * Holds one incoming file: it re-checks the id and size, cleans the name and MIME type, and opens
 * a buffered stream to a unique .part temp file. append accepts chunks up to the declared size,
 * then complete closes the stream for copying or abort closes and deletes it; after complete the
 * caller deletes the file.
 */
package com.torsalin.chinabidding.common.mvp.view;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class CertificateBlobTransfer {
    final String id;
    final String name;
    final String mime;
    final File file;

    private final BufferedOutputStream output;
    private final long expected;
    /**
     * Never exceeds expected, because append checks before writing.
     */
    private long received;

    CertificateBlobTransfer(File directory, String id, String rawName, String rawMime, long expected)
            throws IOException {
        if (!CertificateBlobPolicy.validTransfer(id, expected)) {
            throw new IOException("Invalid transfer");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("No cache directory");
        }
        this.id = id;
        this.mime = CertificateBlobPolicy.safeMime(rawMime);
        this.name = CertificateBlobPolicy.safeName(rawName, this.mime);
        this.expected = expected;
        file = File.createTempFile("certificate_", ".part", directory);
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            // Removes the empty temp file so a failed open leaves nothing behind.
            file.delete();
            throw e;
        }
    }

    void append(byte[] value) throws IOException {
        if (value.length == 0
                || value.length > CertificateBlobPolicy.CHUNK_BYTES
                || received + value.length > expected) {
            throw new IOException("Invalid chunk size");
        }
        output.write(value);
        received += value.length;
    }

    void complete() throws IOException {
        if (received != expected) throw new IOException("Incomplete transfer");
        // Closing flushes the buffer; the file is whole on disk only after this.
        output.close();
    }

    /**
     * Close errors are ignored so the delete always runs.
     */
    void abort() {
        try {
            output.close();
        } catch (IOException ignored) {
        }
        file.delete();
    }
}
