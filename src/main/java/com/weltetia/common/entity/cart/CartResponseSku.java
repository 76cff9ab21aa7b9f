/*
 * Parses one cart item from the interface JSON, including its promotions, gifts and accessories,
 * gift pools, coupons, selected warranties and gift packings, each built by its own parser. Check
 * state is kept both as the raw checkType and as isChecked, which setCheckType keeps in step. The
 * same class parses the skus inside suits and, recursively, gift packings.
 */
package com.weltetia.common.entity.cart;

import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车接口返回的商品，按接口字段解析。
 */
public class CartResponseSku extends CartSkuSummary {
	private static final long serialVersionUID = 1L;

	protected String name;
	protected String imgUrl;
	protected String price;
	protected String priceShow;
	protected double rePrice;
	protected String cutPriceT;
	protected String actTag;
	protected String beanScore;
	protected String locName;
	protected String weight;
	protected String stockState;
	protected String remainNum;
	protected int cid;
	protected int lowestBuy;
	protected int specialId;
	protected boolean isBook;
	protected boolean isChecked;
	protected boolean isModify;
	protected int checkType;
	protected PropertyTags propertyTags;
	protected CartPromotion jBeanPromotion;
	protected CartPanicPromotion panicPromotion;
	protected ArrayList<CartPromotion> canSelectPromotions = new ArrayList<CartPromotion>();
	protected ArrayList<CartResponseGift> affixes = new ArrayList<CartResponseGift>();
	protected ArrayList<CartResponseGift> mustGifts = new ArrayList<CartResponseGift>();
	protected ArrayList<GiftPool> giftPools = new ArrayList<GiftPool>();
	protected ArrayList<CartCouponEntry> jdCoupons = new ArrayList<CartCouponEntry>();
	protected ArrayList<CartResonseYBSelected> ybSkus = new ArrayList<CartResonseYBSelected>();

	public int maxNum;
	public int stockCode;
	public int cardSpecialId;
	public int isProvideService;
	public boolean isShowExtraIcon;
	public boolean isBelongCommonSuit;
	public ArrayList<CartResponseSku> giftPackings = new ArrayList<CartResponseSku>();
	public ArrayList<LabelProperty> priceTop = new ArrayList<LabelProperty>();
	public ArrayList<LabelProperty> skuHead = new ArrayList<LabelProperty>();

	/**
	 * Builds a bare sku from id and count only; every list stays empty and nothing is parsed.
	 */
	public CartResponseSku(String skuId, Integer num) {
		super(skuId, num);
	}

	public CartResponseSku(JSONObject json) {
		// Subclasses such as CartResponseGift overwrite this after calling this constructor.
		itemType = CART_TYPE_SKU;
		// The sku id comes from the id key; json must be non-null.
		skuId = json.optString("id");
		num = json.optInt("num");
		name = json.optString("name");
		imgUrl = json.optString("imgUrl");
		iconUrl = json.optString("iconUrl");
		price = json.optString("price");
		priceShow = json.optString("priceShow");
		// rePrice is parsed as a number with 0 for a missing value, while price and priceShow stay
		// as text.
		rePrice = json.optDouble("rePrice", 0);
		cutPriceT = json.optString("cutPriceT");
		actTag = json.optString("actTag");
		beanScore = json.optString("beanScore");
		locName = json.optString("locName");
		weight = json.optString("weight");
		stockState = json.optString("stockState");
		remainNum = json.optString("remainNum");
		cid = json.optInt("cid");
		lowestBuy = json.optInt("lowestBuy");
		specialId = json.optInt("specialId");
		isBook = json.optBoolean("isBook");
		// isChecked is true only for checkType 1; any other value, including a missing key, means
		// unchecked.
		isChecked = json.optInt("checkType") == 1;
		checkType = json.optInt("checkType");
		isModify = json.optBoolean("isModify");
		// maxNum defaults to 200 when the key is absent, unlike the other integers, which default
		// to 0.
		maxNum = json.optInt("maxNum", 200);
		stockCode = json.optInt("stockCode");
		cardSpecialId = json.optInt("cardSpecialId");
		isProvideService = json.optInt("isProvideService");
		isShowExtraIcon = json.optBoolean("isShowExtraIcon");
		// The null fallback keeps a missing sType null, so CartRequestOperate.skuJson omits it
		// instead of sending an empty string.
		sType = json.optString("sType", null);
		// extFlag is inherited, and only its dist value is filled here.
		JSONObject ext = json.optJSONObject("extFlag");
		if (ext != null) {
			extFlag.dist = ext.optString("dist");
		}
		JSONObject tags = json.optJSONObject("propertyTags");
		if (tags != null) {
			propertyTags = new PropertyTags(tags);
		}
		// jBeanPromotion and panicPromotion stay null unless the matching key holds a JSON object.
		if (json.optJSONObject("jBeanPromotion") != null) {
			jBeanPromotion = new CartPromotion(json.optJSONObject("jBeanPromotion"));
		}
		if (json.optJSONObject("panicPromotion") != null) {
			panicPromotion = new CartPanicPromotion(json.optJSONObject("panicPromotion"));
		}
		// Replaces the field's initial empty list; toList itself returns an empty list for a
		// missing array.
		canSelectPromotions = CartPromotion.toList(json.optJSONArray("canSelectPromotions"));
		// Both lists get their entries' item type overwritten by gifts(), so affixes and must
		// gifts are told apart by type.
		affixes = gifts(json.optJSONArray("affixes"), CART_TYPE_AFFIX);
		mustGifts = gifts(json.optJSONArray("mustGifts"), CART_TYPE_MUST_GIFT);
		// Pools, coupons, warranties and packings each skip entries that are not JSON objects, and
		// a missing array leaves the list empty.
		JSONArray pools = json.optJSONArray("giftPools");
		if (pools != null) {
			for (int i = 0; i < pools.length(); i++) {
				if (pools.optJSONObject(i) != null) {
					giftPools.add(new GiftPool(pools.optJSONObject(i)));
				}
			}
		}
		JSONArray coupons = json.optJSONArray("jdCoupons");
		if (coupons != null) {
			for (int i = 0; i < coupons.length(); i++) {
				if (coupons.optJSONObject(i) != null) {
					jdCoupons.add(new CartCouponEntry(coupons.optJSONObject(i)));
				}
			}
		}
		JSONArray ybs = json.optJSONArray("ybSkus");
		if (ybs != null) {
			for (int i = 0; i < ybs.length(); i++) {
				if (ybs.optJSONObject(i) != null) {
					ybSkus.add(new CartResonseYBSelected(ybs.optJSONObject(i)));
				}
			}
		}
		JSONArray packings = json.optJSONArray("giftPackings");
		if (packings != null) {
			for (int i = 0; i < packings.length(); i++) {
				if (packings.optJSONObject(i) != null) {
					// Gift packings are parsed recursively as full skus.
					giftPackings.add(new CartResponseSku(packings.optJSONObject(i)));
				}
			}
		}
		priceTop = LabelProperty.toList(json.optJSONArray("priceTop"));
		skuHead = LabelProperty.toList(json.optJSONArray("skuHead"));
	}

