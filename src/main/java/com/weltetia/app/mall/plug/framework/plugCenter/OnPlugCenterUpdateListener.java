/*
 * Single callback that reports whether a plug center update succeeded.
 */
package com.weltetia.app.mall.plug.framework.plugCenter;

public interface OnPlugCenterUpdateListener {
  public void onEnd(boolean isSuccess);
}
