/*
 * gZip compresses the whole input in memory and returns the complete gzip stream. Base64Encode
 * turns bytes into a single line of Base64 text.
 */
package com.weltetia.jdma.common.secure;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 上报数据的压缩与编码：gzip 后 Base64。
 */
public class MAZip {

    public static byte[] gZip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        try {
            gzip.write(data);
        } finally {
            // Closing writes the gzip trailer, so the bytes are taken only after close; the
            // finally also closes the stream when write throws.
            gzip.close();
        }
        return bos.toByteArray();
    }

    public static String Base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
