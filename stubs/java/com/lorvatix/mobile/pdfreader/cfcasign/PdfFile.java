// Part of the stand-in for the native library cfcaSign (see CfcaSignLibrary): a small PDF reader
// and incremental writer. It finds objects through the cross-reference tables or streams (or by
// scanning the file when those are damaged), reads object streams, walks the page tree and the
// signature fields of the AcroForm, unlocks documents of the standard security handler (RC4/AES,
// revisions 2 to 6) and appends incremental updates. It does not interpret page content.
package com.lorvatix.mobile.pdfreader.cfcasign;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Loading checks for the %PDF- header, then follows startxref through each section's Prev and
 * XRefStm links, keeping the first entry seen per object number so the newest section wins; if
 * that fails or misses the Root, the object headers are scanned instead. getObject parses objects
 * lazily through the Lexer and caches them by number, misses included, while resolve, dict, list
 * and intValue follow references. authenticate must succeed before encrypted strings and object
 * streams read as plaintext, and it clears those caches and the page list. Update copies the bytes
 * and appends objects, and finish writes an xref section whose trailer can point back through
 * Prev.
 */
final class PdfFile {

    // ------------------------------------------------------------------ object model

    static final class Name {
        final String value;

        Name(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Name && ((Name) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "/" + value;
        }
    }

    static final class Ref {
        final int num;
        final int gen;

        Ref(int num, int gen) {
            this.num = num;
            this.gen = gen;
        }

        @Override
        public String toString() {
            return num + " " + gen + " R";
        }
    }

    static final class PdfString {
        final byte[] bytes;

