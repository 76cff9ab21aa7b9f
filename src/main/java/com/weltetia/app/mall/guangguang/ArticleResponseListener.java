package com.weltetia.app.mall.guangguang;

import android.widget.Toast;

import com.weltetia.app.mall.guangguang.model.ArticleInfo;
import com.weltetia.app.mall.guangguang.model.FollowItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The article's answer: its data fills the header, its list the product rows, and the follow
 * state of its account is asked for. An answer without data, or a failed request, toasts and
 * leaves the page empty.
 */
final class ArticleResponseListener implements HttpGroup.OnCommonListener {
	final GuangguangItemDetailActivity activity;

	ArticleResponseListener(GuangguangItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObject json = httpResponse.getJSONObject();
		JSONObject data = json.optJSONObject("data");
		if (data == null) {
			onError(null);
			return;
		}
		final ArticleInfo info = ArticleInfo.parse(data);
		final ArrayList<FollowItem> items = new ArrayList<FollowItem>();
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(FollowItem.parse(list.optJSONObject(i)));
		}
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.article = info;
				GuangguangItemDetailActivity.showArticleHeader(activity, info);
				activity.adapter.setItems(items);
				GuangguangItemDetailActivity.requestFollowStates(activity, info.getAccountId());
			}
		});
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}
}
