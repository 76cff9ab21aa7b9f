/*
 * Holds a start and an end time in public static fields that any code may read or overwrite.
 */
package com.weltetia.common.utils;

public final class TimeRecord {
    public static long endTime;
    public static long startTime;
}
