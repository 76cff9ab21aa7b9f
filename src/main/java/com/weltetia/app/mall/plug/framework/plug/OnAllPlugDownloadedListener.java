/*
 * Single-method callback, onAllDownloaded, with no arguments and no return value.
 */
package com.weltetia.app.mall.plug.framework.plug;

public interface OnAllPlugDownloadedListener {
    public void onAllDownloaded();
}
