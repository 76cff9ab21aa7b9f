/*
 * Turns each shape of filter JSON into parallel keyList/valueList arrays. The shapes are a plain
 * or category list, price ranges with rates, a brand group, expand sorts, or a prepared four-level
 * category list, and each has its own constructor. Selection is an index into those arrays: either
 * the single selectedOrder (-1 for none) or the selectedOrders list. joinSelected maps the
 * selection onto any array and joins the picked entries with "||", and every getItem* getter goes
 * through it. toList picks the constructor for each element and marks every filter multi-select.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果筛选项: 每项有显示名(keyList)与对应ID(valueList), 选中的是它们的下标; 类目(TYPE_CATEGORY)反过来, keyList 为 cid, valueList 为类目名
 */
public class SearchFilter implements Serializable {
	public static final int TYPE_CATEGORY = 1; // catelogyList
	public static final int TYPE_ADDRESS = 2; // 配送地址
	public static final int TYPE_EXPAND_NAME = 7; // expandName
	public static final int TYPE_EXPAND_SORTS = 111; // expandSorts

	public String filterName; // 显示名, 如 品牌 价格
	private String filterNameId; // 筛选类型ID, 如 starlevel
	private String selectKey; // 所在的组: expressionKey, expandName, starlevel ...
	public int typeFlag;
	public String selectedItem;
	private int selectedOrder = -1;
	private List<Integer> selectedOrders;
	private boolean multiSelected;
	private boolean isOpen; // 筛选项是否展开
	private String[] keyList;
	private String[] valueList;
	private String[] rateList;
	private List<FilterBrand> brandList;
	private FilterBrand selectedBrand;
	private FilterBrand recommanBand;
	private String[] recommandBrandValue;
	private List<Catelogy> mCategoryList;
	private List<CatelogyLevelFour> catelogyLevelFourList;

	/**
	 * @param type TYPE_CATEGORY: catelogyList [{cid, name}]; 其他(8 星级 9 优惠 10 套装 11 出版社 12 音像 13 保险):
	 *             value [{key 显示名, value ID}] 或 ["显示名"]
	 */
	public SearchFilter(JSONArrayPoxy json, int type) {
		typeFlag = type;
		// A null array gives zero-length arrays, so the joined getters return "" and
		// getItemShowValues returns "全部".
		int length = json == null ? 0 : json.length();
		keyList = new String[length];
		valueList = new String[length];
		if (type == TYPE_CATEGORY) {
			mCategoryList = new ArrayList<Catelogy>();
			catelogyLevelFourList = new ArrayList<CatelogyLevelFour>();
		}
		for (int i = 0; i < length; i++) {
			JSONObjectProxy item = json.getJSONObjectOrNull(i);
			// An element that is not an object is read as a string and used as both key and value;
			// for example, ["五星"] gives keyList[0] = valueList[0] = "五星".
			if (item == null) {
				keyList[i] = json.optString(i);
				valueList[i] = keyList[i];
			} else if (type == TYPE_CATEGORY) {
				Catelogy catelogy = new Catelogy(item, 1);
				// Only object elements add to mCategoryList and catelogyLevelFourList. The two
				// lists therefore line up with each other, but they line up with keyList only when
				// every element is an object.
				keyList[i] = catelogy.getcId();
				valueList[i] = catelogy.getName();
				mCategoryList.add(catelogy);
				catelogyLevelFourList.add(new CatelogyLevelFour(keyList[i], valueList[i]));
			} else {
				keyList[i] = item.optString("key");
				// Passes the display name as the fallback for a missing value.
				valueList[i] = item.optString("value", keyList[i]);
			}
		}
	}

	/**
	 * 价格: value [{min, max}], rate [百分比]
	 */
	/**
	 * 四级类目筛选（如图书分类）：id 为 selectedId 的一项选中，没有时选中第一项
	 */
	public SearchFilter(String selectedId, String filterName, List<CatelogyLevelFour> levelFourList) {
		this.filterName = filterName;
		this.catelogyLevelFourList = levelFourList;
		selectedOrder = 0;
		if (levelFourList != null) {
			for (int i = 0; i < levelFourList.size(); i++) {
				// The first item whose catalog id equals selectedId wins, and the loop stops
				// there.
				if (levelFourList.get(i).getCatalogId().equals(selectedId)) {
					selectedOrder = i;
					break;
				}
			}
		}
	}

