/*
 * Wraps either an X5 history list or a platform WebView history list behind one API. Each factory
 * stores exactly one backing list and returns null for null input. Every accessor checks the X5
 * list first and otherwise delegates to the platform list, and history items are wrapped by the
 * matching WebHistoryItem converter.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.IX5WebBackForwardList;

public class WebBackForwardList {
    private IX5WebBackForwardList x5List = null;
    private android.webkit.WebBackForwardList webkitList = null;

    /**
     * Callers must handle a null result, because a null input list yields no wrapper.
     */
    static WebBackForwardList fromWebkitList(android.webkit.WebBackForwardList webBackForwardList) {
        if (webBackForwardList == null) {
            return null;
        }
        WebBackForwardList list = new WebBackForwardList();
        list.webkitList = webBackForwardList;
        return list;
    }

    static WebBackForwardList fromX5List(IX5WebBackForwardList x5BackForwardList) {
        if (x5BackForwardList == null) {
            return null;
        }
        WebBackForwardList backForwardList = new WebBackForwardList();
        backForwardList.x5List = x5BackForwardList;
        return backForwardList;
    }

    /**
     * The X5 list takes priority whenever it is set, and the platform list is used only when it is
     * null.
     */
    public int getCurrentIndex() {
        if (this.x5List != null) {
            return this.x5List.getCurrentIndex();
        }
        return this.webkitList.getCurrentIndex();
    }

    public WebHistoryItem getCurrentItem() {
        if (this.x5List != null) {
            return WebHistoryItem.fromX5Item(this.x5List.getCurrentItem());
        }
        return WebHistoryItem.fromWebkitItem(this.webkitList.getCurrentItem());
    }

    /**
     * The index is forwarded unchanged, so range handling is left to the backing list.
     */
    public WebHistoryItem getItemAtIndex(int index) {
        if (this.x5List != null) {
            return WebHistoryItem.fromX5Item(this.x5List.getItemAtIndex(index));
        }
        return WebHistoryItem.fromWebkitItem(this.webkitList.getItemAtIndex(index));
    }

    public int getSize() {
        if (this.x5List != null) {
            return this.x5List.getSize();
        }
        return this.webkitList.getSize();
    }
}
