package com.weltetia.common.entity.personal;

import java.io.Serializable;

/**
 * One ware of the PLUS member list on the personal page (newUserInfo's plusWareInfoList). A fastjson bean:
 * the fields carry the JSON keys.
 */
public class UserPlusProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	public String skuId;
	public String img;
	public String plusPrice;
	public String promotionPrice;
}