        PdfString(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    static final class Num {
        final String text;

        Num(String text) {
            this.text = text;
        }

        Num(double value) {
            this.text = value == Math.rint(value) ? Long.toString((long) value)
                    : String.format(java.util.Locale.ROOT, "%.3f", value);
        }

        double value() {
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Bare words (obj, R, stream...) and text written verbatim.
     */
    static final class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    static final Raw NULL = new Raw("null");

    static final class Stream {
        final Map<String, Object> dict;
        final byte[] source;
        final int start;
        final int length;

        Stream(Map<String, Object> dict, byte[] source, int start, int length) {
            this.dict = dict;
            this.source = source;
            this.start = start;
            this.length = length;
        }

        byte[] raw() {
            return Arrays.copyOfRange(source, start, start + length);
        }
    }

    static final class Page {
        final Ref ref;
        final Map<String, Object> dict;
        final float[] box;

        Page(Ref ref, Map<String, Object> dict, float[] box) {
            this.ref = ref;
            this.dict = dict;
            this.box = box;
        }

        float width() {
            return Math.abs(box[2] - box[0]);
        }

        float height() {
            return Math.abs(box[3] - box[1]);
        }
    }

    static final class Widget {
        final Ref ref;
        final Map<String, Object> dict;
        final int page;
        /**
         * llx, lly, urx, ury in PDF user space.
         */
        final float[] rect;

        Widget(Ref ref, Map<String, Object> dict, int page, float[] rect) {
            this.ref = ref;
            this.dict = dict;
            this.page = page;
            this.rect = rect;
        }
    }

    static final class SignatureField {
        final Ref ref;
        final Map<String, Object> dict;
        final List<Widget> widgets = new ArrayList<>();

        SignatureField(Ref ref, Map<String, Object> dict) {
            this.ref = ref;
            this.dict = dict;
        }
    }

    // ------------------------------------------------------------------ state

    final byte[] data;
    private final Map<Integer, Integer> offsets = new HashMap<>();
    private final Map<Integer, int[]> compressed = new HashMap<>();
    private final Map<Integer, Object> objectCache = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> objectStreamIndex = new HashMap<>();
    Map<String, Object> trailer = new LinkedHashMap<>();
    int startXref = -1;
    private int maxObjectNumber;
    private List<Page> pages;
    private final Map<Integer, Integer> pageIndexByObject = new HashMap<>();

    private Map<String, Object> encrypt;
    private byte[] fileKey;
    private int revision;
    private boolean aes;

    PdfFile(byte[] data) throws IOException {
        this.data = data;
        if (indexOf(data, "%PDF-", 0, Math.min(data.length, 1024)) < 0) {
            throw new IOException("Not a PDF file");
        }
        boolean ok;
        try {
            readXref();
            ok = trailer.get("Root") instanceof Ref && offsetsCover(((Ref) trailer.get("Root")).num);
        } catch (RuntimeException | IOException e) {
            ok = false;
        }
        if (!ok) {
            scanObjects();
        }
        Object encryptEntry = trailer.get("Encrypt");
        if (encryptEntry != null) {
            encrypt = dict(encryptEntry);
            revision = intValue(encrypt.get("R"), 0);
        }
    }

    private boolean offsetsCover(int num) {
        return offsets.containsKey(num) || compressed.containsKey(num);
    }

    int nextObjectNumber() {
        int size = intValue(trailer.get("Size"), 0);
        return Math.max(size, maxObjectNumber + 1);
    }

    // ------------------------------------------------------------------ lexer

    static final class Lexer {
        final byte[] buf;
        int pos;

        Lexer(byte[] buf, int pos) {
            this.buf = buf;
            this.pos = pos;
        }

        static boolean isWhite(int c) {
            return c == 0 || c == 9 || c == 10 || c == 12 || c == 13 || c == 32;
        }

        static boolean isDelimiter(int c) {
            return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
                    || c == '{' || c == '}' || c == '/' || c == '%';
        }

        void skipWhite() {
            while (pos < buf.length) {
                int c = buf[pos] & 0xff;
                if (isWhite(c)) {
                    pos++;
                } else if (c == '%') {
                    while (pos < buf.length && buf[pos] != '\n' && buf[pos] != '\r') {
                        pos++;
                    }
                } else {
                    break;
                }
            }
        }

        /**
         * A value; "n g R" becomes a reference.
         */
        Object value() throws IOException {
            Object first = object();
            if (first instanceof Num && isInteger((Num) first)) {
                int mark = pos;
                skipWhite();
                if (pos < buf.length && Character.isDigit(buf[pos])) {
                    Object second = object();
                    skipWhite();
                    if (second instanceof Num && isInteger((Num) second) && pos < buf.length && buf[pos] == 'R'
                            && (pos + 1 >= buf.length || isWhite(buf[pos + 1] & 0xff) || isDelimiter(buf[pos + 1] & 0xff))) {
                        pos++;
                        return new Ref((int) ((Num) first).value(), (int) ((Num) second).value());
                    }
                }
                pos = mark;
            }
            return first;
        }

        private static boolean isInteger(Num num) {
            return num.text.matches("\\d+");
        }

        Object object() throws IOException {
            skipWhite();
            if (pos >= buf.length) {
                throw new IOException("Unexpected end of PDF data");
            }
            int c = buf[pos] & 0xff;
            switch (c) {
                case '/':
                    return new Name(token(pos + 1));
                case '(':
                    return literalString();
                case '<':
                    if (pos + 1 < buf.length && buf[pos + 1] == '<') {
                        return dictionary();
                    }
                    return hexString();
                case '[': {
                    pos++;
                    List<Object> list = new ArrayList<>();
                    while (true) {
                        skipWhite();
                        if (pos >= buf.length) {
                            throw new IOException("Unterminated array");
                        }
                        if (buf[pos] == ']') {
                            pos++;
                            return list;
                        }
                        list.add(value());
                    }
                }
                default: {
                    if (Character.isDigit(c) || c == '-' || c == '+' || c == '.') {
                        return new Num(token(pos));
                    }
                    if (isDelimiter(c)) {
                        pos++;
                        return new Raw(String.valueOf((char) c));
                    }
                    String word = token(pos);
                    if (word.equals("true") || word.equals("false")) {
                        return Boolean.valueOf(word);
                    }
                    if (word.equals("null")) {
                        return NULL;
                    }
                    return new Raw(word);
                }
            }
        }

        /**
         * The characters from start up to the next white space or delimiter; moves past them.
         */
        private String token(int start) {
            int end = start;
            while (end < buf.length && !isWhite(buf[end] & 0xff) && !isDelimiter(buf[end] & 0xff)) {
                end++;
            }
            pos = end;
            return new String(buf, start, end - start, StandardCharsets.ISO_8859_1);
        }

        Map<String, Object> dictionary() throws IOException {
            pos += 2;
            Map<String, Object> map = new LinkedHashMap<>();
            while (true) {
                skipWhite();
                if (pos + 1 < buf.length && buf[pos] == '>' && buf[pos + 1] == '>') {
                    pos += 2;
                    return map;
                }
                Object key = object();
                if (!(key instanceof Name)) {
                    throw new IOException("Bad dictionary key at " + pos);
                }
                map.put(((Name) key).value, value());
            }
        }

        private PdfString hexString() throws IOException {
            pos++;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int high = -1;
            while (pos < buf.length && buf[pos] != '>') {
                int digit = Character.digit(buf[pos++] & 0xff, 16);
                if (digit < 0) {
                    continue;
                }
                if (high < 0) {
                    high = digit;
                } else {
                    out.write(high << 4 | digit);
                    high = -1;
                }
            }
            if (high >= 0) {
                out.write(high << 4);
            }
            pos++;
            return new PdfString(out.toByteArray());
        }

        private PdfString literalString() throws IOException {
            pos++;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int depth = 1;
            while (pos < buf.length) {
                int c = buf[pos++] & 0xff;
                if (c == '(') {
                    depth++;
                } else if (c == ')') {
                    if (--depth == 0) {
                        return new PdfString(out.toByteArray());
                    }
                } else if (c == '\\' && pos < buf.length) {
                    c = buf[pos++] & 0xff;
                    switch (c) {
                        case 'n': c = '\n'; break;
                        case 'r': c = '\r'; break;
                        case 't': c = '\t'; break;
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case '\r':
                            if (pos < buf.length && buf[pos] == '\n') {
                                pos++;
                            }
                            continue;
                        case '\n':
                            continue;
                        default:
                            if (c >= '0' && c <= '7') {
                                int octal = c - '0';
                                for (int i = 0; i < 2 && pos < buf.length && buf[pos] >= '0' && buf[pos] <= '7'; i++) {
                                    octal = octal * 8 + (buf[pos++] - '0');
                                }
                                c = octal & 0xff;
                            }
                    }
                }
                out.write(c);
            }
            throw new IOException("Unterminated string");
        }
    }

    // ------------------------------------------------------------------ cross references

    private void readXref() throws IOException {
        int tail = Math.max(0, data.length - 2048);
        int at = lastIndexOf(data, "startxref", tail);
        if (at < 0) {
            throw new IOException("startxref not found");
        }
        Lexer lexer = new Lexer(data, at + 9);
        startXref = (int) ((Num) lexer.object()).value();
        Set<Integer> seen = new HashSet<>();
        Set<Integer> visited = new HashSet<>();
        int offset = startXref;
        boolean first = true;
        while (offset >= 0 && offset < data.length && visited.add(offset)) {
            Map<String, Object> sectionTrailer = readXrefSection(offset, seen);
            if (first) {
                trailer = sectionTrailer;
                first = false;
            }
            if (sectionTrailer.get("XRefStm") != null) {
                readXrefSection(intValue(sectionTrailer.get("XRefStm"), -1), seen);
            }
            offset = intValue(sectionTrailer.get("Prev"), -1);
        }
        for (Integer num : seen) {
            maxObjectNumber = Math.max(maxObjectNumber, num);
        }
    }

    private Map<String, Object> readXrefSection(int offset, Set<Integer> seen) throws IOException {
        Lexer lexer = new Lexer(data, offset);
        lexer.skipWhite();
        if (startsWith(data, lexer.pos, "xref")) {
            lexer.pos += 4;
            while (true) {
                lexer.skipWhite();
                if (startsWith(data, lexer.pos, "trailer")) {
                    lexer.pos += 7;
                    lexer.skipWhite();
                    return lexer.dictionary();
                }
                int start = (int) ((Num) lexer.object()).value();
                int count = (int) ((Num) lexer.object()).value();
                for (int i = 0; i < count; i++) {
                    int entryOffset = (int) ((Num) lexer.object()).value();
                    lexer.object();
                    Object type = lexer.object();
                    int num = start + i;
                    if (seen.add(num) && type instanceof Raw && ((Raw) type).text.equals("n")) {
                        offsets.put(num, entryOffset);
                    }
                }
            }
        }
        // A cross-reference stream.
        Object object = readObjectAt(data, offset, -1);
        if (!(object instanceof Stream)) {
            throw new IOException("No cross-reference section at " + offset);
        }
        Stream stream = (Stream) object;
        byte[] rows = decode(stream);
        List<Object> w = list(stream.dict.get("W"));
        int w0 = intValue(w.get(0), 0), w1 = intValue(w.get(1), 0), w2 = intValue(w.get(2), 0);
        List<Object> index = stream.dict.get("Index") != null ? list(stream.dict.get("Index"))
                : Arrays.<Object>asList(new Num("0"), stream.dict.get("Size"));
        int row = 0;
        int rowLength = w0 + w1 + w2;
        for (int i = 0; i + 1 < index.size(); i += 2) {
            int start = intValue(index.get(i), 0);
            int count = intValue(index.get(i + 1), 0);
            for (int j = 0; j < count && (row + 1) * rowLength <= rows.length; j++, row++) {
                int base = row * rowLength;
                int type = w0 == 0 ? 1 : (int) field(rows, base, w0);
                long second = field(rows, base + w0, w1);
                long third = field(rows, base + w0 + w1, w2);
                int num = start + j;
                if (!seen.add(num)) {
                    continue;
                }
                if (type == 1) {
                    offsets.put(num, (int) second);
                } else if (type == 2) {
                    compressed.put(num, new int[]{(int) second, (int) third});
                }
            }
        }
        return stream.dict;
    }

    private static long field(byte[] rows, int start, int width) {
        long value = 0;
        for (int i = 0; i < width; i++) {
            value = value << 8 | (rows[start + i] & 0xff);
        }
        return value;
    }

    /**
     * Rebuilds the object table from the "n g obj" headers when the cross references are unusable.
     */
    private void scanObjects() throws IOException {
        offsets.clear();
        compressed.clear();
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Matcher matcher = Pattern.compile("(?<![0-9])(\\d{1,9})\\s+(\\d{1,5})\\s+obj\\b").matcher(text);
        while (matcher.find()) {
            int num = Integer.parseInt(matcher.group(1));
            offsets.put(num, matcher.start());
            maxObjectNumber = Math.max(maxObjectNumber, num);
        }
        int at = text.lastIndexOf("trailer");
        Map<String, Object> found = new LinkedHashMap<>();
        if (at >= 0) {
            Lexer lexer = new Lexer(data, at + 7);
            try {
                lexer.skipWhite();
                found = lexer.dictionary();
            } catch (IOException | RuntimeException ignore) {
                found = new LinkedHashMap<>();
            }
        }
        if (!(found.get("Root") instanceof Ref)) {
            for (Map.Entry<Integer, Integer> entry : offsets.entrySet()) {
                Object object = getObject(entry.getKey());
                if (object instanceof Map && new Name("Catalog").equals(((Map<?, ?>) object).get("Type"))) {
                    found.put("Root", new Ref(entry.getKey(), 0));
                }
            }
        }
        if (!(found.get("Root") instanceof Ref)) {
            throw new IOException("Document catalog not found");
        }
        trailer = found;
        int startAt = text.lastIndexOf("startxref");
        startXref = -1;
        if (startAt >= 0) {
            try {
                startXref = (int) ((Num) new Lexer(data, startAt + 9).object()).value();
            } catch (IOException | RuntimeException ignore) {
                startXref = -1;
            }
        }
    }

    // ------------------------------------------------------------------ objects

    /**
     * Parses "n g obj value [stream]" at the offset.
     */
    private Object readObjectAt(byte[] buf, int offset, int expectedNumber) throws IOException {
        Lexer lexer = new Lexer(buf, offset);
        int num = (int) ((Num) lexer.object()).value();
        int gen = (int) ((Num) lexer.object()).value();
        Object keyword = lexer.object();
        if (!(keyword instanceof Raw) || !((Raw) keyword).text.equals("obj")
                || (expectedNumber >= 0 && num != expectedNumber)) {
            throw new IOException("Object " + expectedNumber + " not found at " + offset);
        }
        Object value = lexer.value();
        int mark = lexer.pos;
        lexer.skipWhite();
        if (value instanceof Map && startsWith(buf, lexer.pos, "stream")) {
            int start = lexer.pos + 6;
            if (start < buf.length && buf[start] == '\r') {
                start++;
            }
            if (start < buf.length && buf[start] == '\n') {
                start++;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> dict = (Map<String, Object>) value;
            int length = -1;
            Object lengthEntry = dict.get("Length");
            if (lengthEntry instanceof Num) {
                length = (int) ((Num) lengthEntry).value();
            } else if (lengthEntry instanceof Ref && ((Ref) lengthEntry).num != num) {
                length = intValue(getObject(((Ref) lengthEntry).num), -1);
            }
            if (length < 0 || start + length > buf.length || indexOf(buf, "endstream", start + length, start + length + 32) < 0) {
                int end = indexOf(buf, "endstream", start, buf.length);
                if (end < 0) {
                    throw new IOException("Unterminated stream in object " + num);
                }
                length = end;
                while (length > start && (buf[length - 1] == '\n' || buf[length - 1] == '\r')) {
                    length--;
                }
                length -= start;
            }
            if (encrypt != null && fileKey != null && !new Name("XRef").equals(dict.get("Type"))) {
                decryptStrings(dict, num, gen, false);
            }
            return new Stream(dict, buf, start, length);
        }
        lexer.pos = mark;
        if (encrypt != null && fileKey != null && buf == data) {
            decryptStrings(value, num, gen, false);
        }
        return value;
    }

    /**
     * The object with the given number, or null when it does not exist.
     */
    Object getObject(int num) {
        if (objectCache.containsKey(num)) {
            return objectCache.get(num);
        }
        Object object = null;
        try {
            Integer offset = offsets.get(num);
            if (offset != null) {
                object = readObjectAt(data, offset, num);
            } else if (compressed.containsKey(num)) {
                object = readCompressed(num, compressed.get(num)[0]);
            }
        } catch (IOException | RuntimeException e) {
            object = null;
        }
        objectCache.put(num, object);
        return object;
    }

    private Object readCompressed(int num, int streamNumber) throws IOException {
        Object container = getObject(streamNumber);
        if (!(container instanceof Stream)) {
            return null;
        }
        Stream stream = (Stream) container;
        byte[] content = streamBytes(stream, streamNumber, 0);
        Map<Integer, Integer> index = objectStreamIndex.get(streamNumber);
        int first = intValue(stream.dict.get("First"), 0);
        if (index == null) {
            index = new HashMap<>();
            Lexer lexer = new Lexer(content, 0);
            int count = intValue(stream.dict.get("N"), 0);
            for (int i = 0; i < count; i++) {
                int objectNumber = (int) ((Num) lexer.object()).value();
                int objectOffset = (int) ((Num) lexer.object()).value();
                index.put(objectNumber, objectOffset);
            }
            objectStreamIndex.put(streamNumber, index);
        }
        Integer offset = index.get(num);
        if (offset == null) {
            return null;
        }
        return new Lexer(content, first + offset).value();
    }

    Object resolve(Object object) {
        int guard = 0;
        while (object instanceof Ref && guard++ < 32) {
            object = getObject(((Ref) object).num);
        }
        return object == NULL ? null : object;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> dict(Object object) {
        object = resolve(object);
        if (object instanceof Stream) {
            return ((Stream) object).dict;
        }
        return object instanceof Map ? (Map<String, Object>) object : null;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(Object object) {
        object = resolve(object);
        return object instanceof List ? (List<Object>) object : new ArrayList<>();
    }

    int intValue(Object object, int fallback) {
        object = resolve(object);
        return object instanceof Num ? (int) ((Num) object).value() : fallback;
    }

    float[] floats(Object object) {
        List<Object> values = list(object);
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = resolve(values.get(i));
            result[i] = value instanceof Num ? (float) ((Num) value).value() : 0;
        }
        return result;
    }

    byte[] string(Object object) {
        object = resolve(object);
        return object instanceof PdfString ? ((PdfString) object).bytes : null;
    }

    /**
     * Decoded stream data; FlateDecode (with PNG predictors) is supported, other filters are
     * returned as they are stored.
     */
    byte[] decode(Stream stream) throws IOException {
        byte[] raw = stream.raw();
        Object filter = resolve(stream.dict.get("Filter"));
        if (filter instanceof List && !((List<?>) filter).isEmpty()) {
            filter = resolve(((List<?>) filter).get(0));
        }
        if (!new Name("FlateDecode").equals(filter)) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length * 3);
        try (InputStream in = new InflaterInputStream(new java.io.ByteArrayInputStream(raw), new Inflater())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A truncated stream: keep what was inflated.
            if (out.size() == 0) {
                throw e;
            }
        }
        byte[] inflated = out.toByteArray();
        Object parms = resolve(stream.dict.get("DecodeParms"));
        if (parms instanceof List && !((List<?>) parms).isEmpty()) {
            parms = resolve(((List<?>) parms).get(0));
        }
        Map<String, Object> decodeParms = dict(parms);
        if (decodeParms == null || intValue(decodeParms.get("Predictor"), 1) < 10) {
            return inflated;
        }
        int colors = intValue(decodeParms.get("Colors"), 1);
        int bits = intValue(decodeParms.get("BitsPerComponent"), 8);
        int columns = intValue(decodeParms.get("Columns"), 1);
        return unpredictPng(inflated, Math.max(1, colors * bits / 8), (columns * colors * bits + 7) / 8);
    }

    private static byte[] unpredictPng(byte[] in, int bpp, int rowLength) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        byte[] previous = new byte[rowLength];
        byte[] row = new byte[rowLength];
        for (int pos = 0; pos < in.length; pos += rowLength + 1) {
            int type = in[pos] & 0xff;
            int available = Math.min(rowLength, in.length - pos - 1);
            Arrays.fill(row, (byte) 0);
            System.arraycopy(in, pos + 1, row, 0, available);
            for (int i = 0; i < rowLength; i++) {
                int left = i >= bpp ? row[i - bpp] & 0xff : 0;
                int up = previous[i] & 0xff;
                int upLeft = i >= bpp ? previous[i - bpp] & 0xff : 0;
                int value = row[i] & 0xff;
                switch (type) {
                    case 1: value += left; break;
                    case 2: value += up; break;
                    case 3: value += (left + up) / 2; break;
                    case 4: {
                        int p = left + up - upLeft;
                        int pa = Math.abs(p - left), pb = Math.abs(p - up), pc = Math.abs(p - upLeft);
                        value += (pa <= pb && pa <= pc) ? left : (pb <= pc ? up : upLeft);
                        break;
                    }
                    default:
                        break;
                }
                row[i] = (byte) value;
            }
            out.write(row, 0, rowLength);
            byte[] swap = previous;
            previous = row;
            row = swap;
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ pages and fields

    Ref rootRef() {
        return (Ref) trailer.get("Root");
    }

    Map<String, Object> catalog() {
        return dict(trailer.get("Root"));
    }

    List<Page> pages() {
        if (pages == null) {
            pages = new ArrayList<>();
            Map<String, Object> catalog = catalog();
            if (catalog != null) {
                collectPages(catalog.get("Pages"), null, new HashSet<Integer>(), 0);
            }
        }
        return pages;
    }

    private void collectPages(Object node, float[] inheritedBox, Set<Integer> visited, int depth) {
        if (!(node instanceof Ref) || depth > 64 || !visited.add(((Ref) node).num)) {
            return;
        }
        Map<String, Object> dict = dict(node);
        if (dict == null) {
            return;
        }
        float[] box = inheritedBox;
        for (String key : new String[]{"MediaBox", "CropBox"}) {
            float[] values = floats(dict.get(key));
            if (values.length == 4) {
                box = values;
            }
        }
        Object kids = dict.get("Kids");
        if (kids != null && !new Name("Page").equals(dict.get("Type"))) {
            for (Object kid : list(kids)) {
                collectPages(kid, box, visited, depth + 1);
            }
        } else {
            if (box == null) {
                // A4 when the document gives no size.
                box = new float[]{0, 0, 595, 842};
            }
            pageIndexByObject.put(((Ref) node).num, pages.size());
            pages.add(new Page((Ref) node, dict, box));
        }
    }

    int pageIndexOf(Object ref) {
        pages();
        if (!(ref instanceof Ref)) {
            return -1;
        }
        Integer index = pageIndexByObject.get(((Ref) ref).num);
        return index == null ? -1 : index;
    }

    /**
     * The signature fields of the AcroForm with their widgets.
     */
    List<SignatureField> signatureFields() {
        List<SignatureField> fields = new ArrayList<>();
        Map<String, Object> catalog = catalog();
        Map<String, Object> acroForm = catalog == null ? null : dict(catalog.get("AcroForm"));
        if (acroForm == null) {
            return fields;
        }
        Set<Integer> visited = new HashSet<>();
        for (Object field : list(acroForm.get("Fields"))) {
            collectFields(field, null, fields, visited, 0);
        }
        return fields;
    }

    private void collectFields(Object node, Object inheritedType, List<SignatureField> fields, Set<Integer> visited, int depth) {
        if (depth > 32 || (node instanceof Ref && !visited.add(((Ref) node).num))) {
            return;
        }
        Map<String, Object> dict = dict(node);
        if (dict == null) {
            return;
        }
        Object type = dict.get("FT") != null ? resolve(dict.get("FT")) : inheritedType;
        List<Object> kids = list(dict.get("Kids"));
        boolean kidsAreFields = false;
        for (Object kid : kids) {
            Map<String, Object> kidDict = dict(kid);
            if (kidDict != null && kidDict.get("T") != null) {
                kidsAreFields = true;
            }
        }
        if (kidsAreFields) {
            for (Object kid : kids) {
                collectFields(kid, type, fields, visited, depth + 1);
            }
            return;
        }
        if (!new Name("Sig").equals(type)) {
            return;
        }
        SignatureField field = new SignatureField(node instanceof Ref ? (Ref) node : null, dict);
        if (kids.isEmpty()) {
            addWidget(field, node, dict);
        } else {
            for (Object kid : kids) {
                addWidget(field, kid, dict(kid));
            }
        }
        fields.add(field);
    }

    private void addWidget(SignatureField field, Object ref, Map<String, Object> dict) {
        if (dict == null) {
            return;
        }
        float[] rect = floats(dict.get("Rect"));
        if (rect.length != 4) {
            return;
        }
        int page = pageIndexOf(dict.get("P"));
        if (page < 0 && ref instanceof Ref) {
            // Widgets without /P are found through the pages' annotation arrays.
            List<Page> all = pages();
            for (int i = 0; i < all.size() && page < 0; i++) {
                for (Object annotation : list(all.get(i).dict.get("Annots"))) {
                    if (annotation instanceof Ref && ((Ref) annotation).num == ((Ref) ref).num) {
                        page = i;
                    }
                }
            }
        }
        float[] normalized = {Math.min(rect[0], rect[2]), Math.min(rect[1], rect[3]),
                Math.max(rect[0], rect[2]), Math.max(rect[1], rect[3])};
        field.widgets.add(new Widget(ref instanceof Ref ? (Ref) ref : null, dict, page, normalized));
    }

    // ------------------------------------------------------------------ encryption

    boolean isEncrypted() {
        return encrypt != null;
    }

    private static final byte[] PAD = {
            (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
            (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    /**
     * Tries the password as user password, then as owner password. On success the strings and
     * object streams of the document can be read.
     */
    boolean authenticate(String password) {
        if (encrypt == null) {
            return true;
        }
        try {
            byte[] key = revision >= 5 ? authenticateAes256(password) : authenticateRc4Md5(password);
            if (key == null) {
                return false;
            }
            fileKey = key;
            Map<String, Object> filters = dict(encrypt.get("CF"));
            Map<String, Object> stdCf = filters == null ? null : dict(filters.get("StdCF"));
            Object cfm = stdCf == null ? null : resolve(stdCf.get("CFM"));
            aes = revision >= 5 || new Name("AESV2").equals(cfm) || new Name("AESV3").equals(cfm);
            objectCache.clear();
            objectStreamIndex.clear();
            pages = null;
            pageIndexByObject.clear();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private byte[] padded(String password) {
        byte[] bytes = password == null ? new byte[0] : password.getBytes(StandardCharsets.ISO_8859_1);
        byte[] result = new byte[32];
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, 0, result, 0, n);
        System.arraycopy(PAD, 0, result, n, 32 - n);
        return result;
    }

    private byte[] authenticateRc4Md5(String password) throws Exception {
        byte[] owner = string(encrypt.get("O"));
        byte[] user = string(encrypt.get("U"));
        int lengthBytes = revision == 2 ? 5 : intValue(encrypt.get("Length"), 40) / 8;
        byte[] key = rc4Key(padded(password), lengthBytes);
        if (checkUserKey(key, user)) {
            return key;
        }
        // The password as owner password: it unlocks the user password stored in /O.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] ownerKey = md5.digest(padded(password));
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                ownerKey = md5.digest(Arrays.copyOf(ownerKey, lengthBytes));
            }
        }
        ownerKey = Arrays.copyOf(ownerKey, lengthBytes);
        byte[] userPassword = owner.clone();
        if (revision == 2) {
            userPassword = rc4(ownerKey, userPassword);
        } else {
            for (int i = 19; i >= 0; i--) {
                byte[] roundKey = new byte[ownerKey.length];
                for (int j = 0; j < roundKey.length; j++) {
                    roundKey[j] = (byte) (ownerKey[j] ^ i);
                }
                userPassword = rc4(roundKey, userPassword);
            }
        }
        key = rc4Key(userPassword, lengthBytes);
        return checkUserKey(key, user) ? key : null;
    }

    private byte[] rc4Key(byte[] paddedPassword, int lengthBytes) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(paddedPassword);
        md5.update(string(encrypt.get("O")));
        int p = intValue(encrypt.get("P"), 0);
        md5.update(new byte[]{(byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24)});
        md5.update(firstId());
        Object encryptMetadata = resolve(encrypt.get("EncryptMetadata"));
        if (revision >= 4 && Boolean.FALSE.equals(encryptMetadata)) {
            md5.update(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        }
        byte[] hash = md5.digest();
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                hash = md5.digest(Arrays.copyOf(hash, lengthBytes));
            }
        }
        return Arrays.copyOf(hash, lengthBytes);
    }

    private byte[] firstId() {
        List<Object> ids = list(trailer.get("ID"));
        byte[] id = ids.isEmpty() ? null : string(ids.get(0));
        return id == null ? new byte[0] : id;
    }

    private boolean checkUserKey(byte[] key, byte[] user) throws Exception {
        if (user == null) {
            return false;
        }
        if (revision == 2) {
            return Arrays.equals(rc4(key, PAD), Arrays.copyOf(user, 32));
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(PAD);
        md5.update(firstId());
        byte[] value = rc4(key, md5.digest());
        for (int i = 1; i <= 19; i++) {
            byte[] roundKey = new byte[key.length];
            for (int j = 0; j < key.length; j++) {
                roundKey[j] = (byte) (key[j] ^ i);
            }
            value = rc4(roundKey, value);
        }
        return Arrays.equals(value, Arrays.copyOf(user, 16));
    }

    private byte[] authenticateAes256(String password) throws Exception {
        byte[] pw = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        if (pw.length > 127) {
            pw = Arrays.copyOf(pw, 127);
        }
        byte[] user = string(encrypt.get("U"));
        byte[] owner = string(encrypt.get("O"));
        byte[] userKey = string(encrypt.get("UE"));
        byte[] ownerKey = string(encrypt.get("OE"));
        byte[] u48 = Arrays.copyOf(user, 48);
        if (Arrays.equals(hash2b(pw, Arrays.copyOfRange(user, 32, 40), new byte[0]), Arrays.copyOf(user, 32))) {
            byte[] intermediate = hash2b(pw, Arrays.copyOfRange(user, 40, 48), new byte[0]);
            return aesNoIv(intermediate, userKey);
        }
        if (Arrays.equals(hash2b(pw, Arrays.copyOfRange(owner, 32, 40), u48), Arrays.copyOf(owner, 32))) {
            byte[] intermediate = hash2b(pw, Arrays.copyOfRange(owner, 40, 48), u48);
            return aesNoIv(intermediate, ownerKey);
        }
        return null;
    }

    private static byte[] aesNoIv(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    /**
     * The password hash of revision 6 (revision 5 is its first step alone).
     */
    private byte[] hash2b(byte[] password, byte[] salt, byte[] userKey) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(password);
        sha256.update(salt);
        sha256.update(userKey);
        byte[] k = sha256.digest();
        if (revision == 5) {
            return k;
        }
        for (int round = 0; ; round++) {
            ByteArrayOutputStream k1 = new ByteArrayOutputStream();
            for (int i = 0; i < 64; i++) {
                k1.write(password);
                k1.write(k);
                k1.write(userKey);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
            byte[] e = cipher.doFinal(k1.toByteArray());
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                sum += e[i] & 0xff;
            }
            String next = sum % 3 == 0 ? "SHA-256" : (sum % 3 == 1 ? "SHA-384" : "SHA-512");
            k = MessageDigest.getInstance(next).digest(e);
            if (round >= 63 && (e[e.length - 1] & 0xff) <= round - 32) {
                return Arrays.copyOf(k, 32);
            }
        }
    }

    private static byte[] rc4(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("ARCFOUR", cfca.mobile.scap.util.CmsSupport.BC);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        return cipher.doFinal(data);
    }

    private byte[] decrypt(byte[] bytes, int num, int gen) {
        try {
            byte[] key = fileKey;
            if (revision < 5) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(fileKey);
                md5.update(new byte[]{(byte) num, (byte) (num >> 8), (byte) (num >> 16), (byte) gen, (byte) (gen >> 8)});
                if (aes) {
                    md5.update(new byte[]{0x73, 0x41, 0x6C, 0x54});
                }
                key = Arrays.copyOf(md5.digest(), Math.min(fileKey.length + 5, 16));
            }
            if (!aes) {
                return rc4(key, bytes);
            }
            if (bytes.length < 16) {
                return bytes;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(bytes, 16)));
            return cipher.doFinal(bytes, 16, bytes.length - 16);
        } catch (Exception e) {
            return bytes;
        }
    }

    /**
     * Decrypts the strings of an object in place; the Contents of signature dictionaries are
     * stored in the clear.
     */
    @SuppressWarnings("unchecked")
    private void decryptStrings(Object object, int num, int gen, boolean inSignature) {
        if (object instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) object;
            boolean signature = map.containsKey("ByteRange");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof PdfString) {
                    if (!(signature && entry.getKey().equals("Contents"))) {
                        entry.setValue(new PdfString(decrypt(((PdfString) entry.getValue()).bytes, num, gen)));
                    }
                } else {
                    decryptStrings(entry.getValue(), num, gen, signature);
                }
            }
        } else if (object instanceof List) {
            List<Object> list = (List<Object>) object;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof PdfString) {
                    list.set(i, new PdfString(decrypt(((PdfString) list.get(i)).bytes, num, gen)));
                } else {
                    decryptStrings(list.get(i), num, gen, inSignature);
                }
            }
        }
    }

