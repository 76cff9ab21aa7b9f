/*
 * Decides whether a failed HttpRequest gets another attempt. It checks the request's retry limit
 * and cancel flag, then two static sets of exception classes.
 */
package com.zaltaro.net;

import java.util.HashSet;
import java.util.Iterator;

final class RetryPolicy
{
  private static final HashSet retryableExceptions = new HashSet();
  private static final HashSet nonRetryableExceptions = new HashSet();

  public static boolean shouldRetry(Exception exception, int retryCount, HttpRequest request)
  {
    // Retry is the default. It is refused when retryCount has reached getMaxRetries (a count of 3
    // with a maximum of 3 stops), when the request is canceled, or when the exception matches a
    // non-retryable class and no retryable one.
    boolean bool = true;
    if ((retryCount >= request.getMaxRetries()) || (request.isCanceled()))
      bool = false;
    else if (!containsInstance(retryableExceptions, exception))
      if (containsInstance(nonRetryableExceptions, exception))
        bool = false;
    return bool;
  }

  private static boolean containsInstance(HashSet classes, Throwable throwable)
  {
    // Matching uses isInstance, so a registered superclass also matches its subclasses.
    Iterator iterator = classes.iterator();
    while (iterator.hasNext()) {
      Class exceptionClass = (Class)iterator.next();
      if (exceptionClass.isInstance(throwable))
      {
        return true;
      }
    }
    return false;
  }

  private static void addRetryable(Class exceptionClass)
  {
    retryableExceptions.add(exceptionClass);
  }

  private static void addNonRetryable(Class exceptionClass)
  {
    nonRetryableExceptions.add(exceptionClass);
  }
}