	public SearchFilter(JSONArrayPoxy value, JSONArrayPoxy rate) {
		filterName = "价格";
		filterNameId = "price";
		selectKey = "price";
		int length = value == null ? 0 : value.length();
		keyList = new String[length];
		valueList = new String[length];
		rateList = new String[length];
		for (int i = 0; i < length; i++) {
			JSONObjectProxy item = value.getJSONObjectOrNull(i);
			// A missing range object gives empty min and max, so its key is just "以上".
			String min = item == null ? "" : item.optString("min");
			String max = item == null ? "" : item.optString("max");
			// Example: {min "100", max "200"} gives key "100-200" and value "100-200", while {min
			// "100", max ""} gives key "100以上" and value "100-".
			keyList[i] = TextUtils.isEmpty(max) ? min + "以上" : min + "-" + max;
			valueList[i] = min + "-" + max;
			// Rates are matched to ranges by position in the rate array.
			rateList[i] = rate == null ? "" : rate.optString(i);
		}
	}

	/**
	 * expressionKey 的一项: {key 显示名, flag, value [...], recommendBrand [...]}
	 */
	public SearchFilter(JSONObjectProxy json, boolean isAlphabetBrand) {
		filterName = json.optString("key");
		filterNameId = json.optString("flag");
		selectKey = "expressionKey";
		// brandList holds this same FilterBrand object, so a change made through either reference
		// shows in both.
		selectedBrand = new FilterBrand(json, FilterBrand.TYPE_SEARCH_BRAND);
		selectedBrand.isSortByAlphabet = isAlphabetBrand;
		brandList = new ArrayList<FilterBrand>();
		brandList.add(selectedBrand);
		// keyList is filled from getValues and valueList from getKeys, the reverse of their names.
		// Keep this crossing when changing either side.
		keyList = selectedBrand.getValues();
		valueList = selectedBrand.getKeys();
		JSONArrayPoxy recommend = json.getJSONArrayOrNull("recommendBrand");
		if (recommend != null) {
			// Recommended brands are optional; without recommendBrand, both recommendation fields
			// stay null.
			recommanBand = new FilterBrand(recommend, FilterBrand.TYPE_CATEGORY_BRAND);
			recommandBrandValue = recommanBand.getValues();
		}
	}

	/**
	 * expandName/expandSorts 的一项: {expandSortName, expandSortId, expandSortValues [{expandValueId, expandSortValueName}]}
	 */
	public SearchFilter(JSONObjectProxy json, int type) {
		typeFlag = type;
		filterName = json.optString("expandSortName");
		filterNameId = json.optString("expandSortId");
		selectKey = type == TYPE_EXPAND_SORTS ? "expandSorts" : "expandName";
		JSONArrayPoxy values = json.getJSONArrayOrNull("expandSortValues");
		int length = values == null ? 0 : values.length();
		keyList = new String[length];
		valueList = new String[length];
		for (int i = 0; i < length; i++) {
			JSONObjectProxy item = values.getJSONObjectOrNull(i);
			// A non-object entry still fills both arrays, with "", so indexes keep matching the
			// JSON positions.
			keyList[i] = item == null ? "" : item.optString("expandSortValueName");
			// The numeric id is turned into text, for example 42 becomes "42".
			valueList[i] = item == null ? "" : String.valueOf(item.optInt("expandValueId"));
		}
	}

	public static ArrayList<SearchFilter> toList(JSONArrayPoxy json, int type, boolean isAlphabetBrand) {
		ArrayList<SearchFilter> list = new ArrayList<SearchFilter>();
		for (int i = 0; json != null && i < json.length(); i++) {
			JSONObjectProxy item = json.getJSONObjectOrNull(i);
			if (item != null) {
				// Objects that carry expandSortName go to the expand-sort constructor with the
				// given type. All other objects are read as a brand group.
				SearchFilter filter = item.has("expandSortName") ? new SearchFilter(item, type) : new SearchFilter(item, isAlphabetBrand);
				filter.setMultiSelected(true);
				list.add(filter);
			}
		}
		return list;
	}

	/**
	 * Checks only selectedOrders; a selection made through selectedOrder alone returns false here.
	 */
	public boolean isContain(int order) {
		return selectedOrders != null && selectedOrders.contains(order);
	}

