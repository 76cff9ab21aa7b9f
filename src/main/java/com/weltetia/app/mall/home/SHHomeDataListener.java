/*
 * Turns a home-frame load result into a refresh posted on the fragment. onData parses floorList
 * into floor models, and onError posts with null floors. Because both paths post a refresh, the
 * pull-to-refresh is ended either way.
 */
package com.weltetia.app.mall.home;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 上海版首页的楼层回调：回复的 floorList 按新楼层（HomeFloorNewModel）解析后在界面线程重建楼层
 */
class SHHomeDataListener implements HomeFrameLoader.DataListener {
	final JDHomeSHFragment fragment;

	SHHomeDataListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onData(JSONObjectProxy data, boolean isCache) {
		JSONArrayPoxy floorList = data == null ? null : data.getJSONArrayOrNull("floorList");
		// The array is serialised back to text and reparsed with JDJSON before
		// HomeFloorNewModel.toList; a missing floorList or null data gives null floors.
		ArrayList<HomeFloorNewModel> floors = floorList == null ? null : HomeFloorNewModel.toList(JDJSON.parseArray(floorList.toString()));
		fragment.post(new SHHomeRefreshTask(fragment, floors));
	}

	@Override
	public void onError() {
		fragment.post(new SHHomeRefreshTask(fragment, null));
	}
}
