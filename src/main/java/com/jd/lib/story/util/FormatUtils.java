package com.jd.lib.story.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the story library's dates: the full date and minute, as the message list shows it.
 */
public class FormatUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
    }
}
