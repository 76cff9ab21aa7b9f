/*
 * Builds one home recommendation item from a JSON proxy, filling only the field that matches its
 * "type" string and recording which kind it holds as an integer code.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class HomeRecommendEntity {
	/**
	 * Stays -1 when the type string matches none of the four known values, leaving every payload
	 * field null.
	 */
	private int type = -1;

	private HomeProductEntity product;
	private HomeShopEntity shop;
	private JumpEntity jump;
	private String url;
	private HomeDNAEntity dna;

	public HomeRecommendEntity(JSONObjectProxy proxy) {
		if ("ware".equals(proxy.opt("type"))) {
			product = new HomeProductEntity(proxy);
			type = 0;
		} else if ("shop".equals(proxy.opt("type"))) {
			shop = new HomeShopEntity(proxy);
			type = 1;
		} else if ("channel".equals(proxy.opt("type"))) {
			JSONObjectProxy jumpObj = proxy.getJSONObjectOrNull("jump");
			// Without a jump object, jump stays null, but url and type 2 are still set.
			if(jumpObj != null){
				jump = JDJSON.parseObject(jumpObj.toString(), JumpEntity.class);
			}
			url = proxy.optString("imageurl");
			type = 2;
		} else if ("dna".equals(proxy.opt("type"))) {
			dna = new HomeDNAEntity(proxy);
			type = 3;
		}
	}

	public HomeDNAEntity getDna() {
		return dna;
	}

	public JumpEntity getJump() {
		return jump;
	}

	public HomeProductEntity getProduct() {
		return product;
	}

	public HomeShopEntity getShop() {
		return shop;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * @return -1-unknown,0-product,1-shop,2-channel,3-dna
	 */
	public int getType() {
		return type;
	}


}
