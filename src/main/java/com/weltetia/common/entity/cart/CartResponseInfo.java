/*
 * Parses the cart contents into shops, each holding skus and suits, and derives selection data by
 * walking them. getSkus and getSuits flatten the top-level items of every shop into fresh lists,
 * and the other getters build on those two, treating a suit's inner skus as selected only through
 * the suit's own check state. price and rePrice are kept as the strings received, while counts and
 * id lists are recomputed on every call, so they follow later changes to items' check state.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 购物车内容：各店铺及其商品、套装，选中商品的总价 price 与优惠 rePrice（接口计算），
 * 以及由选中状态得出的件数、sku 列表和提交结算用的购物车串。
 */
public class CartResponseInfo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	/** 结算页之间按 Parcelable 传递（getParcelableExtra），内容整个按 Serializable 写入 */
	public static final Creator<CartResponseInfo> CREATOR = new Creator<CartResponseInfo>() {
		public CartResponseInfo createFromParcel(Parcel in) {
			return (CartResponseInfo) in.readSerializable();
		}

		public CartResponseInfo[] newArray(int size) {
			return new CartResponseInfo[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The whole object goes through Java serialization, so the nested shop, sku and suit types
		// must stay Serializable.
		dest.writeSerializable(this);
	}

	public int specialId;
	public int configVersion;
	/** 选中商品件数（接口 Num） */
	public int num;
	protected String price;
	protected String rePrice;
	protected String priceShow;
	/** 被替换的商品提示 */
	public String replaceSkus;
	protected CartPanicPromotion panicPromotion;
	protected ArrayList<CartResponseShop> cartResponseShops = new ArrayList<CartResponseShop>();
	/** 凑单提示（短/长） */
	public PieceOrderTip pieceOrderTip;
	/** 附加信息，flag 为 "1" 时店铺行用图标样式 */
	public ExtraInfo extraInfo;

	public CartResponseInfo() {
	}

	public CartResponseInfo(JSONObject json) {
		// A null json leaves an empty shop list and default fields, so all derived getters return
		// empty results or 0.
		if (json == null) {
			return;
		}
		// Missing numeric keys read as 0 and missing strings as empty text.
		specialId = json.optInt("specialId");
		configVersion = json.optInt("configVersion");
		num = json.optInt("Num");
		price = json.optString("price");
		rePrice = json.optString("rePrice");
		priceShow = json.optString("priceShow");
		replaceSkus = json.optString("replaceSkus");
		if (json.optJSONObject("panicPromotion") != null) {
			panicPromotion = new CartPanicPromotion(json.optJSONObject("panicPromotion"));
		}
		JSONObject tip = json.optJSONObject("pieceOrderTip");
		if (tip != null) {
			pieceOrderTip = new PieceOrderTip();
			pieceOrderTip.shortTip = tip.optString("shortTip");
			pieceOrderTip.longTip = tip.optString("longTip");
		}
		JSONObject extra = json.optJSONObject("extraInfo");
		if (extra != null) {
			extraInfo = new ExtraInfo();
			extraInfo.flag = extra.optString("flag");
		}
		// Shops come from the vendors array in order; non-object entries are skipped.
		JSONArray shops = json.optJSONArray("vendors");
		if (shops != null) {
			for (int i = 0; i < shops.length(); i++) {
				if (shops.optJSONObject(i) != null) {
					cartResponseShops.add(new CartResponseShop(shops.optJSONObject(i)));
				}
			}
		}
	}

	public ArrayList<CartResponseShop> getCartResponseShops() {
		return cartResponseShops;
	}

	public int getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public String getRePrice() {
		return rePrice;
	}

	public String getPriceShow() {
		return priceShow;
	}

	public CartPanicPromotion getPanicPromotion() {
		return panicPromotion;
	}

	public int getSpecialId() {
		return specialId;
	}

	/** 各店铺下的单品（不含套装内的商品） */
	public ArrayList<CartResponseSku> getSkus() {
		// Each call builds a new list, so callers may modify it without touching the shops.
		ArrayList<CartResponseSku> skus = new ArrayList<CartResponseSku>();
		for (CartResponseShop shop : cartResponseShops) {
			for (Object item : shop.getCartSummary()) {
				if (item instanceof CartResponseSku) {
					skus.add((CartResponseSku) item);
				}
			}
		}
		return skus;
	}

	public ArrayList<CartResponseSuit> getSuits() {
		ArrayList<CartResponseSuit> suits = new ArrayList<CartResponseSuit>();
		for (CartResponseShop shop : cartResponseShops) {
			for (Object item : shop.getCartSummary()) {
				if (item instanceof CartResponseSuit) {
					suits.add((CartResponseSuit) item);
				}
			}
		}
		return suits;
	}

	/** 单品和套装内商品的赠品、附件，以及套装的赠品 */
	public ArrayList<CartResponseGift> getGifts() {
		ArrayList<CartResponseGift> gifts = new ArrayList<CartResponseGift>();
		// allSkus includes the skus inside suits, so gifts of packaged items are collected too;
		// for the suit itself only its gifts list is added, not canSelectGifts.
		for (CartResponseSku sku : allSkus()) {
			gifts.addAll(sku.getMustGifts());
			gifts.addAll(sku.getAffixes());
		}
		for (CartResponseSuit suit : getSuits()) {
			gifts.addAll(suit.getGifts());
		}
		return gifts;
	}

	private ArrayList<CartResponseSku> allSkus() {
		// getSkus returns a fresh list, so appending suit skus here does not change any shop's
		// items.
		ArrayList<CartResponseSku> skus = getSkus();
		for (CartResponseSuit suit : getSuits()) {
			skus.addAll(suit.getSkus());
		}
		return skus;
	}

	/** 所有商品 id，套装内的也算 */
	public ArrayList<String> getAllSkuId() {
		ArrayList<String> ids = new ArrayList<String>();
		for (CartResponseSku sku : allSkus()) {
			ids.add(sku.getSkuId());
		}
		return ids;
	}

	/** 选中的单品和选中套装内的商品 id */
	public ArrayList<String> getAllSelectedSkuId() {
		ArrayList<String> ids = new ArrayList<String>();
		// A checked suit contributes all of its skus whatever their own state, and skus inside an
		// unchecked suit are never included.
		for (CartResponseSku sku : getSkus()) {
			if (sku.isChecked()) {
				ids.add(sku.getSkuId());
			}
		}
		for (CartResponseSuit suit : getSuits()) {
			if (suit.isChecked()) {
				for (CartSkuSummary sku : suit.skus) {
					ids.add(sku.getSkuId());
				}
			}
		}
		return ids;
	}

	/**
	 * 选中的件数：选中单品的数量之和，加上每个选中套装的套数乘以套内商品数量之和。
	 */
	public Integer getCheckedWareNum() {
		int count = 0;
		for (CartResponseSku sku : getSkus()) {
			if (sku.isChecked()) {
				count += sku.getNum();
			}
		}
		for (CartResponseSuit suit : getSuits()) {
			if (suit.isChecked()) {
				int perSuit = 0;
				for (CartSkuSummary sku : suit.skus) {
					perSuit += sku.getNum();
				}
				// Example: a checked sku with num 2 and a checked suit with num 3 holding skus of
				// num 1 and 2 give 2 + 3 * (1 + 2) = 11.
				count += suit.getNum() * perSuit;
			}
		}
		return count;
	}

	/** 选中的单品，结算统计用 */
	public ArrayList<CartSkuSummary> getCheckedStatisticsSkuList() {
		ArrayList<CartSkuSummary> list = new ArrayList<CartSkuSummary>();
		// Only top-level skus; skus inside suits reach checkout through
		// getCheckedStatisticsPackList.
		for (CartResponseSku sku : getSkus()) {
			if (sku.isChecked()) {
				list.add(sku);
			}
		}
		return list;
	}

	/** 选中的套装及其商品（按购物车顺序） */
	public Map<CartResponseSuit, ArrayList<CartResponseSku>> getCheckedCartPackMap() {
		// LinkedHashMap keeps suits in shop and item order.
		Map<CartResponseSuit, ArrayList<CartResponseSku>> map = new LinkedHashMap<CartResponseSuit, ArrayList<CartResponseSku>>();
		for (CartResponseSuit suit : getSuits()) {
			if (suit.isChecked()) {
				map.put(suit, suit.getSkus());
			}
		}
		return map;
	}

	/** 选中的套装，结算统计用 */
	public ArrayList<CartPackSummary> getCheckedStatisticsPackList() {
		ArrayList<CartPackSummary> list = new ArrayList<CartPackSummary>();
		for (CartResponseSuit suit : getSuits()) {
			if (suit.isChecked()) {
				list.add(suit);
			}
		}
		return list;
	}

	/**
	 * 选中商品的购物车串：与 CartRequestOperate.toParams() 中的 TheSkus / ThePacks 相同。
	 */
	public JSONObject toCheckedCartStr() {
		JSONObject cart = new JSONObject();
		// A JSONException is printed and the object is returned with whatever keys were put before
		// it, possibly none.
		try {
			JSONArray skus = new JSONArray();
			for (CartSkuSummary sku : getCheckedStatisticsSkuList()) {
				// Uses the same static builders as CartRequestOperate.toParams, so each entry
				// matches the request format.
				skus.put(CartRequestOperate.skuJson(sku));
			}
			JSONArray packs = new JSONArray();
			for (CartPackSummary pack : getCheckedStatisticsPackList()) {
				packs.put(CartRequestOperate.packJson(pack));
			}
			cart.put("TheSkus", skus);
			cart.put("ThePacks", packs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cart;
	}

	public static class PieceOrderTip implements Serializable {
		private static final long serialVersionUID = 1L;
		public String shortTip;
		public String longTip;
	}

	public static class ExtraInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String flag;
	}
}
