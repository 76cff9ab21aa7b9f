/*
 * Reads a text file into its non-empty lines and writes a single line to a file, either creating
 * it or appending as asked. Both methods use the platform default character encoding, print
 * exceptions instead of throwing them, and close their streams in finally blocks.
 */
package com.zaltaro.apifactory.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作方法集合
 */
public final class FileUtils2 {
    /**
     * 读取文件中的非空行
     *
     * @param filePath 文件所在路径
     * @return 文件的非空行，读取出错时为null
     */
    public static List readLines(String filePath) {
        FileReader fr = null;
        List<String> result = null;
        try {
            // The list is made before the existence check, so a missing path or a directory yields
            // an empty list, while only a read error yields null.
            result = new ArrayList<>();
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                fr = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fr);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // TextUtils.isEmpty drops only zero-length lines, so a line made of spaces is
                    // kept.
                    if (!TextUtils.isEmpty(line)) {
                        result.add(line);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void writeLine(String msg, String filePath, boolean append) {
        File file = new File(filePath);
        // If creating the file fails, for example because its parent directory is missing, the
        // error is only printed; opening the stream below then fails too, and that error is also
        // caught.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter bufferedWriter = null;
        try {
            // With append false the file is truncated first, so it ends up holding just msg
            // followed by one line separator.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file, append)));
            bufferedWriter.write(msg);
            bufferedWriter.newLine();
            if (DebugLog.enabled) {
                DebugLog.logInfoWithTag("FileUtils", "push to file success!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
