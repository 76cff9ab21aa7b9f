package com.weltetia.app.mall.guangguang;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * One page of the follow-state query: each of its ids is followed when the answer's "followed"
 * list holds it. A failed request leaves the states as they were.
 */
final class FollowStateListener implements HttpGroup.OnCommonListener {
	final GuangguangItemDetailActivity activity;
	final String ids;
	final String[] pageIds;

	FollowStateListener(GuangguangItemDetailActivity activity, String ids, String[] pageIds) {
		this.activity = activity;
		this.ids = ids;
		this.pageIds = pageIds;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONArray followed = httpResponse.getJSONObject().optJSONArray("followed");
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (String id : pageIds) {
			boolean isFollowed = false;
			for (int i = 0; followed != null && i < followed.length(); i++) {
				isFollowed |= id.equals(followed.optString(i));
			}
			map.put(id, isFollowed);
		}
		GuangguangItemDetailActivity.postFollowStates(activity, map);
	}

	@Override
	public void onError(HttpError httpError) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}
}
