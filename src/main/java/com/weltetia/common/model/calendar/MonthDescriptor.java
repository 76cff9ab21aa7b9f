/*
 * Describes one month by month number, year, a Date and a display label. Only the label can change
 * after construction, through package-private setLabel. toString shows label, month and year but
 * not the date.
 */
package com.weltetia.common.model.calendar;

import java.util.Date;

final class MonthDescriptor {
    private final int month;
    private final int year;
    private final Date date;
    private String label;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public final int getMonth() {
        return month;
    }

    public final int getYear() {
        return year;
    }

    public final Date getDate() {
        return date;
    }

    public final String getLabel() {
        return label;
    }

    final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return "MonthDescriptor{" +
                "label='" + label + '\'' +
                ", month=" + month +
                ", year=" + year +
                '}';
    }


}
