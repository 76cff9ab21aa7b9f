/*
 * Formats a message with String.format and logs it at debug level under the FlightCalendar tag.
 */
package com.weltetia.common.model.calendar;

import com.weltetia.corelib.utils.Log;

final class CalendarLog {
    public static void log(String format, Object... args) {
        Log.d("FlightCalendar", String.format(format, args));
    }
}
