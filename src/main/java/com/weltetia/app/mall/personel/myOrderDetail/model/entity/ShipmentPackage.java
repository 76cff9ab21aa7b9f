/*
 * Holds one package's product name, image, id, title, status code and trace list.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

import java.util.ArrayList;

/** 配送物流.包裹信息Bean */
public final class ShipmentPackage {
	
	public String wareName;/** 包裹中商品名称 */
	public String imgUrl;/** 商品图片URL */
	public String packageId;/** 包裹id */
	public String packageTitle;/** 包裹描述 */
	public int packageStatus;/** 包裹状态 */
	public ArrayList<ShipmentTrace> traceList;/** 物流跟踪记录 */

	/**
	 * Creates an empty list on first call when none was set, so callers can always add to the
	 * result.
	 */
	public final ArrayList<ShipmentTrace> getTraceList() {
		if (traceList == null) {
			traceList = new ArrayList<ShipmentTrace>();
		}
		return traceList;
	}
}
