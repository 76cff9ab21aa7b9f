/*
 * Holds hot search tags for a product list, parsed from a JSON array into ProductTagEntity lists,
 * along with two key/value maps used for lookups. The constructor passes its array to
 * updateNewTags as the main group, and calls with isMain false fill the second group. clone copies
 * every list and map so each object can change its collections alone, though the tag entities
 * themselves are shared.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListHotTag implements Cloneable {
	/**
	 * 前一组热销标签关键字
	 */
	private HashMap<String, String> hotTagsMap = new HashMap<String, String>();
	/**
	 * 后一组热销标签关键字
	 */
	private HashMap<String, String> otherHotTagsMap = new HashMap<String, String>();

	/**
	 * 前一组热销关键字个数
	 */
	public int num = -1;

	/**
	 * 后一组热销关键字个数
	 */
	public int size = -1;

	/**
	 * 前一组热销关键字的key值
	 */
	private ArrayList<String> hotTagsKeyList = new ArrayList<String>();

	/**
	 * 前一组热销关键字的value值
	 */
	private ArrayList<String> hotTagsValueList = new ArrayList<String>();

	/**
	 * 后一组热销关键字的key值
	 */
	private ArrayList<String> otherHotTagsKeyList = new ArrayList<String>();

	/**
	 * 后一组热销关键字的value值
	 */
	private ArrayList<String> otherHotTagsValueList = new ArrayList<String>();

	public boolean isNewTag = false;// 是否新的标签

	private List<ProductTagEntity> tagList = new ArrayList<ProductTagEntity>();// 新的标签

	private List<ProductTagEntity> otherTagList = new ArrayList<ProductTagEntity>();// 新的标签
	private static final String TAG = "ProductListHotTag";

	/**
	 * 构造器
	 * 
	 * @param jArrayPoxy
	 */
	public ProductListHotTag(JSONArrayPoxy jArrayPoxy) {
		updateNewTags(jArrayPoxy, true);
	}

	/**
	 * 获取标签list
	 */
	public List<ProductTagEntity> getTagList() {
		return tagList;
	}

	/**
	 * 获取第二个标签list
	 */
	public List<ProductTagEntity> getOtherTagList() {
		return otherTagList;
	}

	public void updateNewTags(JSONArrayPoxy jArrayPoxy, boolean isMain) {
		if (OKLog.D) {
			OKLog.d(TAG, "updateNewTags() -->> tagsJson = " + jArrayPoxy);
		}
		// Makes no changes for a null or empty array, or when hotTagsMap already holds entries.
		if (jArrayPoxy == null || jArrayPoxy.length() < 1 || hotTagsMap.size() > 0) {
			return;
		}
		// 标签的个数小于8个，则不予显示
		if (jArrayPoxy.length() >= 8) {
			// isNewTag is only ever set to true here; a later call with a short array does not
			// reset it.
			isNewTag = true;
			int length = jArrayPoxy.length();
			for (int i = 0; i < length; i++) {
				// Null elements are skipped. Each field that is read defaults to an empty string,
				// while location is not set and stays null.
				JSONObjectProxy jObjectProxy = jArrayPoxy.getJSONObjectOrNull(i);
				if (jObjectProxy != null) {
					ProductTagEntity jRecommend = new ProductTagEntity();
					jRecommend.taglog = jObjectProxy.optString("taglog", "");
					jRecommend.tagname = jObjectProxy.optString("tagname", "");
					jRecommend.tagtype = jObjectProxy.optString("tagtype", "");
					jRecommend.tagvalue = jObjectProxy.optString("tagvalue", "");
					jRecommend.brandLogoUrl = jObjectProxy.optString("brandLogoUrl", "");
					jRecommend.tagquery = jObjectProxy.optString("tagquery", "");
					// Each call appends, so calling twice for the same group adds those tags
					// twice.
					if(isMain){
						tagList.add(jRecommend);
					} else {
						otherTagList.add(jRecommend);
					}
				}
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly; the lines below replace each collection with a copy
		// so the two objects share no list or map instance.
		ProductListHotTag hotTag = (ProductListHotTag) super.clone();
		hotTag.hotTagsKeyList = (ArrayList<String>) hotTagsKeyList.clone();
		hotTag.hotTagsValueList = (ArrayList<String>) hotTagsValueList.clone();
		hotTag.hotTagsMap = (HashMap<String, String>) hotTagsMap.clone();
		hotTag.otherHotTagsKeyList = (ArrayList<String>) otherHotTagsKeyList.clone();
		hotTag.otherHotTagsValueList = (ArrayList<String>) otherHotTagsValueList.clone();
		hotTag.otherHotTagsMap = (HashMap<String, String>) otherHotTagsMap.clone();
		hotTag.tagList = new ArrayList<ProductTagEntity>(tagList);
		hotTag.otherTagList = new ArrayList<ProductTagEntity>(otherTagList);

		return hotTag;
	}

	/**
	 * 因为数据来自两个list必须分别记录，在用的时候要求根据key值去直接获取value值
	 * 
	 * @param key
	 * @return String 该key下的value，如果不存在这个key则返回null
	 */
	public String getValue(String key) {
		// A null or empty value in the first map falls through to the second. For example, if key
		// k maps to an empty string in hotTagsMap and to v in otherHotTagsMap, the result is v.
		String value = hotTagsMap.get(key);
		if (TextUtils.isEmpty(value)) {
			value = otherHotTagsMap.get(key);
		}
		return value;
	}

}