	/**
	 * giftNo is the entry's index in the returned list, counting only kept entries: for [gift,
	 * null, gift] the two gifts get 0 and 1.
	 */
	private static ArrayList<CartResponseGift> gifts(JSONArray array, int type) {
		ArrayList<CartResponseGift> list = new ArrayList<CartResponseGift>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					CartResponseGift gift = new CartResponseGift(array.optJSONObject(i));
					// Overrides the gift type set by the CartResponseGift constructor.
					gift.itemType = type;
					gift.giftNo = list.size();
					list.add(gift);
				}
			}
		}
		return list;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceShow() {
		return priceShow;
	}

	public double getRePrice() {
		return rePrice;
	}

	public String getCutPriceT() {
		return cutPriceT;
	}

	public String getActTag() {
		return actTag;
	}

	public String getBeanScore() {
		return beanScore;
	}

	public String getLocName() {
		return locName;
	}

	public String getWeight() {
		return weight;
	}

	public String getStockState() {
		return stockState;
	}

	public String getRemainNum() {
		return remainNum;
	}

	/**
	 * 剩余库存数；remainNum 不是数字时不限（Integer.MAX_VALUE）。
	 */
	public int getRemainNumInt() {
		// Example: " 12 " trims to 12, while a non-numeric or null remainNum throws inside the try
		// and yields Integer.MAX_VALUE.
		try {
			return Integer.parseInt(remainNum.trim());
		} catch (RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}

	public int getCid() {
		return cid;
	}

	public int getLowestBuy() {
		return lowestBuy;
	}

	public int getSpecialId() {
		return specialId;
	}

	public boolean isBook() {
		return isBook;
	}

	/**
	 * Reflects checkType as last set by the constructor or setCheckType.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public boolean isModify() {
		return isModify;
	}

	/**
	 * Updating both fields together keeps isChecked equal to checkType == 1, as the constructor
	 * sets it.
	 */
	public void setCheckType(int checkType) {
		this.checkType = checkType;
		this.isChecked = checkType == 1;
	}

	public PropertyTags getPropertyTags() {
		return propertyTags;
	}

	public CartPromotion getJBeanPromotion() {
		return jBeanPromotion;
	}

	public CartPanicPromotion getPanicPromotion() {
		return panicPromotion;
	}

	public ArrayList<CartPromotion> getCanSelectPromotions() {
		return canSelectPromotions;
	}

	public ArrayList<CartResponseGift> getAffixes() {
		return affixes;
	}

	public ArrayList<CartResponseGift> getMustGifts() {
		return mustGifts;
	}

	public ArrayList<GiftPool> getGiftPools() {
		return giftPools;
	}

	public ArrayList<CartCouponEntry> getJdCoupons() {
		return jdCoupons;
	}

	public ArrayList<CartResonseYBSelected> getYbSkus() {
		return ybSkus;
	}

	/**
	 * 商品属性：a、b 为销售属性（颜色、尺码），color、size 为展示文字。
	 */
	public static class PropertyTags implements Serializable {
		private static final long serialVersionUID = 1L;
		public String a;
		public String b;
		public String color;
		public String size;

		/**
		 * Missing keys become empty strings; json must be non-null.
		 */
		PropertyTags(JSONObject json) {
			a = json.optString("a");
			b = json.optString("b");
			color = json.optString("color");
			size = json.optString("size");
		}

		public String getA() {
			return a;
		}

		public String getB() {
			return b;
		}

		@Override
		public String toString() {
			return "a=" + a + ", b=" + b + ", color=" + color + ", size=" + size;
		}
	}
}
