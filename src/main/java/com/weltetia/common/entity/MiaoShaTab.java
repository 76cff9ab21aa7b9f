/*
 * Builds the session tabs from a groups array: toList reads each object into a tab and fills its
 * head floors and operation pictures through the package-private toList methods of
 * MiaoShaListBannerEntity and MiaoShaTabPicEntity, which return empty lists rather than null.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀场次标签：场次 id、开始时间、距开始 / 结束的剩余时间（秒，大于 0 为未开始），
 * 以及该场的头部楼层和运营图。
 */
public class MiaoShaTab {
	public int gid;
	public String displayTime;
	public long timeRemain;
	public String sourceValue;
	public List<MiaoShaListBannerEntity> miaoShaHeadFloorEntityList = new ArrayList<MiaoShaListBannerEntity>();
	public List<MiaoShaTabPicEntity> miaoShaTabPicEntityList = new ArrayList<MiaoShaTabPicEntity>();
	private String groupTime;

	/**
	 * 数组为 null 时返回 null；最多取 maxCount 个场次（maxCount 小于等于 0 时全取）。
	 */
	public static List<MiaoShaTab> toList(JSONArrayPoxy groups, int maxCount) {
		if (groups == null) {
			return null;
		}
		List<MiaoShaTab> list = new ArrayList<MiaoShaTab>();
		// The cap counts added tabs, not indices, so skipped entries do not use it up: with
		// maxCount 2 and entries [object, non-object, object, object], the tabs come from the
		// first and third.
		for (int i = 0; i < groups.length() && (maxCount <= 0 || list.size() < maxCount); i++) {
			JSONObjectProxy json = groups.getJSONObjectOrNull(i);
			if (json == null) {
				continue;
			}
			MiaoShaTab tab = new MiaoShaTab();
			tab.gid = json.optInt("gid");
			tab.groupTime = json.optString("groupTime");
			tab.displayTime = json.optString("displayTime");
			// 接口给秒
			tab.timeRemain = json.optLong("timeRemain");
			tab.sourceValue = json.optString("sourceValue");
			tab.miaoShaHeadFloorEntityList = MiaoShaListBannerEntity.toList(json.getJSONArrayOrNull("headFloors"));
			tab.miaoShaTabPicEntityList = MiaoShaTabPicEntity.toList(json.getJSONArrayOrNull("operatePics"));
			list.add(tab);
		}
		return list;
	}

	public String getGroupTime() {
		return groupTime;
	}
}
