package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fee lines of a product (freight, tax, contract plans...): each names the sku it belongs to,
 * its fee type and its text.
 */
public class ProductFeeInfo implements Serializable {
	private final ArrayList<FeeInfo> feeInfos = new ArrayList<FeeInfo>();

	public ProductFeeInfo(JSONObjectProxy object) {
		JSONArrayPoxy array = object == null ? null : object.getJSONArrayOrNull("feeInfos");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy item = array.getJSONObjectOrNull(i);
				if (item != null) {
					feeInfos.add(new FeeInfo(item));
				}
			}
		}
	}

	public ArrayList<FeeInfo> getFeeInfos() {
		return feeInfos;
	}

	/** One fee line: skuId, type ("1" a plan that counts no service), ft (its fee type key), name. */
	public static class FeeInfo implements Serializable {
		private final String skuId;
		private final String type;
		private final String ft;
		private final String name;
		/** "1": a contract plan, shown without padding */
		public final String oldType;

		public FeeInfo(JSONObjectProxy item) {
			skuId = item.optString("skuId");
			type = item.optString("type");
			ft = item.optString("ft");
			name = item.optString("name");
			oldType = item.optString("oldType");
		}

		public String getSkuId() {
			return skuId;
		}

		public String getType() {
			return type;
		}

		public String getFt() {
			return ft;
		}

		public String getName() {
			return name;
		}
	}
}
