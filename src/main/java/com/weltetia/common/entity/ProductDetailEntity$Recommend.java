/*
 * Holds one recommended product read from a JSON object, along with a reference to the
 * ProductDetailEntity it belongs to. The parsing constructor copies seven string fields through
 * the setters. Each getter turns a null or empty value into an empty string, so callers can use
 * the results without null checks. The one-argument constructor leaves every field null, which the
 * getters also report as empty.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

	public class ProductDetailEntity$Recommend implements Serializable {
		private static final long serialVersionUID = -48723030435078372L;
		private String skuId;
		private String jdPrice;
		private String image;
		private String rid;
		private String expid;
		private String name;
		private String index;
		/**
		 * Final and assigned by both constructors, so it always holds whatever entity the caller
		 * passed in, including null.
		 */
		final ProductDetailEntity owner;

		public ProductDetailEntity$Recommend(ProductDetailEntity entity) {
			owner = entity;
		}

		public ProductDetailEntity$Recommend(ProductDetailEntity entity, JSONObjectProxy jo) {
			owner = entity;
			// With a null object every field stays null, and each getter then returns an empty
			// string.
			if (null != jo) {
				setSkuId(jo.getStringOrNull("skuId"));
				// The price comes from the key jprice, not jdPrice.
				setJdPrice(jo.getStringOrNull("jprice"));
				setImage(jo.getStringOrNull("image"));
				setExpid(jo.getStringOrNull("expid"));
				setRid(jo.getStringOrNull("rid"));
				setName(jo.getStringOrNull("name"));
				setIndex(jo.getStringOrNull("index"));
			}
		}

		public String getSkuId() {
			return TextUtils.isEmpty(skuId) ? "" : skuId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public String getJdPrice() {
			return TextUtils.isEmpty(jdPrice) ? "" : jdPrice;
		}

		public void setJdPrice(String jdPrice) {
			this.jdPrice = jdPrice;
		}

		public String getImage() {
			return TextUtils.isEmpty(image) ? "" : image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getExpid() {
			return TextUtils.isEmpty(expid) ? "" : expid;
		}

		public void setExpid(String expid) {
			this.expid = expid;
		}

		public String getRid() {
			return TextUtils.isEmpty(rid) ? "" : rid;
		}

		public void setRid(String rid) {
			this.rid = rid;
		}

		public String getIndex() {
			return TextUtils.isEmpty(index) ? "" : index;
		}

		public void setIndex(String index) {
			this.index = index;
		}

		public String getName() {
			return TextUtils.isEmpty(name) ? "" : name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
