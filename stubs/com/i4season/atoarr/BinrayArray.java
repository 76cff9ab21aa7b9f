/*
 * Stand-in for the light-wave Wi-Fi set-up encoder (com.i4season.atoarr), which is not served by
 * any registry. The devices that read the wave can't be had here: a plain stand-in written from
 * the app's calls, with its own bit layout.
 */
package com.i4season.atoarr;

import java.nio.charset.Charset;

public class BinrayArray {

    /**
     * The credentials as a string of '0' and '1': version, mode, then each of ssid, password and
     * salt as a length byte and its UTF-8 bytes, most significant bit first.
     */
    public static String getBarayStringByString(String ssid, String password, int mode, String salt, int version) {
        StringBuilder bits = new StringBuilder();
        appendByte(bits, version);
        appendByte(bits, mode);
        for (String part : new String[]{ssid, password, salt}) {
            byte[] bytes = (part == null ? "" : part).getBytes(Charset.forName("UTF-8"));
            appendByte(bits, bytes.length);
            for (byte b : bytes) {
                appendByte(bits, b);
            }
        }
        return bits.toString();
    }

    private static void appendByte(StringBuilder bits, int value) {
        for (int i = 7; i >= 0; i--) {
            bits.append(((value >> i) & 1) == 1 ? '1' : '0');
        }
    }
}
