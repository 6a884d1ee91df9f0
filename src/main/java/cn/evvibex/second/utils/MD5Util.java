/*
 * Hashes the text's bytes in the given charset with MD5 and returns hex, two digits per byte; any
 * failure, such as an unknown charset, is rethrown unchecked.
 */
package cn.evvibex.second.utils;

import java.security.MessageDigest;

/**
 * MD5 of a text, as lowercase hex.
 */
public class MD5Util {
    public static String MD5Encode(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
