package com.ixnezo.base.tv.connector.http;

public class HttpHelper {

    /**
     * Joins base and parts with exactly one "/" between them, whether or not a piece already ends
     * or starts with one. For example ("http://h/", "img/clubs/", "a.png") gives
     * "http://h/img/clubs/a.png".
     */
    public static String buildUrl(String base, String... parts) {
        StringBuilder sb = new StringBuilder(base);
        for (String part : parts) {
            while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
                sb.setLength(sb.length() - 1);
            }
            int start = 0;
            while (start < part.length() && part.charAt(start) == '/') {
                start++;
            }
            sb.append('/').append(part, start, part.length());
        }
        return sb.toString();
    }
}
