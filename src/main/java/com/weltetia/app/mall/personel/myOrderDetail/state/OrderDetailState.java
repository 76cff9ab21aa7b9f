/*
 * Holds order-detail page data: the order id, consignee phone values, cancel tip text and id,
 * status and type codes, abTest text, products, labels and a string-to-count map. products and
 * countMap stay null until their setters run, while the label list is created on first read.
 * clearState changes nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.state;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 订单详情页状态数据 */
public final class OrderDetailState extends BaseState {
	public String orderId;/** 订单编号 */
	public String customName;
	public String mobile;/** 收货人手机 */
	public String encryptMobile;/** 加密的手机号 */
	public String tip;/** 预取消提示 */
	public int orderType = 0;
	public int tipId;
	/**
	 * Stays -1 until a status id is assigned.
	 */
	public int orderStatusId = -1;
	public boolean duoBaoDao = false;/** 订单是否夺宝岛订单 */
	public String abTest;/** abTest信息 */
	private List<Product> products;
	private ArrayList<String> labelList;
	private HashMap<String, Integer> countMap;
	public boolean deliveryLayerShow;/** 是否显示已收货/未收货选择 */
	public String salesReturnUrl;
	public String tipSub;
	public String confirmDeliveryDesc;/** 退款说明文本 */

	/**
	 * Empty body: no field is reset by a clear request.
	 */
	@Override
	public final void clearState(int itemId) {
	}

	public final List<Product> getProducts() {
		return products;
	}

	public final void setProducts(List<Product> products) {
		this.products = products;
	}
	
	/**
	 * Never returns null, and there is no setter, so the lazily created list is the one all
	 * callers share and add to.
	 */
	public final ArrayList<String> getLabelList() {
		if (labelList == null) {
			labelList = new ArrayList<String>();
		}
		return labelList;
	}

	public final HashMap<String, Integer> getCountMap() {
		return countMap;
	}

	public final void setCountMap(HashMap<String, Integer> countMap) {
		this.countMap = countMap;
	}
}
