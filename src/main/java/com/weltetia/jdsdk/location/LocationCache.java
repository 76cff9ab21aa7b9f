/*
 * Static shared coordinates of the latest successful fix, zero before any arrives.
 */
package com.weltetia.jdsdk.location;

public final class LocationCache {
    public static double longitude = 0;
    public static double latitude = 0;
}