	/**
	 * 选中项的 from 数组中的值, 用"||"隔开
	 */
	private String joinSelected(String[] from) {
		StringBuilder builder = new StringBuilder();
		if (from == null) {
			return "";
		}
		// A non-empty selectedOrders wins. Otherwise selectedOrder is used when it is 0 or more,
		// and otherwise nothing is selected. For example, orders [0, 3] over ["a","b","c","d"]
		// give "a||d", and selectedOrder 2 with no list gives "c".
		List<Integer> orders = selectedOrders;
		if ((orders == null || orders.isEmpty()) && selectedOrder >= 0) {
			orders = new ArrayList<Integer>();
			orders.add(selectedOrder);
		}
		if (orders == null) {
			return "";
		}
		for (Integer order : orders) {
			// Null and out-of-range indexes are skipped rather than failing.
			if (order != null && order >= 0 && order < from.length) {
				if (builder.length() > 0) {
					builder.append("||");
				}
				builder.append(from[order]);
			}
		}
		return builder.toString();
	}

	/** 选中项的序号 (如 "0||3"), 筛选页据此恢复勾选 */
	public String getItemOrders() {
		// The array "0".."n-1" makes joinSelected return the selected indexes themselves, kept
		// within keyList's length.
		String[] orders = new String[keyList == null ? 0 : keyList.length];
		for (int i = 0; i < orders.length; i++) {
			orders[i] = String.valueOf(i);
		}
		return joinSelected(orders);
	}

	/** 选中项的显示名 */
	public String getItemAllValues() {
		return joinSelected(keyList);
	}

	/**
	 * Returns the same result as getItemAllValues.
	 */
	public String getItemKeys() {
		return joinSelected(keyList);
	}

	public String getItemValues() {
		// For a category list these are category names; for the other list shapes they are the id
		// side of each pair.
		return joinSelected(valueList);
	}

	/** 筛选栏显示的文字: 未选为"全部" */
	public String getItemShowValues() {
		String names = joinSelected(keyList);
		return TextUtils.isEmpty(names) ? "全部" : names;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public String getFilterNameId() {
		return filterNameId;
	}

	public void setFilterNameId(String filterNameId) {
		this.filterNameId = filterNameId;
		// Only the constructors for plain or category lists and for four-level lists leave
		// selectKey null. For those, the first id set here also becomes selectKey, and later calls
		// do not change it.
		if (selectKey == null) {
			selectKey = filterNameId;
		}
	}

	public String getSelectKey() {
		return selectKey;
	}

	public int getTypeFlag() {
		return typeFlag;
	}

	public String getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	public int getSelectedOrder() {
		return selectedOrder;
	}

	public void setSelectedOrder(int selectedOrder) {
		this.selectedOrder = selectedOrder;
	}

	public List<Integer> getSelectedOrders() {
		return selectedOrders;
	}

	public void setSelectedOrders(List<Integer> selectedOrders) {
		// Setting an empty list makes selectedOrder count again in the joined getters.
		this.selectedOrders = selectedOrders;
	}

	public boolean isMultiSelected() {
		return multiSelected;
	}

	public void setMultiSelected(boolean multiSelected) {
		this.multiSelected = multiSelected;
	}

	/**
	 * keys 中 defaultKey 的位置；没有时为 0
	 */
	public int getDefaultPosition(String defaultKey, String[] keys) {
		// Uses no state of this filter. A result of 0 cannot tell a first-place match apart from a
		// miss.
		if (keys != null && defaultKey != null) {
			for (int i = 0; i < keys.length; i++) {
				if (defaultKey.equals(keys[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	public String[] getKeyList() {
		return keyList;
	}

	public String[] getValueList() {
		return valueList;
	}

	public String[] getRateList() {
		return rateList;
	}

	public List<FilterBrand> getBrandList() {
		return brandList;
	}

	public FilterBrand getSelectedBrand() {
		return selectedBrand;
	}

	public void setSelectedBrand(FilterBrand selectedBrand) {
		this.selectedBrand = selectedBrand;
	}

	public FilterBrand getRecommanBand() {
		return recommanBand;
	}

	public String[] getRecommandBrandValue() {
		return recommandBrandValue;
	}

	public List<Catelogy> getmCategoryList() {
		return mCategoryList;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public List<CatelogyLevelFour> getCatelogyLevelFourList() {
		return catelogyLevelFourList;
	}
}
