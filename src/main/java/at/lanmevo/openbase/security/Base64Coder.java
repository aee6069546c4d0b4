package at.lanmevo.openbase.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 without line breaks, so that an encoded value fits into an HTTP header.
 */
public class Base64Coder {

    public static String encodeString(String s) {
        return new String(encode(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static char[] encode(byte[] in) {
        return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
