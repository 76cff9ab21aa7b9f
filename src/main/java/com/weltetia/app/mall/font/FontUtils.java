/*
 * Static helpers for the font download directory: resolve and cache its path, create it, list and
 * delete its contents, extract a downloaded ttf from its zip, and check for a mobile data
 * connection. The cached path fontDir is shared by all methods; getFontDir fills it on first
 * success and listFontFiles fills it lazily. Debug output prints only when both Log.D and
 * logEnabled are on.
 */
package com.weltetia.app.mall.font;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.utils.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FontUtils {
    /**
     * Stays empty, and is retried on the next call, while neither external storage nor more than 4
     * MB of internal space is available.
     */
    private static String fontDir = "";

    private static boolean logEnabled = false;

    /**
     * 获取字体下载目录
     *
     * @return 字体目录的绝对路径
     */
    public static String getFontDir() {
        if (!TextUtils.isEmpty(fontDir)) {
            return fontDir;
        }
        File fileDir = null;

        // The external app files dir is preferred; internal files/fonts is used only with more
        // than 4 * 1024 * 1024 = 4194304 bytes free.
        if (FileService.externalMemoryAvailable()) {
            fileDir = new File(JdSdk.getInstance().getApplication().getExternalFilesDir(null), "/jingdong/file" + File.separator + "fonts");
        } else if (FileService.getAvailableInternalMemorySize() > 4 * 1024 * 1024) {
            // /data/data/包名/files/fonts/
            fileDir = new File(JdSdk.getInstance().getApplication().getFilesDir(), "fonts");
        }

        if (fileDir != null) {
            fontDir = fileDir.getAbsolutePath();
        }
        logDebug("Attention!!  fileDir: " + fontDir);
        return fontDir;
    }

    /**
     * 创建字体下载目录（getFontDir 只给出路径）
     */
    public static void prepareFontDir() {
        String dir = getFontDir();
        if (!TextUtils.isEmpty(dir)) {
            new File(dir).mkdirs();
        }
    }

    /**
     * 删除无用的字体文件，如下载了一半的zip压缩包
     */
    public static void deleteUnusedFiles() {
        // Every non-ttf entry is deleted, including leftover zips and any subdirectories, which
        // deleteFile removes recursively.
        String[] fonts = listFontFiles();
        if (fonts != null && fonts.length > 0) {
            for (String font : fonts) {
                if (!font.endsWith(".ttf")) {
                    deleteFile(getFontDir() + File.separator + font);
                    logDebug("delete unuse file: " + fontDir + File.separator + font);
                }
            }
        }
    }

    /**
     * 列出全部字体文件
     *
     * @return 字体文件名
     */
    public static String[] listFontFiles() {

        if (TextUtils.isEmpty(fontDir)) {
            fontDir = getFontDir();
        }

        File fontDirFile = new File(fontDir);

        if (!fontDirFile.exists()) {
            logDebug("font dir is null");
        } else {
            if (fontDirFile.isDirectory()) {
                // Returns null, not an empty array, when the directory is missing or is a file, so
                // callers must check for null.
                return fontDirFile.list();
            } else {
                logDebug("font dir is not dir!");
            }
        }
        return null;
    }

    /**
     * 删除指定文件
     *
     * @param filePath 需要删除的文件路径
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                logDebug("delete file :" + file.getAbsolutePath() + " success!");
            } else {
                logDebug("delete file :" + file.getAbsolutePath() + " failed!");
            }
        } else if (file.exists() && file.isDirectory()) {

            // Children are deleted depth first before the directory itself, since File.delete
            // removes only empty directories.
            File[] files = file.listFiles();

            if (files == null || files.length == 0) {
                file.delete();
            } else {
                for (File f : files) {
                    deleteFile(f.getAbsolutePath());
                }
                file.delete();
                logDebug("delete file dir");
            }
        } else {
            logDebug("file:" + file.getAbsolutePath() + " not exist!");
        }
    }

    /**
     * 将zipFile中的第一个ttf字体解压到folderPath目录下，保存为fontId.ttf，解压后删除zipFile.
     *
     * @return 成功解压出ttf文件时返回true
     */
    public static boolean unzipFont(String zipFile, String folderPath, String fontId, int fontSize) {
        boolean isUnZip = false;
        ZipInputStream inZip = null;
        try {
            logDebug("unzip:  zipfile: " + zipFile);
            File file = new File(zipFile);
            if (file.exists()) {
                logDebug("file exist");
            } else {
                logDebug("file not exist");
            }
            // A missing zip makes FileInputStream throw; the exception is caught, false is
            // returned and the later delete only logs.
            inZip = new ZipInputStream(new FileInputStream(file));
            ZipEntry zipEntry;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                logDebug("unzip file name: " + szName);

                // Directory entries are created under folderPath with the trailing separator
                // stripped, e.g. an entry x/ becomes folderPath/x.
                if (zipEntry.isDirectory()) {

                    // 去掉目录名末尾的分隔符
                    szName = szName.substring(0, szName.length() - 1);
                    logDebug("directory name: " + folderPath + File.separator + szName);
                    File folder = new File(folderPath + File.separator + szName);
                    folder.mkdirs();
                } else {
                    // 如果文件名不是需要解压的文件名，跳过
                    if (!szName.endsWith(".ttf")) {
                        continue;
                    }
                    //将文件名替换为 fontId.ttf
                    szName = fontId + ".ttf";
                    logDebug("changed!  unzip file name: " + folderPath + File.separator + szName);
                    // Whatever the ttf is called inside the archive, it is written as fontId.ttf,
                    // e.g. font 12 becomes 12.ttf, overwriting any earlier copy; the break means
                    // only the first ttf entry is extracted.
                    File file2 = new File(folderPath + File.separator + szName);
                    file2.createNewFile();
                    FileOutputStream out = new FileOutputStream(file2);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, so only this entry's
                        // bytes are copied, 1024 at a time.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                    isUnZip = true;
                    break;
                }
            }
            inZip.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The zip is deleted whether or not extraction succeeded, so a failed install must be
        // downloaded again.
        deleteFile(zipFile);
        return isUnZip;
    }

    /**
     * 判断联网使用的是否是wifi网络
     *
     * @return 是wifi返回false
     */

    public static boolean isMobileNetwork() {
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) JdSdk.getInstance()
                    .getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
        }
        // True only when a ConnectivityManager is obtained and NetUtils.getSummaryType reports
        // type 2; failing to get the service counts as not mobile, so the handler starts the
        // download without asking.
        return cm != null && 2 == NetUtils.getSummaryType(cm);
    }

    private static void logDebug(String msg) {
        if (Log.D && logEnabled) {
            Log.s("FontUtils", msg);
        }
    }

}
