package com.talterex.utils;

/**
 * Converts Baidu (BD-09) coordinates to the GCJ-02 ones that the other map apps take. Points are
 * {longitude, latitude}, as MapHelper's callers build them.
 */
public class CoodinateCovertor {

  private static final double X_PI = Math.PI * 3000.0 / 180.0;

  public static double[] bd_decrypt(double[] point) {
    double x = point[0] - 0.0065;
    double y = point[1] - 0.006;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
    return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
  }

  public static double[] bd_decrypt(String[] point) {
    return bd_decrypt(new double[]{Double.parseDouble(point[0]), Double.parseDouble(point[1])});
  }
}
