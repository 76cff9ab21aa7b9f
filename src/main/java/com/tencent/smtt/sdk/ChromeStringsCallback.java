/*
 * Bridges the SDK's string-array callback to a platform ValueCallback: each array received is
 * passed on unchanged to the wrapped platform callback.
 */
package com.tencent.smtt.sdk;

final class ChromeStringsCallback implements ValueCallback<String[]>
{
  final android.webkit.ValueCallback callback;
  final SystemWebChromeClient chromeClient;

  @Override
  public final void onReceiveValue(String[] o)
  {
    String[] params = o;
    this.callback.onReceiveValue(params);
  }

  ChromeStringsCallback(SystemWebChromeClient chromeClient, android.webkit.ValueCallback callback)
  {
    this.chromeClient = chromeClient;
    this.callback = callback;
  }
}
