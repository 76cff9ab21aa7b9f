/*
 * Runnable that styles the activity title from the detail JSON and, when sharing is enabled,
 * builds the share info and adds the share menu item.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ShareInfoTask implements Runnable {
	final MiaoShaDataListener listener;
	final JSONObjectProxy detailJson;

	ShareInfoTask(MiaoShaDataListener listener, JSONObjectProxy detailJson) {
		this.listener = listener;
		this.detailJson = detailJson;
	}

	public final void run() {
		listener.activity.applyTitleStyle(detailJson);
		// Only the exact string "1" enables sharing. Missing share fields default to empty
		// strings.
		if (("1").equals(detailJson.optString("isShare"))) {
			String shareImg = detailJson.optString("shareAvatar", "");
			String shareText = detailJson.optString("shareContent", "");
			String shareTitle = detailJson.optString("shareTitle", "");
			String shareUrl = detailJson.optString("shareUrl", "");
			final ShareInfo info = new ShareInfo(shareUrl, shareTitle, shareText, shareImg, "");
			listener.activity.addShareItem(info, "HandSeckill_Share", "HandSeckill_Main");
		}
	}
}
