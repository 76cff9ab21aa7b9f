/*
 * Shares ShareUtil's current info and thumbnail through WeixinUtil.doWXShare with false; the
 * session task passes true.
 */
package com.weltetia.common.utils;

final class ShareToTimelineTask implements Runnable {
    ShareToTimelineTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeixinUtil.doWXShare(ShareUtil.mShareInfo, false, ShareUtil.mBitmapThumb);
    }
}
