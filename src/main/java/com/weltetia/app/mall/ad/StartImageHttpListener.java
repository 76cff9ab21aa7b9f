/*
 * Handles the HTTP response for the start-image setup. It hashes the response body, and only when
 * the hash differs from the one stored in preferences does it copy the countdown and the first
 * image's fields onto the shared StartImageManager and start a load for each image. Those owner
 * fields, including md5 and imageCount, are read later by StartImageLoadListener once all images
 * are saved. An absent or empty image list clears the stored preferences instead.
 */
package com.weltetia.app.mall.ad;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;

final class StartImageHttpListener implements HttpGroup.OnCommonListener {

	final StartImageManager owner;
	final ExceptionReporter reporter;

	StartImageHttpListener(StartImageManager owner, ExceptionReporter reporter) {
		this.owner = owner;
		this.reporter = reporter;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// The hash is set on the owner before the comparison, so it is the value later saved with
		// the images.
		owner.md5 = Md5Encrypt.md5(response.getString());
		String md5 = CommonUtil.getStringFromPreference(
				"start_image_md5", "");
		// A matching hash skips all parsing and loading.
		if (!md5.equals(owner.md5)) {

			JSONObjectProxy startInfo = response.getJSONObject();
			owner.countdown = startInfo.optInt("countdown", 0);
			JSONArrayPoxy imageList = startInfo.getJSONArrayOrNull("images");

			// imageCount is assigned inside the condition, and the load listener later uses it to
			// tell how many saved files complete the set.
			if (imageList != null && (owner.imageCount = imageList.length()) > 0) {
				for (int i = 0; i < owner.imageCount; i++) {
					JSONObjectProxy imageInfo = imageList
							.getJSONObjectOrNull(i);
					// Only the first image supplies jump, times, skip flag and type. Later images
					// only append their sourceValue, so values "a" and "b" give srcValues "a,b".
					if (i == 0) {
						owner.jumpValue = imageInfo.optString("jump",
								"");
						owner.imagePath = imageInfo.optString("onlineTime",
								"");
						owner.mEndTime = imageInfo.optString(
								"referralsTime", "");
						owner.srcValues = imageInfo.optString("sourceValue",
								"");
						owner.showTime = imageInfo.optInt("time", 0);
						owner.skipTime = imageInfo.optInt("ynSkip", 0);
						owner.mType = imageInfo.optInt("type", 0);
					} else {
						owner.srcValues += ","
								+ imageInfo.optString("sourceValue", "");
					}

					String imageUrl = imageInfo.optString("url", "");
					// Each load gets its index, so the saved files keep the list order.
					owner.loadStartImage(imageUrl, i);
				}

			} else {
				// A missing or empty list is cleared from preferences and reported as a business
				// error.
				owner.clearPrefs();
				reporter.reportHttpBusinessException(response);
			}
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		if (Log.D)
			Log.d("ADObserver", "downloadStartImageByHttp onError!");
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams settingParams) {
	}
}
