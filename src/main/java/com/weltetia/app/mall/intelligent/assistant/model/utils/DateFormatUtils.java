/*
 * formatTime multiplies the seconds by 1000 because Date counts milliseconds; for example "60"
 * gives one minute past the epoch, shown in the device's default time zone.
 */
package com.weltetia.app.mall.intelligent.assistant.model.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天时间：消息的 ts 是秒数。
 */
public class DateFormatUtils {

    /** 秒数按 pattern 格式化；不是数字时返回空串。 */
    public static String formatTime(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
