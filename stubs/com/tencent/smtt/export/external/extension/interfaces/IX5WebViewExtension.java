/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Extra calls that only an X5 core offers. The system web view has none, so
 * {@code WebView.getX5WebViewExtension()} gives null and callers skip these calls.
 */
public interface IX5WebViewExtension {

    void setVerticalTrackDrawable(Drawable drawable);

    Object invokeMiscMethod(String method, Bundle data);
}
