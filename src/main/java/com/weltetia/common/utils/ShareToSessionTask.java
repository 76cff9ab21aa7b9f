/*
 * Shares ShareUtil's current info and thumbnail through WeixinUtil.doWXShare with true; the
 * timeline task passes false.
 */
package com.weltetia.common.utils;

final class ShareToSessionTask implements Runnable {
    ShareToSessionTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeixinUtil.doWXShare(ShareUtil.mShareInfo, true, ShareUtil.mBitmapThumb);
    }
}
