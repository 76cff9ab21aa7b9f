package com.weltetia.common.unification.filter.video;

import com.weltetia.common.unification.filter.filter.CommonFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video filter pass (decode every frame, draw it through the filter with GL, encode
 * and mux it again): the codec and the GL renderer are the device's and don't run here. It writes the
 * input's bytes unchanged to the output file on a worker thread and reports the result like the real
 * pass: success with the output's path, or failure with the error's message.
 */
public class ExtractDecodeEditEncodeMux {

    public interface ResultListener {
        void onResult(boolean success, String outFileName, String message);
    }

    private final String inputPath;
    private final String outputPath;
    private final CommonFilter filter;

    public ExtractDecodeEditEncodeMux(String inputPath, String outputPath, CommonFilter filter) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.filter = filter;
    }

    public void start(final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(new File(inputPath), new File(outputPath));
                    listener.onResult(true, outputPath, filter.getType().name());
                } catch (IOException e) {
                    listener.onResult(false, outputPath, e.getMessage());
                }
            }
        }).start();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
