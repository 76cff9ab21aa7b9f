package com.weltetia.app.mall.videolive.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 直播时间相关的工具类
 *
 */
public class LiveTimeUtils {
	/**
	 * 预约开始时间转换
	 * @param longTime
	 * @return
	 */
	public static String formatLiveTime(final long longTime) {
		String formatTime = "";
		// Accepts only values whose decimal text is exactly 13 characters long. For example, a
		// 10-digit seconds value returns "".
		if (String.valueOf(longTime + "").length() != 13) {
			return formatTime;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
			formatTime = sdf.format(new Date(longTime)) + " 开播";
		} catch (Exception ex){

		}
		return formatTime;
	}

	/**
	 * 已开播时长: timeToLaunch is the milliseconds since the live began, shown as minutes under an
	 * hour and as hours after that; text that is no number gives "".
	 */
	public static String formatLaunchTime(String timeToLaunch) {
		try {
			long minutes = Long.parseLong(timeToLaunch) / 60000L;
			return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时";
		} catch (NumberFormatException e) {
			return "";
		}
	}

   public static String toSafeString(Object obj){
        // The literal string "null" is also turned into "".
        return (obj != null && !"null".equals(obj)) ? obj.toString() : "";
    }
}
