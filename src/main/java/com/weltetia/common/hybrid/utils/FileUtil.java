/*
 * Static file helpers for hybrid plugins: recursive delete, directory copy from disk or from app
 * assets, and whole-file byte reads and writes. Every copy ends in the private copy method, which
 * closes both streams on every path, and writes go through writeBytesToFile.
 */
package com.weltetia.common.hybrid.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hybrid插件的文件操作：清空目录、复制目录（含assets中的目录）、读写整个文件
 */
public class FileUtil {

    /**
     * 删除文件或目录（连同其中的全部内容）
     */
    public static void emptyDir(File file) {
        // A null or missing input is a no-op.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so a file skips the loop and is deleted
        // directly. A directory has its children removed first, because delete fails on a
        // non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                emptyDir(child);
            }
        }
        file.delete();
    }

    public static void mkParentDirs(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * 把 source 目录中的内容复制到 target 目录
     */
    public static void copyFolder(File source, File target) throws IOException {
        // target is created even when source lists nothing, so the result is always an existing,
        // possibly empty, directory. Files already in target with the same name are overwritten.
        target.mkdirs();
        File[] children = source.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File dest = new File(target, child.getName());
            if (child.isDirectory()) {
                copyFolder(child, dest);
            } else {
                copy(new FileInputStream(child), dest);
            }
        }
    }

    /**
     * 把 assets 中的目录 assetDir 复制到 targetDir
     */
    public static void copyFolderFromAssets(Context context, String assetDir, String targetDir) throws IOException {
        // Asset paths are relative to the assets root and joined with "/", e.g. "web" and
        // "index.html" give "web/index.html".
        String[] names = context.getAssets().list(assetDir);
        new File(targetDir).mkdirs();
        if (names == null) {
            return;
        }
        for (String name : names) {
            String assetPath = assetDir + "/" + name;
            String[] sub = context.getAssets().list(assetPath);
            // A name whose own listing has entries is recursed into as a directory. Otherwise it
            // is opened as a file.
            if (sub != null && sub.length > 0) {
                copyFolderFromAssets(context, assetPath, targetDir + "/" + name);
            } else {
                copy(context.getAssets().open(assetPath), new File(targetDir, name));
            }
        }
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        // The buffer is sized from file.length() before reading, and the loop fills it until it is
        // full or read returns no more bytes.
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) {
                off += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }

    public static byte[] file2BetyArray(String filePath) throws IOException {
        return getBytesFromFile(new File(filePath));
    }

    public static void writeBytesToFile(File file, byte[] bytes) throws IOException {
        // Parent directories are created first so the stream can open a path inside a new folder.
        mkParentDirs(file.getAbsolutePath());
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    public static void getFile(byte[] bytes, String filePath) throws IOException {
        writeBytesToFile(new File(filePath), bytes);
    }

    /**
     * Takes ownership of in: it is closed even when dest cannot be opened, and then the error is
     * rethrown.
     */
    private static void copy(InputStream in, File dest) throws IOException {
        OutputStream out;
        try {
            out = new FileOutputStream(dest);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
