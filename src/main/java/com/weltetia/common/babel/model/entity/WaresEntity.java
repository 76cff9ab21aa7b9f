/*
 * Parses one product group from JSON into ProductEntity items and, for row-based templates, also
 * groups those items into row entities so a list can address rows by position. p_productSize and
 * p_returnList together decide whether the IBabelGroupEntity getters index productInfoList
 * directly or index p_subThreeList. addList appends later pages and records the SKUs of the newest
 * batch. isFinish compares p_page with p_totalPage to tell whether paging has ended.
 */
package com.weltetia.common.babel.model.entity;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.callback.BabelExposureCallback;
import com.weltetia.common.babel.color.BabelColorUtils;

import java.util.ArrayList;
import java.util.List;

public class WaresEntity extends BabelExtendEntity implements IBabelGroupEntity {
	public String groupId;
	public String moreSrv;
	public String srvId;

	public List<ProductEntity> productInfoList;
	public List<WaresEntity> p_subThreeList;//拆分后的子列表
	public int p_productSize;
	public int p_page;
	public int p_totalPage;//总页面
	public String p_lastSkus;//最后加载出来的商品sku
	public BabelExposureCallback p_serviceManager;
	public boolean p_returnList;//是否返回子列表

	public WaresEntity() {

	}
	/**
	 * Passes isFlexibleStyleType as false, so two-column templates with an odd product count lose
	 * their last product.
	 */
	public WaresEntity(JDJSONObject data, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, List<FlexibleNodeConfig> flexibleNodeList, int p_floorPosition, String backgroundColor) {
		this(data, templateAndStyleId, p_waresConfigEntity, flexibleNodeList, p_floorPosition, backgroundColor, false);
	}

	public WaresEntity(JDJSONObject data, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, List<FlexibleNodeConfig> flexibleNodeList, int p_floorPosition, String backgroundColor, boolean isFlexibleStyleType) {
		this.groupId = data.optString("groupId");
		this.moreSrv = data.optString("moreSrv");
		this.srvId = data.optString("srvId");
		// getProductList always returns a list, which is empty when groupInfoList is missing.
		productInfoList = getProductList(data.optJSONArray("groupInfoList"), templateAndStyleId, p_waresConfigEntity, flexibleNodeList, p_floorPosition, backgroundColor, isFlexibleStyleType);
		if (productInfoList != null) {
			p_productSize = productInfoList.size();
		}

		// For three-per-row templates, integer division drops leftovers. With 7 products,
		// p_productSize becomes 2: row 0 holds items 0–2, row 1 holds items 3–5, and item 6 is in
		// no row.
		boolean isRowThree = "shangpin_putong_7".equals(templateAndStyleId) || "basement_2".equals(templateAndStyleId) || "custom_product_flexible_3".equals(templateAndStyleId) || "group_buying_3".equals(templateAndStyleId);
		if (isRowThree) {
			p_returnList = true;
			p_subThreeList = new ArrayList<>();
			p_productSize = p_productSize / 3;
			for (int i = 0; i < p_productSize; i++) {
				WaresEntity product = new WaresEntity();
				product.p_templateAndStyleId = templateAndStyleId;
				product.productInfoList = new ArrayList<>();
				product.productInfoList.addAll(productInfoList.subList(i * 3, (i + 1) * 3));
				p_subThreeList.add(product);
			}
		} else {
			// Four-per-row templates produce exactly one row holding every product. That row also
			// carries moreSrv, srvId, and the activity and page ids, with an empty string when
			// there is no config.
			boolean isRowFour = "basement_3".equals(templateAndStyleId) || "custom_product_flexible_4".equals(templateAndStyleId);
			if (isRowFour) {
				p_returnList = true;
				p_subThreeList = new ArrayList<>();
				p_productSize = 1;
				for (int i = 0; i < p_productSize; i++) {
					WaresEntity product = new WaresEntity();
					product.p_templateAndStyleId = templateAndStyleId;
					product.productInfoList = new ArrayList<>();
					product.productInfoList.addAll(productInfoList);
					product.moreSrv = moreSrv;
					product.srvId = srvId;
					product.p_activityId = p_waresConfigEntity != null ? p_waresConfigEntity.p_activityId : "";
					product.p_pageId = p_waresConfigEntity != null ? p_waresConfigEntity.p_pageId : "";
					p_subThreeList.add(product);
				}
			}
		}

		// The rows hold the same ProductEntity references, so p_position is the index within the
		// whole group. For example, the second item of row 1 gets position 4.
		for (int i = 0; i < productInfoList.size(); i++) {
			productInfoList.get(i).p_position = i;
		}
	}

