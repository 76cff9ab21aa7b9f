/*
 * Helpers for streams: copyStream moves bytes through an 8 KB buffer until end of input, and
 * closeSilently closes a Closeable while ignoring nulls and errors.
 */
package com.weltetia.app.mall.chat.imagecache.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    private static final int BUFFER_SIZE = 8 * 1024; // 8 Kb

    private IoUtils() {
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[BUFFER_SIZE];
        while (true) {
            // The loop runs until read returns -1. Neither stream is flushed or closed here; that
            // is left to the caller.
            int count = is.read(bytes, 0, BUFFER_SIZE);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
        }
    }

    /**
     * Null is allowed, and any close failure is swallowed.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
				closeable.close();
			}
        } catch (Exception e) {
            // do nothing
        }
    }
}
