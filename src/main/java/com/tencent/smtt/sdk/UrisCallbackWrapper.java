/*
 * Passes each Uri array it receives straight to the wrapped platform ValueCallback, so
 * WebChromeClientAdapter can hand platform callbacks to code expecting the SDK callback type.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

final class UrisCallbackWrapper implements ValueCallback<Uri[]>
{
  final android.webkit.ValueCallback callback;
  final WebChromeClientAdapter owner;

  @Override
  public final void onReceiveValue(Uri[] o)
  {
    Uri[] params = (Uri[])o;
    this.callback.onReceiveValue(params);
  }

  UrisCallbackWrapper(WebChromeClientAdapter paramOwner, android.webkit.ValueCallback paramValueCallback)
  {
    this.owner = paramOwner;
    this.callback = paramValueCallback;
  }
}
