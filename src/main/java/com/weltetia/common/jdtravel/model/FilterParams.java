/*
 * A process-wide singleton that carries the flight list filter between opens of the filter screen.
 * The screen writes the two bit values and three names into it, and the values stay until they are
 * set again.
 */
package com.weltetia.common.jdtravel.model;

/**
 * The flight list filter that the filter screen saves: the departure-time and type bits (15 and 7
 * mean any) and the names picked in its two lists.
 */
public final class FilterParams {
    /**
     * Created lazily under the class lock on the first getInstance call and kept for the life of
     * the process.
     */
    private static FilterParams instance;

    /**
     * 15 is binary 1111 (four time bits) and 7 is binary 111 (three type bits).
     */
    private int timeValue = 15;
    private int styleValue = 7;
    private String timeFilter = "";
    private String departTimeFilter = "";
    private String styleFilter = "";

    public static synchronized FilterParams getInstance() {
        if (instance == null) {
            instance = new FilterParams();
        }
        return instance;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    public int getStyleValue() {
        return styleValue;
    }

    public void setStyleValue(int styleValue) {
        this.styleValue = styleValue;
    }

    public void setTimeFilter(String timeFilter) {
        this.timeFilter = timeFilter;
    }

    public void setDepartTimeFilter(String departTimeFilter) {
        this.departTimeFilter = departTimeFilter;
    }

    public void setStyleFilter(String styleFilter) {
        this.styleFilter = styleFilter;
    }

    /**
     * The three filter strings have setters but no getters here, so this is the only place in the
     * class that reads them.
     */
    @Override
    public String toString() {
        return "FilterParams [timeValue=" + timeValue + ", styleValue=" + styleValue + ", timeFilter=" + timeFilter
                + ", departTimeFilter=" + departTimeFilter + ", styleFilter=" + styleFilter + "]";
    }
}
