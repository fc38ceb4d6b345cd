/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, building a 128-bit key
 * from the caller's type string by seeding a reflectively loaded random generator. a(type,
 * content) returns the ciphertext as uppercase hex, and b(type, hex) reverses it with a key
 * derived the same way.
 */
package com.alipay.b.a.a.a.a;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class c {

    private static String a_5 = new String("");

    // takes every fourth character of the stored string
    public static String a() {
        String realKey = new String();
        for (int i = 0; i < a_5.length() - 1; i+=4) {
            realKey = realKey + a_5.charAt(i);
        }
        return realKey;
    }

    public static String a(String type,String content){
        byte[] result = null;
        try {
            byte[] rawKey = c.a(type.getBytes());
            result = c.a(rawKey, content.getBytes());
        } catch (Exception e) {

        }

        // A failure in key derivation or encryption leaves result null, and callers get an empty
        // string rather than null.
        if(result==null){
            return "";
        }
        StringBuffer sb = new StringBuffer(result.length * 2);
        for (int i = 0; i < result.length; i++) {
            // Each byte becomes two hex digits, high nibble first; the & 0x0f mask drops sign
            // extension, so byte -1 gives 15 twice and appends "FF".
            sb.append("0123456789ABCDEF".charAt((result[i] >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(result[i] & 0x0f));
        }
        return sb.toString();
    }

    private static byte[] a(byte[] seed) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        Class<?> secureRandomClass = Class.forName(new String(a.a("")));
        // getInstance is static and is invoked with a null receiver; the instance is seeded before
        // the key generator is initialised at 128 bits, which gives a 16-byte key.
        Object secureRandom = secureRandomClass.getMethod("getInstance", String.class, String.class).invoke(null, "", "Crypto");
        Method setSeed = secureRandomClass.getMethod("setSeed", seed.getClass());
        setSeed.setAccessible(true);
        setSeed.invoke(secureRandom, new Object[]{seed});
        KeyGenerator.class.getMethod("init", Integer.TYPE, secureRandomClass).invoke(keyGenerator, 128, secureRandom);
        return keyGenerator.generateKey().getEncoded();
    }

    private static byte[] a(byte[] key,byte[] clear) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is one block of zero bytes, the same one b builds, and mode 1 is
            // Cipher.ENCRYPT_MODE.
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(1, skeySpec, iv);
            return cipher.doFinal(clear);
        } catch (Throwable th) {
            return null;
        }
    }

    public static String b(String type,String encrypted) {
        try {
            byte[] rawKey = a(type.getBytes());
            // Hex pairs are parsed two characters at a time, so an odd trailing character is
            // dropped; a bad digit, a wrong key or a padding error makes b return null.
            byte[] enc = new byte[(encrypted.length() / 2)];
            for (int i = 0; i < enc.length; i++) {
                enc[i] = Integer.valueOf(encrypted.substring(i * 2, (i * 2) + 2), 16).byteValue();
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(2, skeySpec, iv);
            return new String(cipher.doFinal(enc));
        } catch (Exception e) {
            return null;
        }
    }
}
