/*
 * Collects shop details and customer-service details from one JSON object into public fields. The
 * parsing constructor reads the nested shop object and the nested customerService object
 * separately, so either can be filled while the other keeps its defaults. Integer and boolean
 * values pass through ProductDetailEntity's format helpers. Any exception during parsing is
 * swallowed, which leaves whatever fields were already set.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

	/** 详情引导类信息 **/
	public class ProductDetailEntity$ShopInfo implements Serializable {
		private static final long serialVersionUID = -48723030435078374L;
		final ProductDetailEntity owner;
		public String logo;
		public String url;
		public String shopId;
		public String brief;
		public String name;
		// 有无店铺券
		public boolean hasCoupon;
		// 店铺新品
		public int newNum;
		public double score;
		public boolean hasChat;
		public boolean online;
		public int promotionNum;
		public String mLink;
		// 关注人数
		public int followCount;
		// 是否返回了店铺信息
		public boolean hasShop;

		public ProductDetailEntity$ShopInfo(ProductDetailEntity entity) {
			owner = entity;
		}

		public ProductDetailEntity$ShopInfo(ProductDetailEntity entity, JSONObjectProxy infoProxy) {
			owner = entity;
			try {
				// Both flags are reset first, so a null input or an early exception still leaves
				// them false.
				hasShop = false;
				hasChat = false;
				if (infoProxy == null) {
					return;
				}
				// shop info
				JSONObjectProxy shopInfo = infoProxy
						.getJSONObjectOrNull("shop");
				if (shopInfo != null) {
					// hasShop becomes true whenever the shop object exists, even if every field
					// inside it turns out null.
					hasShop = true;
					score = shopInfo.optDouble("score");
					logo = shopInfo.getStringOrNull("logo");
					url = shopInfo.getStringOrNull("url");
					shopId = shopInfo.getStringOrNull("shopId");
					brief = shopInfo.getStringOrNull("brief");
					name = shopInfo.getStringOrNull("name");
					followCount = ProductDetailEntity.formatInteger(shopInfo
							.getIntOrNull("followCount"));
					newNum = ProductDetailEntity.formatInteger(shopInfo.getIntOrNull("newNum"));
					promotionNum = ProductDetailEntity.formatInteger(shopInfo
							.getIntOrNull("promotionNum"));
					hasCoupon = ProductDetailEntity.formatBoolean(shopInfo
							.getBooleanOrNull("hasCoupon"));
				}
				JSONObjectProxy serviceInfo = infoProxy
						.getJSONObjectOrNull("customerService");
				// Without a customerService object, hasChat stays false, and online and mLink keep
				// their defaults.
				if (serviceInfo != null) {
					hasChat = ProductDetailEntity.formatBoolean(serviceInfo
							.getBooleanOrNull("hasChat"));
					online = ProductDetailEntity.formatBoolean(serviceInfo
							.getBooleanOrNull("online"));
					mLink = serviceInfo.getStringOrNull("mLink");
				}
			} catch (Exception e) {
			}
		}
	}
