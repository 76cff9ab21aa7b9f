package com.weltetia.common.entity;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.StaffInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 配送员信息: the courier of an order (order detail, logistics page), the same staff record as
 * the order list's StaffInfo.
 */
public class DiliverManInfo extends StaffInfo {

	public DiliverManInfo(JSONObjectProxy jsonObjectProxy) {
		super(jsonObjectProxy);
	}
}
