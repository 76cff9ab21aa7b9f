/*
 * Shifts a latitude/longitude pair by fixed offsets and applies a small sine/cosine correction in
 * polar form.
 */
package com.weltetia.common.utils;

//坐标系转换：火星坐标 GCJ-02 转换到 BD-09 百度坐标系
public class CoordinateConverter {


    public static double[] transform(double gg_lat, double gg_lon) {
        double bd_lat;
        double bd_lon;
        double x = gg_lon - 0.0065, y = gg_lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI*3000.0/180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI*3000.0/180.0));
        bd_lon = z * Math.sin(theta);
        bd_lat = z * Math.cos(theta);
        // The result is ordered longitude then latitude, the reverse of the parameters. For
        // example, input (0.006, 0.0065) gives x = y = 0 and returns {0, 0}.
        return new double[]{bd_lon, bd_lat};
    }

}
