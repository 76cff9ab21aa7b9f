/*
 * Plain holder for a start time and an end time, kept in two public long fields.
 */
package com.weltetia.app.mall.miaosha;

final class TimeRange {
    public long startTime;
    public long endTime;
}
