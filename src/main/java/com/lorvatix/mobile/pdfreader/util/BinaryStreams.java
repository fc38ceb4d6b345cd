/*
 * Serializes integers, floats and rectangles to streams and reads them back, always in
 * little-endian byte order, so each writeX pairs with its readX. A rectangle is four consecutive
 * values in left, top, right, bottom order. An array of RectF carries an 8-byte count before its
 * elements. Reads pull single bytes through readUnsignedByte, or whole 4-byte floats through
 * readFully, and both throw EOFException as soon as the stream ends, so a truncated record fails
 * instead of yielding a partial value.
 */
package com.lorvatix.mobile.pdfreader.util;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BinaryStreams {

    /**
     * Java evaluates the operands left to right, so the first byte read lands in the lowest
     * position; bytes 0x01 0x02 0x00 0x00 give 0x0201, which is 513.
     */
    public static int readInt(InputStream is) throws IOException {
        return readUnsignedByte(is) << 0 |
                readUnsignedByte(is) << 8 |
                readUnsignedByte(is) << 16 |
                readUnsignedByte(is) << 24;
    }

    /**
     * Reads repeatedly until b is full; end-of-stream before that throws an EOFException.
     */
    private static int readFully(InputStream is, byte[] b) throws IOException {
        int readBytes = 0;
        while (readBytes < b.length) {
            // A single read may return fewer bytes than requested, so each pass asks only for the
            // space still left after the current offset.
            int n = is.read(b, readBytes, b.length - readBytes);
            if (n == -1) {
                throw new EOFException();
            }
            readBytes += n;
        }
        return readBytes;
    }

    public static void writeFloat(OutputStream output, float v) throws IOException {
        // Encodes the IEEE 754 bits in little-endian order to match readFloat and the integer
        // writers.
        byte[] arr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array();
        output.write(arr);
    }

    public static void writeInt(OutputStream os, int v) throws IOException {
        // OutputStream.write keeps only the low 8 bits of its argument, so the four calls emit the
        // int lowest byte first.
        os.write((v >> 0) & 0xFF);
        os.write((v >> 8) & 0xFF);
        os.write((v >> 16) & 0xFF);
        os.write((v >> 24) & 0xFF);
    }

    public static void writeLong(OutputStream os, long v) throws IOException {
        // The byte cast keeps the low 8 bits, so a negative value goes out as its two's complement
        // bytes, lowest first.
        os.write((byte) (v >>> 0));
        os.write((byte) (v >>> 8));
        os.write((byte) (v >>> 16));
        os.write((byte) (v >>> 24));
        os.write((byte) (v >>> 32));
        os.write((byte) (v >>> 40));
        os.write((byte) (v >>> 48));
        os.write((byte) (v >>> 56));
    }

    /**
     * This method does not use writeLong(java.io.OutputStream, long)}
     */
    public static void writeRect(OutputStream output, Rect r) throws IOException {
        writeInt(output, r.left);
        writeInt(output, r.top);
        writeInt(output, r.right);
        writeInt(output, r.bottom);
    }

    /**
     * This method does not use writeLong(java.io.OutputStream, long)}
     */
    public static void writeRectF(OutputStream output, RectF r) throws IOException {
        writeFloat(output, r.left);
        writeFloat(output, r.top);
        writeFloat(output, r.right);
        writeFloat(output, r.bottom);
    }

    public static void writeRectFArray(OutputStream output, RectF[] rectFs) throws IOException {
        // Null and empty arrays both become a zero count, so reading either back gives
        // Defaults.EMPTY_RECTS rather than null.
        if (rectFs == null || rectFs.length == 0) {
            writeLong(output, 0L);
            return;
        }
        // The layout is the count as 8 bytes followed by 16 bytes per rectangle; two rectangles
        // take 8 + 2 × 16 = 40 bytes.
        writeLong(output, rectFs.length);
        for (RectF rect : rectFs) {
            writeRectF(output, rect);
        }
    }

    public static long readLong(InputStream is) throws IOException {
        // Masking with 0xFFL widens each byte to long before shifting; an int shift uses only the
        // low five bits of its distance, so shifts of 32 and above would wrap around.
        return (readUnsignedByte(is) & 0xFFL) << 0 |
                (readUnsignedByte(is) & 0xFFL) << 8 |
                (readUnsignedByte(is) & 0xFFL) << 16 |
                (readUnsignedByte(is) & 0xFFL) << 24 |
                (readUnsignedByte(is) & 0xFFL) << 32 |
                (readUnsignedByte(is) & 0xFFL) << 40 |
                (readUnsignedByte(is) & 0xFFL) << 48 |
                (readUnsignedByte(is) & 0xFFL) << 56;
    }

    public static float readFloat(InputStream is) throws IOException {
        byte[] buf = new byte[4];
        readFully(is, buf);
        ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
        return bb.getFloat();
    }

    /**
     * This method does not use readLong(java.io.InputStream)}.
     */
    public static Rect readRect(InputStream inputStream) throws IOException {
        int left = readInt(inputStream);
        int top = readInt(inputStream);
        int right = readInt(inputStream);
        int bottom = readInt(inputStream);
        return new Rect(left, top, right, bottom);
    }

    /**
     * This method does not use readLong(java.io.InputStream)}
     */
    public static RectF readRectF(InputStream inputStream) throws IOException {
        float left = readFloat(inputStream);
        float top = readFloat(inputStream);
        float right = readFloat(inputStream);
        float bottom = readFloat(inputStream);
        return new RectF(left, top, right, bottom);
    }

    public static RectF[] readRectFArray(InputStream inputStream) throws IOException {
        // The 8-byte count written by writeRectFArray is narrowed to int here.
        int len = (int) readLong(inputStream);
        if (len == 0) {
            return Defaults.EMPTY_RECTS;
        }
        RectF[] rectFArr = new RectF[len];
        for (int i = 0; i < len; i++) {
            rectFArr[i] = readRectF(inputStream);
        }
        return rectFArr;
    }

    private static int readUnsignedByte(InputStream is) throws IOException {
        int b = is.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }
}
