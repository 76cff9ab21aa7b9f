/*
 * Forwards one Uri result to a wrapped platform ValueCallback, bridging the SDK callback type to
 * the platform one.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

final class ChromeUriCallback implements ValueCallback
{
  final android.webkit.ValueCallback callback;
  final SystemWebChromeClient chromeClient;

  ChromeUriCallback(SystemWebChromeClient chromeClient, android.webkit.ValueCallback callback)
  {
    this.chromeClient = chromeClient;
    this.callback = callback;
  }

  @Override
  public final void onReceiveValue(Object o)
  {
    // A non-null value of any other type throws ClassCastException here.
    Uri param = (Uri)o;
    this.callback.onReceiveValue(param);
  }
}
