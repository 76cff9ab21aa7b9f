/*
 * Parses the head floors of a sale session: toList reads each floor's pattern, background and
 * border, then for every module object reads its id, its image and an optional JumpEntity, filling
 * the jump fields directly instead of through a constructor. Floors and modules that are not
 * objects are skipped.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀场次头部楼层：版式 pattern、背景图、边框色和图片模块。
 */
public class MiaoShaListBannerEntity {
	public String pattern;
	public String bgImg;
	public String borderColor;
	/**
	 * Starts empty, so a floor without moduleList still has a list to add to and to read.
	 */
	public List<MiaoShaListBannerImgEntity> moduleList = new ArrayList<MiaoShaListBannerImgEntity>();

	static List<MiaoShaListBannerEntity> toList(JSONArrayPoxy array) {
		List<MiaoShaListBannerEntity> list = new ArrayList<MiaoShaListBannerEntity>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json == null) {
				continue;
			}
			MiaoShaListBannerEntity floor = new MiaoShaListBannerEntity();
			floor.pattern = json.optString("pattern");
			floor.bgImg = json.optString("bgImg");
			floor.borderColor = json.optString("borderColor");
			JSONArrayPoxy modules = json.getJSONArrayOrNull("moduleList");
			if (modules != null) {
				for (int j = 0; j < modules.length(); j++) {
					JSONObjectProxy module = modules.getJSONObjectOrNull(j);
					if (module != null) {
						MiaoShaListBannerImgEntity img = new MiaoShaListBannerImgEntity();
						img.id = module.optString("id");
						img.img = module.optString("img");
						JSONObjectProxy jump = module.getJSONObjectOrNull("jump");
						if (jump != null) {
							img.jump = new JumpEntity();
							img.jump.des = jump.optString("des");
							img.jump.srv = jump.optString("srv");
							JSONObjectProxy params = jump.getJSONObjectOrNull("params");
							// params may arrive as a nested object or as text; both end up as a
							// JSON string in JumpEntity.params.
							img.jump.params = params != null ? params.toString() : jump.optString("params");
						}
						floor.moduleList.add(img);
					}
				}
			}
			list.add(floor);
		}
		return list;
	}
}
