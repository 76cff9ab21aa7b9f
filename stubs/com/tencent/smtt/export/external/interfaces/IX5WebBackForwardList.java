/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * An X5 core's history list.
 */
public interface IX5WebBackForwardList {

    IX5WebHistoryItem getCurrentItem();

    int getCurrentIndex();

    IX5WebHistoryItem getItemAtIndex(int index);

    int getSize();
}
