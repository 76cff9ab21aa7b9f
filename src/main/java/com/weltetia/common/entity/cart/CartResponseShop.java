/*
 * Parses one shop of the cart: its vendor, freight and coupon fields, per-key fare info, and its
 * items, each becoming a suit or a single sku in JSON order. The shop's checked state is derived
 * from its items once, at the end of construction.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONObject;

import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 购物车中的一个店铺：店铺信息、运费信息和店铺下的商品与套装（cartSummary，按接口顺序）。
 */
public class CartResponseShop implements Serializable, ICartBeanType {
	private static final long serialVersionUID = 1L;

	public long venderId;
	public long shopId;
	public String shopName;
	public int venderType;
	public double vendorPrice;
	public double freeFreight;
	public int hasCoupon;
	public int totalJBean;
	public boolean isChecked;
	public boolean isTakeCouponPlanB;
	public String fareMsg;
	public int fareType;
	public String linkUrl;
	public String promotionId;
	public String shopMsg;
	public HashMap<String, CartShopFareInfo> skuOrderInfoMap = new HashMap<String, CartShopFareInfo>();
	private ArrayList<CartSummary> cartSummary = new ArrayList<CartSummary>();

	/**
	 * json must be non-null; it is read without a check.
	 */
	public CartResponseShop(JSONObject json) {
		venderId = json.optLong("venderId");
		shopId = json.optLong("shopId");
		shopName = json.optString("shopName");
		venderType = json.optInt("venderType");
		vendorPrice = json.optDouble("vendorPrice", 0);
		freeFreight = json.optDouble("freeFreight", 0);
		hasCoupon = json.optInt("hasCoupon");
		totalJBean = json.optInt("totalJBean");
		isTakeCouponPlanB = json.optBoolean("isTakeCouponPlanB");
		fareMsg = json.optString("fareMsg");
		fareType = json.optInt("fareType");
		linkUrl = json.optString("linkUrl");
		promotionId = json.optString("promotionId");
		shopMsg = json.optString("shopMsg");
		// Each key of skuOrderInfoMap maps to a CartShopFareInfo; keys whose value is not a JSON
		// object are skipped.
		JSONObject fares = json.optJSONObject("skuOrderInfoMap");
		if (fares != null) {
			for (Iterator<String> it = fares.keys(); it.hasNext(); ) {
				String key = it.next();
				if (fares.optJSONObject(key) != null) {
					skuOrderInfoMap.put(key, new CartShopFareInfo(fares.optJSONObject(key)));
				}
			}
		}
		JSONArray items = json.optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				if (item == null) {
					continue;
				}
				// 带 skus 的为套装，否则为单品
				cartSummary.add(item.has("skus") ? new CartResponseSuit(item) : new CartResponseSku(item));
			}
		}
		// Must run after the items are added; the field is a snapshot and does not change when an
		// item's check state changes later, while isChecked() recomputes it.
		isChecked = isChecked();
	}

	/**
	 * 店铺下有商品且全部选中时为选中。
	 */
	public boolean isChecked() {
		// Example: a checked sku followed by a suit with checkType 0 returns false at the suit; a
		// shop with no sku or suit items returns false because any stays false.
		boolean any = false;
		for (CartSummary item : cartSummary) {
			boolean checked;
			if (item instanceof CartResponseSuit) {
				checked = ((CartResponseSuit) item).isChecked();
			} else if (item instanceof CartResponseSku) {
				checked = ((CartResponseSku) item).isChecked();
			} else {
				// Items that are neither suit nor sku do not affect the result.
				continue;
			}
			if (!checked) {
				return false;
			}
			any = true;
		}
		return any;
	}

	/**
	 * Returns the shop's own list, not a copy, as a raw type.
	 */
	public ArrayList getCartSummary() {
		return cartSummary;
	}

	public long getVenderId() {
		return venderId;
	}

	public long getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public int getVenderType() {
		return venderType;
	}

	public double getVendorPrice() {
		return vendorPrice;
	}

	public double getFreeFreight() {
		return freeFreight;
	}

	public int getHasCoupon() {
		return hasCoupon;
	}

	public int getTotalJBean() {
		return totalJBean;
	}

	@Override
	public int getType() {
		return CART_TYPE_SHOP;
	}
}
