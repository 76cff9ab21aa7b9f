/*
 * Parses module entries from a JSON array into entities, each carrying its ids, status flags and
 * an optional award.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public final class MiaoShaModuleEntity {
	public String moduleId;
	public String moduleStatus;//模块状态：-1 不显示
	public String canUserGet;
	public String canUserNowGet;
	private MiaoShaAwardEntity award;

	public MiaoShaModuleEntity() {
		
	}
	
	private MiaoShaModuleEntity(JSONObjectProxy jsonObject) {
		moduleId = jsonObject.optString("moduleId", "");
		moduleStatus = jsonObject.optString("moduleStatus", "");
		canUserGet = jsonObject.optString("canUserGet", "");
		canUserNowGet = jsonObject.optString("canUserNowGet", "");

		// award stays null when the key is absent, so getAward() can return null.
		if (jsonObject.getJSONObjectOrNull("award") != null) {
			award = new MiaoShaAwardEntity(jsonObject.getJSONObjectOrNull("award"));
		}
	}

	public MiaoShaAwardEntity getAward() {
		return award;
	}

	/**
	 * Returns null for a null array, and an empty list when nothing qualifies. Null entries and
	 * entries whose moduleStatus is "-1" are skipped, and a JSONException ends the loop, returning
	 * what was built so far. Example: statuses "1", "-1", "0" give two entities.
	 */
	public static ArrayList<MiaoShaModuleEntity> toList(JSONArrayPoxy modules) {
		if (modules == null)
			return null;
		ArrayList<MiaoShaModuleEntity> moduleList = new ArrayList<MiaoShaModuleEntity>();
		try {
			for (int i = 0; i < modules.length(); i++) {
				if (modules.getJSONObject(i) != null
						&& !modules.getJSONObject(i)
								.optString("moduleStatus", "").equals("-1")) {
					moduleList.add(new MiaoShaModuleEntity(modules.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
		}
		return moduleList;
	}

}