	public static ArrayList<WaresEntity> toList(JDJSONArray jsonArray, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, int p_floorPosition, String backgroundColor) {
		return toList(jsonArray, templateAndStyleId, p_waresConfigEntity, null, p_floorPosition, backgroundColor);
	}

	/**
	 * Returns an empty list for a null or empty array and skips entries that are not objects. Each
	 * element goes through the six-argument constructor.
	 */
	public static ArrayList<WaresEntity> toList(JDJSONArray jsonArray, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, List<FlexibleNodeConfig> flexibleNodeList, int p_floorPosition, String backgroundColor) {
		ArrayList<WaresEntity> wares = new ArrayList<>();

		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JDJSONObject jsonObject = jsonArray.optJSONObject(i);
				if (jsonObject == null) {
					continue;
				}
				WaresEntity product = new WaresEntity(jsonObject, templateAndStyleId, p_waresConfigEntity, flexibleNodeList,p_floorPosition, backgroundColor);
				wares.add(product);
			}
		}

		return wares;
	}




	public static ArrayList<ProductEntity> getProductList(JDJSONArray jsonArray, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, List<FlexibleNodeConfig> flexibleNodeList, int p_floorPosition, String p_backgroundColor) {
		return getProductList(jsonArray, templateAndStyleId, p_waresConfigEntity, flexibleNodeList, p_floorPosition, p_backgroundColor, false);
	}

	/**
	 * Deserializes each element from its JSON text, then stamps it with the template id,
	 * background color, config ids and, when flexible nodes are given, the flexible nodes and a
	 * timestamp.
	 */
	public static ArrayList<ProductEntity> getProductList(JDJSONArray jsonArray, String templateAndStyleId, WaresConfigEntity p_waresConfigEntity, List<FlexibleNodeConfig> flexibleNodeList, int p_floorPosition, String p_backgroundColor, boolean isFlexibleStyleType) {
		ArrayList<ProductEntity> productList = new ArrayList<>();


		if (jsonArray != null && jsonArray.size() > 0) {
			// 两列样式且数量为奇数时，去掉最后一个
			int realArraySize = jsonArray.size();
			// The bit test checks for an odd count: 5 entries become 4 so that two-column rows
			// pair up. The trim counts raw entries before null ones are skipped.
			if (!isFlexibleStyleType && BabelColorUtils.isRowTwoType(templateAndStyleId) && (realArraySize & 1) == 1) {
				realArraySize = realArraySize - 1;
			}
			for (int i = 0; i < realArraySize; i++) {
				JDJSONObject jsonObject = jsonArray.optJSONObject(i);
				if (jsonObject == null) {
					continue;
				}
				ProductEntity productInfo = JDJSON.parseObject(jsonObject.toString(), ProductEntity.class);
				productInfo.setTemplateAndStyleId(templateAndStyleId, false);
				productInfo.p_backgroundColor = p_backgroundColor;

				if (p_waresConfigEntity != null) {
					productInfo.p_waresConfigEntity = p_waresConfigEntity;
					productInfo.p_babelId = p_waresConfigEntity.p_babelId;
					productInfo.p_activityId = p_waresConfigEntity.p_activityId;
					productInfo.p_pageId = p_waresConfigEntity.p_pageId;
				}
				if (flexibleNodeList != null) {
					productInfo.flexibleNodeList = flexibleNodeList;
					productInfo.p_timeMillis = System.currentTimeMillis();
				}
				productList.add(productInfo);
			}
		}

		return productList;
	}

	/**
	 * After this call p_productSize is the full product count and is not divided by three.
	 * p_lastSkus describes only the batch just added.
	 */
	public void addList(List<ProductEntity> products) {
		if (productInfoList == null) {
			productInfoList = new ArrayList<>();
		}
		productInfoList.addAll(products);
		p_productSize = productInfoList.size();

		if (products != null && products.size() > 0) {
			int size = products.size();
			StringBuilder skuIds = new StringBuilder();
			for (int i = 0; i < size; i++) {
				if (products.get(i).skuId != null) {
					// A comma goes only before non-first SKUs, and null SKUs are skipped. For
					// example, "1", null, "3" gives "1,3".
					if (!TextUtils.isEmpty(skuIds)) {
						skuIds.append(",");
					}
					skuIds.append(products.get(i).skuId);
				}
			}
			p_lastSkus = skuIds.toString();
		}
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	@Override
	public int getListSize() {
		return p_productSize;
	}

	@Override
	public BabelExtendEntity getBabelExtendEntity(int position) {
		BabelExtendEntity babelExtendEntity = null;
		// Positions outside 0..p_productSize-1 yield null. In row mode a row entity is returned
		// instead of a product.
		if (position >= 0 && position < p_productSize) {
			babelExtendEntity = p_returnList ? p_subThreeList.get(position) : productInfoList.get(position);
		}

		return babelExtendEntity;
	}

	@Override
	public String getItemViewStyle(int position) {
		String templateAndStyleId = null;

		if (position >= 0 && position < p_productSize) {
			templateAndStyleId = p_returnList ? p_subThreeList.get(position).p_templateAndStyleId : productInfoList.get(position).p_templateAndStyleId;
		}

		return templateAndStyleId;
	}

	@Override
	public DecorationData getDecorationData(int position) {
		DecorationData decorationData = null;

		// Decoration is read only in flat mode; row entities always give null.
		if (position >= 0 && position < p_productSize && !p_returnList) {
			decorationData = productInfoList.get(position).p_decoration;
		}

		return decorationData;
	}

	@Override
	public boolean isRowTwoType(int position) {
		boolean isRowTwoType = false;
		if (position >= 0 && position < p_productSize && !p_returnList) {
			DecorationData decorationData = productInfoList.get(position).p_decoration;
			// Decoration type 4 is what marks a two-column item here; the auction floor assigns
			// that type for product_auction_0.
			if(decorationData != null && decorationData.decorationType == 4){
				isRowTwoType = true;
			}
		}
		return isRowTwoType;
	}

	/**
	 * Joins every skuId with commas; unlike addList, it does not skip null ones. Returns null when
	 * there are no products.
	 */
	public String getSkus() {
		String skus = null;
		if (productInfoList != null && productInfoList.size() > 0) {
			StringBuilder skuBuilder = new StringBuilder();
			for (int i = 0; i < productInfoList.size(); i++) {
				if (!TextUtils.isEmpty(skuBuilder)) {
					skuBuilder.append(",");
				}
				skuBuilder.append(productInfoList.get(i).skuId);
			}
			skus = skuBuilder.toString();
		}

		return skus;
	}

	/**
	 * Looks up each product by skuId and copies sInfo onto products whose hasPresale is not "Y".
	 */
	public void setSkuLous(ArrayMap<String, SkuLousExtraEntity> lousArrayMap) {
		if (lousArrayMap != null && !lousArrayMap.isEmpty() && productInfoList != null && productInfoList.size() > 0) {
			for (int i = 0; i < productInfoList.size(); i++) {
				if (!"Y".equals(productInfoList.get(i).hasPresale)) {
					SkuLousExtraEntity lous = lousArrayMap.get(productInfoList.get(i).skuId);
					if (lous != null) {
						productInfoList.get(i).p_skuLousData = lous.sInfo;
					}
				}
			}
		}
	}

	/**
	 * For example, page 3 of 3 counts as finished, page 0 of 0 does not, and a total of -1 always
	 * means finished.
	 */
	public boolean isFinish() {
		return (p_page >= p_totalPage && p_totalPage > 0) || p_totalPage == -1;
	}

}
