/*
 * File helpers: the MD5 of a file's content, an existence check, a recursive size in megabytes,
 * and the free space of the data partition as FileService reports it.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.network.toolbox.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 文件内容的MD5（小写十六进制），文件不存在或读取失败时返回null
     */
    public static String getMD5(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths both return null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks, so large files are hashed without loading them whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0 to 255, and %02x pads it, so each byte
                // gives two characters and the full digest gives 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a missing MD5 algorithm or a read error, gives null rather
            // than a partial hash.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 路径上是否存在文件
     */
    public static boolean fileIsExists(String path) {
        // As in getMD5, a directory at the path counts as not existing.
        return new File(path).isFile();
    }

    /**
     * 目录（含子目录）下所有文件的大小，单位M；目录为null或不存在时为0
     */
    public static double getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            // A single file gives its own size; for example, 1572864 bytes gives 1.5.
            return dir.length() / 1024.0 / 1024.0;
        }
        double size = 0;
        File[] children = dir.listFiles();
        // listFiles returns null for a directory it cannot list, and such a directory adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 数据分区的剩余空间：inMB 为 true 时以 MB 计，否则以字节计
     */
    public static long getDataDiskFreeSize(boolean inMB) {
        long free = FileService.getAvailableInternalMemorySize();
        // Integer division drops the remainder, so less than 1 MB free gives 0.
        return inMB ? free / (1024 * 1024) : free;
    }
}
