/*
 * Handles a tap in the share-channel grid. It saves the chosen channel in ShareUtil's static state
 * and closes the dialog. It may post the click callback, then logs a click event and starts either
 * the image share or the normal share. Once isValid passes, ShareUtil's activity, dialog, handler
 * and share info are dereferenced directly.
 */
package com.weltetia.common.utils;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;
import java.util.Map;

final class ShareChannelClickListener implements AdapterView.OnItemClickListener {
    /**
     * Each item is a map whose "channel" entry names the channel.
     */
    final List channelList;
    final boolean isQrCode;

    ShareChannelClickListener(List channelList, boolean qrCode) {
        this.channelList = channelList;
        this.isQrCode = qrCode;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (ShareUtil.isValid()) {
            ShareUtil.mSelectedChannel = ((Map) this.channelList.get(position)).get("channel").toString();
            ShareUtil.mDialog.dismiss();
            // The callback is skipped when no listener is set or the channel is "Moreshare" or
            // "QRCode".
            if (!(ShareUtil.mClickCallbackListener == null || ShareUtil.mSelectedChannel.equals("Moreshare") || ShareUtil.mSelectedChannel.equals("QRCode"))) {
                ShareUtil.mHandler.post(new ShareCallbackRunnable(this));
            }
            // The event name gets the prefix "ShareQRCode_" or "Share_" followed by the channel.
            JDMtaUtils.onClick(ShareUtil.mActivity, new StringBuilder().append(this.isQrCode ? "ShareQRCode_" : "Share_").append(ShareUtil.mSelectedChannel).toString(), ShareUtil.mActivity.getClass().getName(), ShareUtil.mShareInfo.getUrl(), ShareUtil.mShareInfo.getEventName());
            if (this.isQrCode) {
                ShareUtil.doShareImage();
            } else {
                ShareUtil.doShare();
            }
        }
    }
}
