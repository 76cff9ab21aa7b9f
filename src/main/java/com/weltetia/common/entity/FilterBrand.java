/*
 * Parses a brand filter's JSON into display names and id strings, either as a flat list or grouped
 * under letter headings. Each constructor picks one parser by the type constant. The grouped
 * parsers fill alphabetKeys and alphabetValueMap, then sortAlphabetKeys orders the headings into
 * alphabetKeysArray, and initSortModel flattens the groups in that order into sortModelList and
 * the parallel alphabetValues and expandSortIds arrays. isSortByAlphabet, set by whichever parser
 * ran, decides whether getValues and getKeys return the flat arrays or the grouped ones.
 * selectedOrder and selectedOrders hold the caller's selection, and reset clears them.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class FilterBrand implements Serializable {
	private static final long serialVersionUID = 7618183067750831515L;

	private static final String TAG = "FilterBrand";

	public static final int TYPE_SEARCH_BRAND = 1;
	public static final int TYPE_CATEGORY_BRAND = 2;

	public String flag; // 用来标记类型brand、price等等
	public String key;// 用来标记flag类型下的具体筛选条件的ID
	/**
	 * Integer.MIN_VALUE is the starting value, which reset and doCategoryBrand restore; the flat
	 * "value" array parser sets it to 0 instead.
	 */
	public int selectedOrder = Integer.MIN_VALUE;
	public List<Integer> selectedOrders;
	private String[] values;
	private String[] alphabetValues;
	private String[] keys;
	private String[] expandSortIds;

	public boolean isSortByAlphabet = false;
	private ArrayList<String> alphabetKeys;
	private char[] alphabetKeysArray;
	private HashMap<String, ArrayList<BrandValueModel>> alphabetValueMap;
	private List<SortModel> sortModelList;

	/**
	 * Any other type leaves every field at its default, so getValues and getKeys return null.
	 */
	public FilterBrand(JSONObjectProxy json, int type) {
		switch (type) {
		case TYPE_SEARCH_BRAND:
			doValueConstruction(json);
			break;
		case TYPE_CATEGORY_BRAND:
			doCategoryBrand(json);
			break;
		default:
			break;
		}
	}

	/**
	 * Only TYPE_CATEGORY_BRAND is handled here; any other type leaves the object empty.
	 */
	public FilterBrand(JSONArrayPoxy json, int type) {
		switch (type) {
		case TYPE_CATEGORY_BRAND:
			doExpandArray(json);
			break;

		default:
			break;
		}

	}

	private void doValueConstruction(JSONObjectProxy json) {
		if (json != null) {
			flag = json.optString("flag");
			key = json.optString("key");
			doValueArray(json);
		}
	}

	private void doExpandArray(JSONArrayPoxy json) {
		if (json != null) {
			JSONObjectProxy firstObject = json.getJSONObjectOrNull(0);
			String filter = firstObject != null ? firstObject.optString("expandSortValueName") : null;
			int addItemNum = 0;
			// The first entry is dropped when its name equals the localized "whole" string. With
			// five entries and a matching first entry, both arrays get length 4 and are filled
			// from entries 1 to 4.
			if (TextUtils.equals(StringUtil.getString(R.string.product_list_search_filer_whole), filter)) {
				addItemNum = 1;
			}
			int jsonArrLen = json.length();
			values = new String[jsonArrLen-addItemNum];
			keys = new String[jsonArrLen-addItemNum];
			for (int i = 0; i< jsonArrLen-addItemNum;i++) {
				JSONObjectProxy jsonObject = json.getJSONObjectOrNull(i+addItemNum);
				int ids = jsonObject.optInt("expandValueId");
				String valueName = jsonObject.optString("expandSortValueName");
				// keys and values stay parallel, so index i names the same entry in both arrays.
				keys[i] = String.valueOf(ids);
				values[i] = valueName;
			}
			isSortByAlphabet = false;
		}
	}

	public void reset(){
		selectedOrder = Integer.MIN_VALUE;
		if(null != selectedOrders) {
			selectedOrders.clear();
		}
	}

	/**
	 * Groups are read in the order json.keys() yields them, and sortAlphabetKeys later sets the
	 * heading order. Unlike doValueConstruction, this path leaves flag and key unset.
	 */
	private void doCategoryBrand(JSONObjectProxy json){
		if(null == json){
			return;
		}
		isSortByAlphabet = true;
		selectedOrder = Integer.MIN_VALUE;
		if (alphabetKeys == null) {
			alphabetKeys = new ArrayList<String>();
		}
		if (alphabetValueMap == null) {
			alphabetValueMap = new HashMap<String, ArrayList<BrandValueModel>>();
		}
		Iterator<?> it = json.keys();
		int index = 0;
		while (it.hasNext()) {
			String key = (String) it.next();
			// The "0All" and "OAll" groups are skipped, so they never become headings.
			if(TextUtils.equals(key,"0All")
					|| TextUtils.equals(key,"OAll")){
				index++;
				continue;
			}
			ArrayList<BrandValueModel> keyValues = getAlphabetCategoryList(json.getJSONArrayOrNull(key));
			// A group whose array is missing or empty gets no heading.
			if (keyValues != null && keyValues.size() > 0) {
				alphabetKeys.add(key);
				alphabetValueMap.put(key, keyValues);
			}
			index++;
		}
		// With no non-empty groups, alphabetKeysArray, sortModelList and the alphabet arrays stay
		// null.
		if (alphabetKeys.size() > 0) {
			sortAlphabetKeys();
			initSortModel();
		}
	}

	private void doValueArray(JSONObjectProxy json) {
		JSONArrayPoxy valueList = json.getJSONArrayOrNull("value");
		if (valueList != null) {
			isSortByAlphabet = false;
			// A slot whose get throws is logged and left null, and the array keeps its full
			// length.
			selectedOrder = 0;
			int position = 0;
			int size = valueList.length();
			values = new String[size];
			while (position < size) {
				try {
					String value = (String) valueList.get(position);
					values[position] = value;
				} catch (JSONException e) {
					if(OKLog.E){
						OKLog.e(TAG, e);
					}
				}
				position++;
			}
		} else {
			// A "value" object instead of an array switches to grouped mode. Its arrays hold plain
			// name strings, read by getAlphabetList, rather than objects with ids.
			JSONObjectProxy jsonObjectValue = json.getJSONObjectOrNull("value");
			if (jsonObjectValue != null) {
				isSortByAlphabet = true;
				if (alphabetKeys == null) {
					alphabetKeys = new ArrayList<String>();

				}
				if (alphabetValueMap == null) {
					alphabetValueMap = new HashMap<String, ArrayList<BrandValueModel>>();
				}
				Iterator<?> it = jsonObjectValue.keys();
				int index = 0;
				while (it.hasNext()) {
					String key = (String) it.next();
					ArrayList<BrandValueModel> keyValues = getAlphabetList(jsonObjectValue.getJSONArrayOrNull(key));
					if (keyValues != null && keyValues.size() > 0) {
						alphabetKeys.add(key);
						alphabetValueMap.put(key, keyValues);
					}
					index++;
				}
				if (alphabetKeys.size() > 0) {
					sortAlphabetKeys();
					initSortModel();
				}
			}
		}
	}

	/**
	 * Must run after sortAlphabetKeys. Each heading char is turned back into a one-character
	 * string to look up its group, so only map keys equal to that string contribute items. Items
	 * are appended heading by heading, and each group keeps its own order.
	 */
	private void initSortModel() {
		sortModelList = new ArrayList<SortModel>();
		int keysSize = alphabetKeys.size();
		for (int i = 0; i < keysSize; i++) {
			String key = String.valueOf(alphabetKeysArray[i]);
			ArrayList<BrandValueModel> values = alphabetValueMap.get(key);
			if (values != null && values.size() > 0) {
				int valueSize = values.size();
				for (int j = 0; j < valueSize; j++) {
					SortModel brand = new SortModel(key,values.get(j).getName(),values.get(j).getExpandNameId());
					sortModelList.add(brand);
				}
			}
		}

		// alphabetValues and expandSortIds mirror sortModelList index for index.
		int sortModelSize = sortModelList.size();
		alphabetValues = new String[sortModelSize];
		expandSortIds = new String[sortModelSize];
		for(int i = 0; i < sortModelSize; i++){
			alphabetValues[i] = sortModelList.get(i).name;
			expandSortIds[i] = String.valueOf(sortModelList.get(i).expandNameId);
		}
	}

	/**
	 * Only the first character of each key is kept, and it is upper-cased.
	 */
	private void sortAlphabetKeys() {
		int index = 0;
		int size = alphabetKeys.size();
		alphabetKeysArray = new char[size];
		ArrayList<String> errorKeys = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			String value = alphabetKeys.get(i);
			char firstValue = value.toUpperCase().charAt(0);
			if (firstValue >= 'A' && firstValue <= 'Z') {
				alphabetKeysArray[index] = firstValue;
				index++;
			} else {
				errorKeys.add(value);
			}
		}
		// unfilled slots sort to the front and are replaced by the non-letter keys
		Arrays.sort(alphabetKeysArray);
		// Example: keys "b", "A" and "#" put the letters 'B' and 'A' in a three-slot array. After
		// sorting it reads '\0', 'A', 'B', and this loop writes '#' into slot 0, giving '#', 'A',
		// 'B'. Non-letter keys keep their input order among themselves.
		for (int i = 0; i < size - index; i++) {
			alphabetKeysArray[i] = errorKeys.get(i).charAt(0);
		}
	}

	private ArrayList<BrandValueModel> getAlphabetCategoryList(JSONArrayPoxy json) {
		ArrayList<BrandValueModel> values = new ArrayList<BrandValueModel>();
		if (json != null && json.length() > 0) {
			int length = json.length();
			for (int i = 0; i < length; i++) {
				JSONObjectProxy jsonobject = json.getJSONObjectOrNull(i);
				String itemName = jsonobject.optString("expandSortValueName");
				int nameId = jsonobject.optInt("expandValueId");
				BrandValueModel valueModel = new  BrandValueModel(itemName,nameId);
				values.add(valueModel);
			}
		}
		return values;
	}

	private ArrayList<BrandValueModel> getAlphabetList(JSONArrayPoxy json) {
		ArrayList<BrandValueModel> values = new ArrayList<BrandValueModel>();
		if (json != null && json.length() > 0) {
			int length = json.length();
			for (int i = 0; i < length; i++) {
				try {
					String itemNameStr = (String) json.get(i);
					// Empty names are dropped, and a failing get is logged and skipped, so the
					// list can be shorter than the array.
					if (!TextUtils.isEmpty(itemNameStr)) {
						BrandValueModel valueModel = new  BrandValueModel(itemNameStr);
						values.add(valueModel);
					}
				} catch (JSONException e) {
					if(OKLog.E){
						OKLog.e(TAG, e);
					}
				}
			}
		}
		return values;
	}

	/**
	 * Returns alphabetValues in grouped mode and values otherwise; either can be null if that
	 * mode's data never arrived.
	 */
	public String[] getValues() {
		if (isSortByAlphabet) {
			return alphabetValues;
		} else {
			return values;
		}
	}

	public char[] getAlphabetKeysArray() {
		return alphabetKeysArray;
	}

	public HashMap<String, ArrayList<BrandValueModel>> getAlphabetValueMap() {
		return alphabetValueMap;
	}

	public List<SortModel> getSortModelList() {
		return sortModelList;
	}

	public List<Integer> getSelectedOrders() {
		return selectedOrders;
	}

	public void setSelectedOrders(List<Integer> selectedOrders) {
		this.selectedOrders = selectedOrders;
	}

	/**
	 * Uses the same mode switch as getValues, so the indexes match it. In the flat search-brand
	 * path, keys is filled only through setKeys.
	 */
	public String[] getKeys() {
		if(isSortByAlphabet){
			return expandSortIds;
		}else{
			return keys;
		}
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}


}
