/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

/**
 * One page of an X5 core's history.
 */
public interface IX5WebHistoryItem {

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();
}
