package com.weltetia.common.sample.jshop.util;

/**
 * Reports a yes-or-no outcome through onResult, or a failure with no detail through onError.
 */
public interface ResultCallback
{
  void onResult(boolean result);
  
  void onError();
}
