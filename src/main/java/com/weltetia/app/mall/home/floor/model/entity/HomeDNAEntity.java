/*
 * Parses one recommended shopping-DNA group from a JSONObjectProxy in the constructor, reading two
 * strings, an optional jump and a product list built by HomeShopEntity.wareList; the fields are
 * set once and only read afterwards.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * 首页推荐的购物基因（DNA）组合：基因名、描述、几件商品与它的跳转。
 */
public class HomeDNAEntity {
	private String dnaName;
	private String description;
	private JumpEntity jump;
	private List<HomeProductEntity> wareList;

	public HomeDNAEntity(JSONObjectProxy jsonObject) {
		dnaName = jsonObject.optString("dnaName");
		description = jsonObject.optString("description");
		// A missing jump object leaves jump null, so getJump callers must check it.
		JSONObjectProxy jumpObj = jsonObject.getJSONObjectOrNull("jump");
		if (jumpObj != null) {
			jump = JDJSON.parseObject(jumpObj.toString(), JumpEntity.class);
		}
		// Null when the array is absent or empty, and each product carries only an id and an
		// image.
		wareList = HomeShopEntity.wareList(jsonObject);
	}

	public String getDnaName() {
		return dnaName;
	}

	public String getDescription() {
		return description;
	}

	public JumpEntity getJump() {
		return jump;
	}

	public List<HomeProductEntity> getWareList() {
		return wareList;
	}
}
