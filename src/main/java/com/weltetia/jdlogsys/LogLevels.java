/*
 * Converts between level names and the numbers 0 to 5, VERBOSE through SAFELOG, and turns numbers
 * into one-letter tags for log lines.
 */
package com.weltetia.jdlogsys;

public class LogLevels {

    /**
     * Matches names regardless of case. Unknown names give 4, the ERROR level, and a null name
     * throws NullPointerException. Example: "warn" becomes WARN and maps to 3.
     */
    public static int parseLevel(String log_level) {

        int level = 4;
        String _level = log_level.toUpperCase();
        if ("VERBOSE".equals(_level)) {
            level = 0;
        } else if ("DEBUG".equals(_level)) {
            level = 1;
        } else if ("INFO".equals(_level)) {
            level = 2;
        } else if ("WARN".equals(_level)) {
            level = 3;
        } else if ("ERROR".equals(_level)) {
            level = 4;
        } else if ("SAFELOG".equals(_level)) {
            level = 5;
        }
        return level;
    }

    /**
     * Any number outside 0 to 5 gets the ERROR tag E, so a level of 7 prints as E.
     */
    public static String levelToTag(int logLevel) {
        String levelName = "E";

        if (0 == logLevel) {
            levelName = "V";
        } else if (1 == logLevel) {
            levelName = "D";
        } else if (2 == logLevel) {
            levelName = "I";
        } else if (3 == logLevel) {
            levelName = "W";
        } else if (4 == logLevel) {
            levelName = "E";
        } else if (5 == logLevel) {
            levelName = "S";
        }
        return levelName;
    }

}
