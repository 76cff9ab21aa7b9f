package com.tencent.smtt.sdk;

import android.net.Uri;

final class ChromeUriCallback implements ValueCallback
{
  final android.webkit.ValueCallback callback;
  final SystemWebChromeClient chromeClient;

  ChromeUriCallback(SystemWebChromeClient paramSystemWebChromeClient, android.webkit.ValueCallback paramValueCallback)
  {
    this.chromeClient = paramSystemWebChromeClient;
    this.callback = paramValueCallback;
  }

  @Override
  public final void onReceiveValue(Object o)
  {
    // Forwards a single Uri to the system callback. Any other type throws ClassCastException.
    Uri param = (Uri)o;
    this.callback.onReceiveValue(param);
  }
}
