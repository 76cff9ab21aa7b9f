/*
 * Describes one cart operation and serialises it into the JSON object the cart interface expects.
 * toParams walks skus and packs and hands each entry to skuParams and packParams, which subclasses
 * override to add fields. The static skuJson and packJson are also used by CartResponseInfo, so
 * the checked-cart string has the same shape as a request.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次购物车操作：operation 为操作码（如 "1"、"4"），加上所涉及的商品和套装。
 * toParams() 写成接口的 operations 数组中的一项：
 * {"operation", "TheSkus":[{"Id","num"[,"sType"][,"activePromotionId"]}], "ThePacks":[{"Id","num","sType","TheSkus":[...]}]}。
 */
public class CartRequestOperate<T extends CartPackSummary> implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String operation;
	protected ArrayList<? extends CartSkuSummary> skus;
	protected ArrayList<? extends CartPackSummary> packs;

	public CartRequestOperate(String operation) {
		// The cast picks the list-of-packs constructor; a bare null would match both
		// three-argument constructors and not compile.
		this(null, (ArrayList<? extends CartPackSummary>) null, operation);
	}

	public CartRequestOperate(ArrayList<? extends CartSkuSummary> skus, ArrayList<? extends CartPackSummary> packs,
			String operation) {
		this.skus = skus;
		this.packs = packs;
		this.operation = operation;
	}

	/** 只涉及一个包的操作 */
	public CartRequestOperate(ArrayList<? extends CartSkuSummary> skus, T pack, String operation) {
		// A null pack becomes a null packs list, which toParams writes as an empty ThePacks array.
		this(skus, pack == null ? null : singlePack(pack), operation);
	}

	private static <P extends CartPackSummary> ArrayList<P> singlePack(P pack) {
		ArrayList<P> list = new ArrayList<P>();
		list.add(pack);
		return list;
	}

	public String getOperation() {
		return operation;
	}

	public JSONObject toParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("operation", operation);
		JSONArray skuArray = new JSONArray();
		if (skus != null) {
			for (CartSkuSummary sku : skus) {
				skuArray.put(skuParams(sku));
			}
		}
		JSONArray packArray = new JSONArray();
		if (packs != null) {
			for (CartPackSummary pack : packs) {
				packArray.put(packParams(pack));
			}
		}
		// Both arrays are always present, and are empty when the matching list is null.
		params.put("TheSkus", skuArray);
		params.put("ThePacks", packArray);
		return params;
	}

	protected JSONObject skuParams(CartSkuSummary sku) throws JSONException {
		return skuJson(sku);
	}

	/**
	 * sType and activePromotionId are left out when null, so a sku parsed without sType sends only
	 * Id and num.
	 */
	static JSONObject skuJson(CartSkuSummary sku) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("Id", sku.getSkuId());
		json.put("num", sku.getNum());
		if (sku.getsType() != null) {
			json.put("sType", sku.getsType());
		}
		if (sku.getActivePromotionId() != null) {
			json.put("activePromotionId", sku.getActivePromotionId());
		}
		return json;
	}

	/**
	 * Unlike for skus, sType is written unconditionally and name only when non-empty; pack.skus is
	 * iterated without a check, so it must not be null.
	 */
	static JSONObject packJson(CartPackSummary pack) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("Id", pack.getPackId());
		json.put("num", pack.getNum());
		json.put("sType", pack.getsType());
		if (pack.name != null && pack.name.length() > 0) {
			json.put("name", pack.name);
		}
		JSONArray packSkus = new JSONArray();
		for (CartSkuSummary sku : pack.skus) {
			packSkus.put(skuJson(sku));
		}
		json.put("TheSkus", packSkus);
		return json;
	}

	protected JSONObject packParams(CartPackSummary pack) throws JSONException {
		return packJson(pack);
	}
}
