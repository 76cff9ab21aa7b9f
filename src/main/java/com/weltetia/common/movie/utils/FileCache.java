/*
 * Keeps small UTF-8 text caches as files named after a key, with an .xml suffix, in a fixed
 * relative directory that is created on demand. readCache and writeCache both resolve the path
 * through buildFilePath. Reads can expire a file by its modification age. Any failure in either
 * method is swallowed: reads then give an empty string and writes just return.
 */
package com.weltetia.common.movie.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

/**
 * 文件缓存操作
 */
public final class FileCache {
  /**
   * Returns directory + "/" + filename + ".xml", creating the directory first if it is absent; the
   * name is used as given, so null becomes "null.xml".
   */
  private static String buildFilePath(String filename) {
    String filePath = "";
    if (!StringDateUtils.isEmpty("com.jd.plug.movie")) {
      filePath = "com.jd.plug.movie";
      File cacheDir = new File(filePath);
      if (!cacheDir.exists()) {
        cacheDir.mkdirs();
      }
      filePath = filePath + "/" + filename + ".xml";
    }
    return filePath;
  }

  /**
   * 读取缓存信息，如果缓存过期则删除缓存，返回空字符串
   * @param filename 文件名
   * @param cacheDays 缓存过期天数 如果为0则永久缓存
   * @return
   */
  public static String readCache(String filename, int cacheDays) {
    FileInputStream in = null;
      try {
        String filePath = buildFilePath(filename);
        if (StringDateUtils.isEmpty(filePath)) {
          return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
          return "";
        }
        if (cacheDays > 0) {
          long fileTime = file.lastModified();
          // Age counts whole elapsed days, truncated: a file written 47 hours ago is 1 day old, so
          // cacheDays 2 keeps it and cacheDays 1 deletes it and returns "".
          int days = (int) ((System.currentTimeMillis() - fileTime) / 86400000);
          if (days >= cacheDays) {
        	file.delete();
            return "";
          }
        }
        in = new FileInputStream(file);
        int length = in.available();
        byte[] buff = new byte[length];
        in.read(buff);
        String result = EncodingUtils.getString(buff, "UTF-8");
        in.close();
        return result;
      } catch (Exception e) {
        if (in != null) {
          try {
            in.close();
          } catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      }
    return "";
  }

  public static void writeCache(String filename, String content) {
    FileOutputStream out = null;
      try {
        String filePath = buildFilePath(filename);
        if (StringDateUtils.isEmpty(filePath)) {
          return;
        }
        File file = new File(filePath);
        // FileOutputStream truncates any existing file, so each write replaces the whole cache
        // entry.
        out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
      } catch (Exception e) {
        if (out != null) {
          try {
            out.close();
          } catch (IOException e2) {
            e2.printStackTrace();
          }
        }
      }
  }
}
