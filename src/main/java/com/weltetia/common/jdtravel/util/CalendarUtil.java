package com.weltetia.common.jdtravel.util;

import java.util.Calendar;

/**
 * Day comparisons of the travel pages; only year, month and day count.
 */
public final class CalendarUtil {

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1 != null && c2 != null && DateUtils2.compareDate(c1, c2) == 0;
    }

    /**
     * A child flies at two years or more and under twelve on the day of the flight.
     */
    public static boolean isChild(Calendar birthDate, Calendar flightDate) {
        Calendar twelfthBirthday = (Calendar) birthDate.clone();
        twelfthBirthday.add(Calendar.YEAR, 12);
        Calendar secondBirthday = (Calendar) birthDate.clone();
        secondBirthday.add(Calendar.YEAR, 2);
        return DateUtils2.compareDate(secondBirthday, flightDate) <= 0
                && DateUtils2.compareDate(twelfthBirthday, flightDate) > 0;
    }

    /**
     * True when c1 falls on a later day than c2.
     */
    public static boolean isAfter(Calendar c1, Calendar c2) {
        return DateUtils2.compareDate(c1, c2) > 0;
    }
}