    /**
     * Object streams of an unlocked document are decrypted before they are read.
     */
    byte[] streamBytes(Stream stream, int num, int gen) throws IOException {
        if (encrypt != null && fileKey != null) {
            byte[] plain = decrypt(stream.raw(), num, gen);
            return decode(new Stream(stream.dict, plain, 0, plain.length));
        }
        return decode(stream);
    }

    // ------------------------------------------------------------------ writing

    /**
     * Appends objects and a cross-reference section to the original bytes.
     */
    final class Update {
        final ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 65536);
        final TreeMap<Integer, int[]> written = new TreeMap<>();
        int next = nextObjectNumber();

        Update() {
            out.write(data, 0, data.length);
            if (data.length > 0 && data[data.length - 1] != '\n' && data[data.length - 1] != '\r') {
                out.write('\n');
            }
        }

        Ref allocate() {
            return new Ref(next++, 0);
        }

        int write(Ref ref, Object value) {
            int offset = out.size();
            written.put(ref.num, new int[]{offset, ref.gen});
            ascii(ref.num + " " + ref.gen + " obj\n");
            serialize(value);
            ascii("\nendobj\n");
            return offset;
        }

        void writeStream(Ref ref, Map<String, Object> dict, byte[] content) {
            written.put(ref.num, new int[]{out.size(), ref.gen});
            dict.put("Length", new Num(content.length));
            ascii(ref.num + " " + ref.gen + " obj\n");
            serialize(dict);
            ascii("\nstream\n");
            out.write(content, 0, content.length);
            ascii("\nendstream\nendobj\n");
        }

