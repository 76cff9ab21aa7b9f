/*
 * Shifts a latitude/longitude pair by fixed offsets, converts it to polar form, nudges radius and
 * angle with small sine and cosine terms, and converts back.
 */
package com.weltetia.common.utils;

public final class CoordinateOffsetUtil {
    public static double[] applyOffset(double wgLat, double wgLon) {
        double[] res = new double[2];
        double x_pi = 52.35987755982988d;
        double x = wgLon - 0.0065d;
        double y = wgLat - 0.006d;
        double z = Math.sqrt((x * x) + (y * y)) - (2.0E-5d * Math.sin(x_pi * y));
        double theta = Math.atan2(y, x) - (Math.cos(x * x_pi) * 3.0E-6d);
        // Index 0 comes from the sine side, which started from wgLat, and index 1 from the cosine
        // side, which started from wgLon.
        res[0] = z * Math.sin(theta);
        res[1] = z * Math.cos(theta);
        return res;
    }
}
