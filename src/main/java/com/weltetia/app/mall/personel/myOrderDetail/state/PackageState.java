/*
 * Holds an order id, a package count and the package list for the delivery view.
 */
package com.weltetia.app.mall.personel.myOrderDetail.state;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;
import com.weltetia.cleanmvp.engine.BaseState;

import java.util.ArrayList;

/** 配送物流状态数据 */
public final class PackageState extends BaseState {
	public String orderId;/** 订单编号 */
	public int packageCount;/** 包裹总数量 */
	private ArrayList<ShipmentPackage> packages;/** 包裹列表 */
	
	/**
	 * Only the count goes back to 0; orderId and packages are left as they were.
	 */
	@Override
	public final void clearState(int itemId) {
		packageCount = 0;
	}

	public final ArrayList<ShipmentPackage> getPackages() {
		return packages;
	}

	public final void setPackages(ArrayList<ShipmentPackage> packages) {
		this.packages = packages;
	}
}
