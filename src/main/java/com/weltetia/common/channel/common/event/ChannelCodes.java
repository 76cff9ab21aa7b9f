/*
 * Static checks over string type codes and integer states; null input counts as unknown.
 */
package com.weltetia.common.channel.common.event;

public class ChannelCodes {


    public static boolean isKnownType(String t) {
        return "001".equals(t) || "002".equals(t)
                || "003".equals(t) || "004".equals(t);
    }

    public static boolean isValidState(int state) {
        return state == 1
                || state == 0
                || state == 2;
    }

    /**
     * "001" is a known type yet falls to the else branch, so it maps to 0 just like an unknown or
     * null code.
     */
    public static int toMessageType(String t) {
        if ("002".equals(t))
            return 768;
        else if ("003".equals(t))
            return 769;
        else if ("004".equals(t))
            return 770;
        else
            return 0;
    }

}
