/*
 * Converts byte arrays to uppercase hexadecimal text using per-byte lookup tables filled once in
 * the static initializer.
 */
package com.lorvatix.mobile.pdfreader.util;

public class Hex {
    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Indexed by an unsigned byte value, these two tables give the digit for its high nibble and
     * its low nibble; for example, 0x1A maps to '1' and 'A'.
     */
    private static final char[] HIGH_NIBBLE_CHARS = new char[256];
    private static final char[] LOW_NIBBLE_CHARS = new char[256];
    private static final byte[] DECODE_TABLE = new byte['g'];

    static {
        for (int i = 0; i < 256; ++i) {
            HIGH_NIBBLE_CHARS[i] = HEX_CHARS[i >> 4 & 15];
            LOW_NIBBLE_CHARS[i] = HEX_CHARS[i & 15];
        }

        for (int index = 0; index <= 102; ++index) {
            DECODE_TABLE[index] = -1;
        }

        for (byte digit = 0; digit < 10; ++digit) {
            DECODE_TABLE[digit + 48] = digit;
        }

        for (byte letter = 0; letter < 6; ++letter) {
            byte value = (byte) (letter + 10);
            DECODE_TABLE[letter + 65] = value;
            DECODE_TABLE[letter + 97] = value;
        }

    }

    /**
     * Converts an array of bytes into a string of hexadecimal digits.
     */
    public static String toHexString(byte[] data, boolean ignoreZero) {
        if (data == null) {
            return "";
        } else {
            // The buffer is sized for two characters per byte, and the final String uses only the
            // positions actually filled, up to out.
            char[] result = new char[data.length * 2];
            int out = 0;

            for (int i = 0; i < data.length; ++i) {
                int d = data[i] & 255;
                // With ignoreZero set, the loop stops at the first zero byte and drops everything
                // after it: {0x1A, 0x00, 0xFF} yields "1A".
                if (d == 0 && ignoreZero) {
                    break;
                }

                result[out++] = HIGH_NIBBLE_CHARS[d];
                result[out++] = LOW_NIBBLE_CHARS[d];
            }

            return new String(result, 0, out);
        }
    }
}
