/*
 * Reads the operation pictures under a sale tab: the package-private toList copies operateImg,
 * jumpUrl and sourceValue from each object entry, skips other entries and returns an empty list
 * for a null array, so MiaoShaTab gets a list to store every time.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀场次下的运营图：图片、点击地址和埋点。
 */
public class MiaoShaTabPicEntity {
	public String operateImg;
	public String jumpUrl;
	public String sourceValue;

	static List<MiaoShaTabPicEntity> toList(JSONArrayPoxy array) {
		List<MiaoShaTabPicEntity> list = new ArrayList<MiaoShaTabPicEntity>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy json = array.getJSONObjectOrNull(i);
				if (json != null) {
					MiaoShaTabPicEntity pic = new MiaoShaTabPicEntity();
					pic.operateImg = json.optString("operateImg");
					pic.jumpUrl = json.optString("jumpUrl");
					pic.sourceValue = json.optString("sourceValue");
					list.add(pic);
				}
			}
		}
		return list;
	}
}
