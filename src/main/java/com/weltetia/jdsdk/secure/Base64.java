package com.weltetia.jdsdk.secure;

import java.io.IOException;

/**
 * Base64 编解码（标准字母表，带 "=" 填充）。
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    /**
     * Line breaks and other characters outside the alphabet are skipped.
     */
    public static byte[] decode(String text) throws IOException {
        if (text == null) {
            throw new IOException("null input");
        }
        try {
            return java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
