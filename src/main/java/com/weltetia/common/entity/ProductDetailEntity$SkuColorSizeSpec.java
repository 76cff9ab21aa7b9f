package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

	/**
	 * The colour (1), size (2) or spec (3) choices of a product: each shown value with the sku it
	 * leads to, in order and by sku id.
	 */
	public class ProductDetailEntity$SkuColorSizeSpec implements Serializable {
		public static final int SKU_COLOR = 1;
		public static final int SKU_SIZE = 2;
		public static final int SKU_SPEC = 3;
		final ProductDetailEntity owner;
		public List<Item> showList;
		public Map<String, Item> showMap;
		public int type = SKU_COLOR;
		public String titleName;

		public ProductDetailEntity$SkuColorSizeSpec(ProductDetailEntity entity, JSONArrayPoxy array, int type) {
			this.owner = entity;
			this.type = type;
			addItems(array);
		}

		/**
		 * The object form carries the spec's title and its choices under "specSize".
		 */
		public ProductDetailEntity$SkuColorSizeSpec(ProductDetailEntity entity, JSONObjectProxy object, int type) {
			this.owner = entity;
			this.type = type;
			if (object != null && type == SKU_SPEC) {
				titleName = object.optString("specName");
				addItems(object.getJSONArrayOrNull("specSize"));
			}
		}

		private void addItems(JSONArrayPoxy array) {
			if (array == null || array.length() == 0) {
				return;
			}
			showList = new ArrayList<Item>(array.length());
			showMap = new HashMap<String, Item>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy obj = array.getJSONObjectOrNull(i);
				if (obj != null) {
					Item item = new Item(obj, type);
					showList.add(item);
					showMap.put(item.skuId, item);
				}
			}
		}

		/**
		 * Empties both collections, so every holder of this spec sees no choices.
		 */
		public void clear() {
			if (showList != null) {
				showList.clear();
			}
			if (showMap != null) {
				showMap.clear();
			}
		}

		public static class Item implements Serializable {
			public String showValue;
			public String skuId;

			Item(JSONObjectProxy object, int type) {
				skuId = object.optString("skuId");
				showValue = object.optString(type == SKU_COLOR ? "color" : type == SKU_SIZE ? "size" : "spec");
				if (!TextUtils.isEmpty(showValue)) {
					showValue = showValue.trim();
				}
			}
		}
	}
