/*
 * Copies a stream into a file through a 16384-byte buffer, reads a stream to its end as UTF-8
 * text, and writes text to a file as UTF-8. copyStream can be cut short by a stop controller and
 * closes only the output stream, so the caller still owns the input stream.
 */
package com.weltetia.common.utils;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class StreamUtil {
    private static int BUFFER_SIZE = 16384;

    public interface StreamCopyCallback {
    }

    public static void copyStream(InputStream inputStream, FileOutputStream fileOutputStream, StreamCopyCallback streamCopyCallback, HttpGroup.StopController stopController) throws Exception {
        try {
            byte[] bArr = new byte[BUFFER_SIZE];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                } else if (stopController.isStop()) {
                    break;
                } else {
                    fileOutputStream.write(bArr, 0, read);
                }
            }
        } catch (Exception e2) {
            throw e2;
        } finally {
            // Close failures are swallowed so they cannot replace an exception already thrown from
            // the copy loop.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e3) {
                }
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String loadStringFromStream(InputStream inputStream) throws java.io.IOException {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }

    /**
     * Writes the text as UTF-8 to the file, replacing what it held.
     */
    public static void saveStringToFile(String text, String filePath) throws java.io.IOException {
        FileOutputStream out = new FileOutputStream(filePath);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
