package com.weltetia.app.mall.videolive.help;

import com.weltetia.app.mall.videolive.util.LiveUtils;

/**
 * A live's reminder key from its id.
 */
public class TimeParser {

    /** The id as a number, -1 where it is none. */
    public static long parseTime(String id) {
        return LiveUtils.parseIdOrDefault(id);
    }
}