        /**
         * Writes the cross-reference section and trailer; returns the whole new file.
         */
        byte[] finish() {
            int xref = out.size();
            ascii("xref\n");
            List<Integer> numbers = new ArrayList<>(written.keySet());
            int i = 0;
            while (i < numbers.size()) {
                int j = i;
                while (j + 1 < numbers.size() && numbers.get(j + 1) == numbers.get(j) + 1) {
                    j++;
                }
                ascii(numbers.get(i) + " " + (j - i + 1) + "\n");
                for (int k = i; k <= j; k++) {
                    int[] entry = written.get(numbers.get(k));
                    ascii(String.format(java.util.Locale.ROOT, "%010d %05d n\r\n", entry[0], entry[1]));
                }
                i = j + 1;
            }
            Map<String, Object> newTrailer = new LinkedHashMap<>();
            newTrailer.put("Size", new Num(next));
            newTrailer.put("Root", trailer.get("Root"));
            if (trailer.get("Info") != null) {
                newTrailer.put("Info", trailer.get("Info"));
            }
            if (trailer.get("ID") != null) {
                newTrailer.put("ID", resolve(trailer.get("ID")));
            }
            if (startXref >= 0) {
                newTrailer.put("Prev", new Num(startXref));
            }
            ascii("trailer\n");
            serialize(newTrailer);
            ascii("\nstartxref\n" + xref + "\n%%EOF\n");
            return out.toByteArray();
        }

