/*
 * Rewrites every "/jfs/" segment of an image URL to "/s500x500_jfs/"; blank or null input gives
 * "".
 */
package com.weltetia.common.movie.utils;

public final class ImageUrlUtils {
  /**
   * 将jd图片链接转换成标准大小
   */
  public static String toSizedImageUrl(String origiUrl) {
    if (!StringDateUtils.isEmpty(origiUrl)) {
      return origiUrl.replaceAll("/jfs/", "/s500x500_jfs/");
    } else {
      return "";
    }
  }
}
