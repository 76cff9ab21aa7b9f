/*
 * Turns the response of a cache-aware HTTP request for the discovery home into data on the owner's
 * floorModel, and tells listeners what to show by posting ArticleIndexEvent type strings on the
 * default EventBus. onEnd saves the "poz" object to shared preferences, sets up an optional web
 * layer, and fills in floors, channel tabs and banner. Tabs and banner are read only when the
 * floor list is non-empty. onCacheUsed re-announces data that is already on the model. onError
 * always ends in a "faxian_no_data" event: after a 500 ms delay on the first error, and at once on
 * later errors.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

final class FaxianDataCallback implements UseCacheHttpGroupUtil.UseCacheListener {
	final FaxianFloorInteractor owner;
	/**
	 * Starts true and is cleared by the first onError, so only that first failure goes through the
	 * delayed NoDataRunnable.
	 */
	boolean firstAttempt;
	FaxianDataCallback(FaxianFloorInteractor owner) { this.owner = owner; firstAttempt = true; }

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy jsonObject = response.getJSONObject();
		// Set before the empty check, so the model records the cache origin even when the response
		// carries no data.
		owner.floorModel.isCache = response.isCache();
		// A null body or an empty string form counts as no data, and nothing on the model is
		// changed.
		if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
			EventBus.getDefault().post(new ArticleIndexEvent("faxian_no_data"));
			return;
		}
		SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
		JSONObjectProxy jSONObjectOrNull = jsonObject.getJSONObjectOrNull("poz");
		if (jSONObjectOrNull != null) {
			// commit() writes synchronously; the key is left unchanged when "poz" is absent.
			sharedPreferences.edit().putString("FAXIAN_POZ", jSONObjectOrNull.toString()).commit();
		}
		JSONObjectProxy jSONObjectOrNull2 = jsonObject.getJSONObjectOrNull("webView");
		if (jSONObjectOrNull2 != null && !TextUtils.isEmpty(jSONObjectOrNull2.optString("mUrl"))) {
			XViewEntity xViewEntity = new XViewEntity();
			xViewEntity.url = jSONObjectOrNull2.optString("mUrl");
			// showTime is in seconds and defaults to 3, so a missing value gives 3 * 1000 = 3000
			// ms.
			xViewEntity.autoRemoveDelayTime = jSONObjectOrNull2.optInt("showTime", 3) * 1000;
			xViewEntity.isIntercepted = true;
			owner.floorModel.setXView(xViewEntity);
			EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_web_Layer"));
		}
		List<FaxianEntryEntity> parseFloorList = FaxianFloorInteractor.parseFloorList(jsonObject);
		if (parseFloorList != null && !parseFloorList.isEmpty()) {
			EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_head"));
			owner.floorModel.setEntryList(parseFloorList);
			// When floors are present but "articleType" is missing, the floors stay set and
			// "faxian_no_data" is posted, so the view can reload its tabs.
			if (response.getJSONObject().getJSONArrayOrNull("articleType") != null) {
				List parseArray = JDJSON.parseArray(response.getJSONObject().getJSONArrayOrNull("articleType").toString(), ChannelTabInfo.class);
				owner.floorModel.setChannelTabs(parseArray);
				EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_article_tab"));
			} else {
				EventBus.getDefault().post(new ArticleIndexEvent("faxian_no_data"));
			}
			if (jsonObject.getJSONObjectOrNull("guidingPosition") != null) {
				owner.floorModel.banner = JDJSON.parseObject(jsonObject.getJSONObjectOrNull("guidingPosition").toString(), ArticleBannerEntity.class);
				// Cuts a slogan longer than 15 characters to its first 15 characters plus "...":
				// 20 characters become 18.
				if (owner.floorModel.banner.slogan.length() > 15) {
					owner.floorModel.banner.slogan = owner.floorModel.banner.slogan.substring(0, 15) + "...";
				}
				EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_banner"));
				return;
			}
			// Clearing the banner when "guidingPosition" is absent keeps an earlier banner from
			// surviving a refresh.
			owner.floorModel.banner = null;
			return;
		}
		EventBus.getDefault().post(new ArticleIndexEvent("faxian_no_data"));
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		// The delayed post runs on the owner's mHandler.
		if (firstAttempt) { firstAttempt = false; owner.mHandler.postDelayed(new NoDataRunnable(this), 500L);}
		else
			EventBus.getDefault().post(new ArticleIndexEvent("faxian_no_data"));
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) { }

	@Override
	public final void onCacheUsed() {
		// The header event is posted every time. The tab event is posted only when both entries
		// and tabs are already on the model, after isCache is reset to false.
		EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_head"));
		if (owner.floorModel.getEntryList() != null && owner.floorModel.getChannelTabs() != null) {
			owner.floorModel.isCache = false;
			EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_article_tab"));
		}
	}
}
