/*
 * Turns a home reply into template floors and posts the rebuild to the page. onData skips null
 * entries, and a reply without floorList yields an empty list, which OldHomeRefreshTask ignores
 * apart from ending the pull. onError posts null, which has the same effect.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 旧版首页的楼层回调：回复的 floorList 按模板楼层（HomeFloorModel）解析后在界面线程重建楼层
 */
class OldHomeDataListener implements HomeFrameLoader.DataListener {
	final JDHomeOldFragment fragment;

	OldHomeDataListener(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onData(JSONObjectProxy data, boolean isCache) {
		JSONArrayPoxy floorList = data == null ? null : data.getJSONArrayOrNull("floorList");
		ArrayList floors = new ArrayList();
		for (int i = 0; floorList != null && i < floorList.length(); i++) {
			JSONObjectProxy floor = floorList.getJSONObjectOrNull(i);
			if (floor != null) {
				floors.add(new HomeFloorModel(floor));
			}
		}
		// Posted so that the page's views are changed on the UI thread.
		fragment.post(new OldHomeRefreshTask(fragment, floors, isCache));
	}

	@Override
	public void onError() {
		fragment.post(new OldHomeRefreshTask(fragment, null, false));
	}
}
