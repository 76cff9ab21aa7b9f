/*
 * Background job that reads the recorded temp file fully into memory and passes the bytes to a
 * recognizer upload path chosen by VoiceConfig.MODE. Mode 2 calls googleUpload with the
 * recognizer's uploadTarget, and every other mode calls doSogouReq. The task writes its thread id
 * and the open file stream into recognizer fields, sharing that state with the recognizer. Any
 * exception is reported to the recognizer's handler as message 2 carrying PrefixedCode 1.
 */
package com.jd.voice.jdvoicesdk;

import com.jd.voice.jdvoicesdk.a.PrefixedCode;
import com.jd.voice.jdvoicesdk.util.LogConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 文件识别
 */
final class FileRecognizeTask implements Runnable {
    final VoiceRecognizer recognizer;

    FileRecognizeTask(VoiceRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        try {
            File tmpFile = new File(recognizer.TMP_FILE);
            // Records the worker thread id on the recognizer before any reading starts.
            recognizer.recognizeThreadId = Thread.currentThread().getId();
            String tag = VoiceRecognizer.TAG;
            new StringBuilder("id------------------->").append(Thread.currentThread().getId());
            LogConfig.flushLog();

            if (VoiceConfig.MODE == 2) {
                // The stream is kept in the shared recognizer field rather than a local variable.
                recognizer.inputStream = new FileInputStream(tmpFile);

                byte[] buffer = new byte[1024];
                int len = 0;
                //输出到内存
                int fileSize = (int) tmpFile.length();
                ByteArrayOutputStream mOutStream = new ByteArrayOutputStream(fileSize);

                while ((len = recognizer.inputStream.read(buffer, 0, buffer.length)) != -1) {
                    mOutStream.write(buffer, 0, len);
                }
                mOutStream.flush();
                recognizer.googleUpload(recognizer.uploadTarget, mOutStream.toByteArray());
            } else {
                recognizer.inputStream = new FileInputStream(tmpFile);

                byte[] buffer = new byte[1024];
                int len = 0;
                //输出到内存
                int fileSize = (int) tmpFile.length();
                ByteArrayOutputStream mOutStream = new ByteArrayOutputStream(fileSize);

                while ((len = recognizer.inputStream.read(buffer, 0, buffer.length)) != -1) {
                    mOutStream.write(buffer, 0, len);
                }
                mOutStream.flush();
                recognizer.doSogouReq(mOutStream.toByteArray());
            }
            LogConfig.flushLog();
        } catch (Exception e) {
            e.printStackTrace();

            PrefixedCode error = new PrefixedCode(1, "未知异常");
            recognizer.mHandler.sendMessage(recognizer.mHandler.obtainMessage(
                    2, error));
        }
    }
}
