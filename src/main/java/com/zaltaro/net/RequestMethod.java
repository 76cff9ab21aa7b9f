/*
 * Integer constants for the HTTP method: GET is 0 and POST is 1.
 */
package com.zaltaro.net;

public abstract interface RequestMethod
{
  public static final int GET = 0;
  public static final int POST = 1;
}