        void ascii(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }

        @SuppressWarnings("unchecked")
        void serialize(Object value) {
            if (value instanceof Map) {
                ascii("<<");
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    ascii("/" + entry.getKey() + " ");
                    serialize(entry.getValue());
                    ascii(" ");
                }
                ascii(">>");
            } else if (value instanceof List) {
                ascii("[");
                boolean first = true;
                for (Object item : (List<Object>) value) {
                    if (!first) {
                        ascii(" ");
                    }
                    serialize(item);
                    first = false;
                }
                ascii("]");
            } else if (value instanceof PdfString) {
                StringBuilder hex = new StringBuilder("<");
                for (byte b : ((PdfString) value).bytes) {
                    hex.append(String.format(java.util.Locale.ROOT, "%02X", b & 0xff));
                }
                ascii(hex.append('>').toString());
            } else if (value instanceof Num) {
                ascii(((Num) value).text);
            } else if (value instanceof Raw || value instanceof Name || value instanceof Ref) {
                ascii(value instanceof Raw ? ((Raw) value).text : value.toString());
            } else if (value instanceof Boolean) {
                ascii(value.toString());
            } else if (value == null) {
                ascii("null");
            } else {
                throw new IllegalArgumentException("Cannot write " + value.getClass());
            }
        }
    }

    // ------------------------------------------------------------------ bytes

    static boolean startsWith(byte[] buf, int pos, String text) {
        if (pos < 0 || pos + text.length() > buf.length) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (buf[pos + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    static int indexOf(byte[] buf, String text, int from, int to) {
        to = Math.min(to, buf.length - text.length() + 1);
        for (int i = Math.max(0, from); i < to; i++) {
            if (startsWith(buf, i, text)) {
                return i;
            }
        }
        return -1;
    }

    static int lastIndexOf(byte[] buf, String text, int from) {
        for (int i = buf.length - text.length(); i >= Math.max(0, from); i--) {
            if (startsWith(buf, i, text)) {
                return i;
            }
        }
        return -1;
    }
}
