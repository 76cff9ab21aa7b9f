/*
 * Forwards each Uri array it receives, unchanged, to the wrapped platform ValueCallback, bridging
 * the SDK callback type to the platform one.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

final class ChromeUrisCallback implements ValueCallback<Uri[]>
{
  final android.webkit.ValueCallback callback;
  final SystemWebChromeClient chromeClient;

  ChromeUrisCallback(SystemWebChromeClient chromeClient, android.webkit.ValueCallback callback)
  {
    this.chromeClient = chromeClient;
    this.callback = callback;
  }

  @Override
  public final void onReceiveValue(Uri[] o)
  {
    Uri[] params = o;
    this.callback.onReceiveValue(params);
  }
}
