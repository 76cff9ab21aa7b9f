/*
 * Gathers the frequently changing parts of a product detail response from one JSON object: stock,
 * purchase flags, promotion text, shipping fee and three prices. Fields under basicInfo are copied
 * through the setters only when that object exists. The three prices and the special-price flag
 * are always read from the top level. Each price becomes a ProductDetailPrice, and an empty one is
 * substituted when the key is null, so right after construction the price getters never return
 * null. All other fields are exposed through plain getters and setters.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public class ProductDetailSensitiveInfo {

	private String basicInfo_stock;// 库存
	private boolean basicInfo_easyBuy;// 是否可以购买
	private boolean basicInfo_miaosha;
	private boolean basicInfo_isStore;
	private boolean basicInfo_cartFlag;// 是否可以加入购物车
	private String reasonTips;//  下架提示

	public String getReasonTips() {
		return reasonTips;
	}

	public void setReasonTips(String reasonTips) {
		this.reasonTips = reasonTips;
	}

	private ProductDetailPrice jprice;// 京东价（基准价）
	private ProductDetailPrice mprice;// 市场价
	private ProductDetailPrice mPcprice;//PC价(pcPrice)

	private String adword;
	private String adLink;// 广告
	private String adLinkContent;// 文描
	private String proTitle;// 促销标题
	private String proInfo;// 促销信息

	private boolean basicInfo_isGift;

	private List proTextList; // 促销列表

	private String basicInfo_fare; // 运费
	private String basicInfo_type; // 自营标识

	private long miaoshaRemainTime;

	private boolean specialPrice;//是否预约Vip价

	/**
	 * The argument must not be null, because its first use dereferences it.
	 */
	public ProductDetailSensitiveInfo(JSONObjectProxy jo) {
		JSONObjectProxy basicInfo = jo.getJSONObjectOrNull("basicInfo");
		// When basicInfo is missing, the stock, flags, texts, fare, type, reason tips and
		// promotion list stay null or false, and miaoshaRemainTime stays 0.
		if (basicInfo != null) {
			this.setStock(basicInfo.getStringOrNull("stock")); // 京东库存
			this.setEasyBuy(basicInfo.getBooleanOrNull("easyBuy"));
			this.setMiaosha(basicInfo.getBooleanOrNull("miaosha"));
			this.setCartFlag(basicInfo.getBooleanOrNull("cartFlag"));
			this.setIsStore(basicInfo.getBooleanOrNull("isStore"));
			this.setAdword(basicInfo.getStringOrNull("adword"));
			this.setAdLink(basicInfo.getStringOrNull("adLink"));
			this.setAdLinkContent(basicInfo.getStringOrNull("adLinkContent"));
			this.setProTitle(basicInfo.getStringOrNull("proTitle"));
			this.setProInfo(basicInfo.getStringOrNull("proInfo"));
			// The promotion list comes from ProductDetailEntity.toProList and is stored as
			// a raw List.
			this.setProTextList(new ProductDetailEntity()
					.toProList(basicInfo.getJSONArrayOrNull("proFlagList")));
			this.setFare(basicInfo.getStringOrNull("fare")); // 运费
			this.setGift(basicInfo.getBooleanOrNull("gift"));
			this.setType(basicInfo.getStringOrNull("type")); // 自营标识
			
			// The remaining time arrives as a string, and the setter parses it into a long.
			this.setMiaoshaRemainTime(basicInfo
					.getStringOrNull("miaoshaRemainTime")); // 秒杀剩余时间
			this.setReasonTips(basicInfo.getStringOrNull("reasonTips"));//下架提示
		}

		// 基准价（京东价）
		this.setJprice(jo.isNull("jprice") ? new ProductDetailPrice()
				: new ProductDetailPrice(jo.getJSONObjectOrNull("jprice"),
						3));
		// 市场价(mprice)
		this.setMprice(jo.isNull("mprice") ? new ProductDetailPrice()
				: new ProductDetailPrice(jo.getJSONObjectOrNull("mprice"),
						3));
		// PC价(pc_Price)
		this.setPcPrice(jo.isNull("pcPrice") ? new ProductDetailPrice()
				: new ProductDetailPrice(jo.getJSONObjectOrNull("pcPrice"),
						3));
		
		// specialPrice is read from the top level, outside basicInfo, and stored through the
		// VIP-price setter.
		this.setIsPhoneVipPrice(jo.getBooleanOrNull("specialPrice"));
	}

	public void setStock(String stock) {
		this.basicInfo_stock = stock;
	}

	public String getStock() {
		return this.basicInfo_stock;
	}

	public void setMiaosha(boolean miaosha) {
		this.basicInfo_miaosha = miaosha;
	}

	public boolean isMiaosha() {
		return this.basicInfo_miaosha;
	}

	public void setEasyBuy(boolean easyBuy) {
		this.basicInfo_easyBuy = easyBuy;
	}

	public boolean isEasyBuy() {
		return this.basicInfo_easyBuy;
	}

	public void setJprice(ProductDetailPrice jprice) {
		this.jprice = jprice;
	}

	public ProductDetailPrice getJprice() {
		return this.jprice;
	}

	public void setMprice(ProductDetailPrice mprice) {
		this.mprice = mprice;
	}

	public ProductDetailPrice getMprice() {
		return this.mprice;
	}

	public void setPcPrice(ProductDetailPrice pcPrice) {
		this.mPcprice = pcPrice;
	}

	public ProductDetailPrice getPcPrice() {
		return this.mPcprice;
	}

	public void setIsPhoneVipPrice(boolean specialPrice) {
		this.specialPrice = specialPrice;
	}

	public boolean getIsPhoneVipPrice() {
		return this.specialPrice;
	}

	public void setCartFlag(boolean cartFlag) {
		this.basicInfo_cartFlag = cartFlag;
	}

	public boolean isCartFlag() {
		return this.basicInfo_cartFlag;
	}

	public void setIsStore(boolean isStore) {
		this.basicInfo_isStore = isStore;
	}

	public boolean isStore() {
		return this.basicInfo_isStore;
	}

	public long getMiaoshaRemainTime() {
		return miaoshaRemainTime;
	}

	/**
	 * A null string first sets -1. Long.valueOf(null) then throws a NumberFormatException, which
	 * the catch swallows, so the value stays -1. A non-numeric string such as "12s" also throws
	 * and leaves the previous value, which is 0 on a fresh object. The string "3600" gives 3600.
	 */
	public void setMiaoshaRemainTime(String miaoshaRemainTime) {
		if (miaoshaRemainTime == null) {
			this.miaoshaRemainTime = -1;
		}
		try {
			this.miaoshaRemainTime = Long.valueOf(miaoshaRemainTime);
		} catch (Exception e) {
		}
	}

	public String getAdword() {
		return adword;
	}

	public void setAdword(String adword) {
		this.adword = adword;
	}

	public String getAdLink() {
		return adLink;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	public String getAdLinkContent() {
		return adLinkContent;
	}

	public void setAdLinkContent(String adLinkContent) {
		this.adLinkContent = adLinkContent;
	}

	public String getProInfo() {
		return proInfo;
	}

	public void setProInfo(String proInfo) {
		this.proInfo = proInfo;
	}

	public String getProTitle() {
		return proTitle;
	}

	public void setProTitle(String proTitle) {
		this.proTitle = proTitle;
	}

	/**
	 * Boxes the stored primitive, so the result is never null.
	 */
	public Boolean getGift() {
		return basicInfo_isGift;
	}

	/**
	 * Unboxes the argument, so passing null throws a NullPointerException.
	 */
	public void setGift(Boolean gift) {
		this.basicInfo_isGift = gift;
	}

	public List getProTextList() {
		return proTextList;
	}

	public void setProTextList(List proTextList) {
		this.proTextList = proTextList;
	}

	public String getFare() {
		return basicInfo_fare;
	}

	public void setFare(String fare) {
		this.basicInfo_fare = fare;
	}

	public String getType() {
		return basicInfo_type;
	}

	public void setType(String type) {
		this.basicInfo_type = type;
	}

}
