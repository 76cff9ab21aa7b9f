/*
 * Builds search-suggestion entries from JSON. The constructor fills either plain-tip fields or
 * shop-tip fields, depending on its type argument, and the two static toList overloads turn a JSON
 * array into a list of entries. While the list is built, any entry with a cid has its name
 * replaced by the first entry's name. The three-argument overload may also insert one extra entry
 * that carries a result count. Getters then derive display text, such as the shop label and the
 * approximate count string, from the stored type and count.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索智能提示数据实体
 */
public class Keyword {

	/**
	 * 搜索商品
	 */
	public static final int TYPE_PRODUCT = 0;

	/**
	 * 搜索店铺
	 */
	public static final int TYPE_SHOP = 1;


	public static final int TYPE_GLOBAL = 2;

	/**
	 * TIP and TIP_SHOP are the values the constructor stores in type, and isShop tests for
	 * TIP_SHOP.
	 */
	public static final int TIP = 0;

	public static final int TIP_SHOP = 1;

	/**
	 * 关键字名称
	 */
	private String name;

	/**
	 * 结果数
	 */
	private Integer count;
	
	/**
	 * 类型
	 */
	private int type;
	
	/**
	 * A non-null cid, even an empty one, marks the entry as a recommendation (see isRecommend) and
	 * makes the constructor copy name into recommendClass.
	 */
	private String cid;

	/**
	 * 是否是国际
	 */
	private boolean isGlobal;
	
	private String recommendClass;
	private int hotTag;
	private List<TagWord> tagList;

	private String shopId;
	private String recommedTip;
	private String recommedBrand;
	private String function;

	public Keyword(){
		
	}

	/**
	 * json转实体
	 * @param obj
	 * @param type 0:搜索提示 1：店铺搜索提示
	 */
	public Keyword(JSONObjectProxy obj, int type) {
		// Only 0 and 1 are handled; any other type leaves every field at its default, so type
		// stays 0 and name stays null.
		switch (type){
			case 0:
				// Case 0 uses the null-returning readers, so name, count and cid stay null when
				// their key is absent, and getCount and getCountString rely on that.
				name = obj.getStringOrNull("wname");
				count = obj.getIntOrNull("tipNumber");
				cid = obj.getStringOrNull("cid");
				function = obj.optString("functionId","");
				if(cid!=null){
					recommendClass = name;
				}
				
				hotTag = obj.optInt("hotquery", 0);
				// Each element of the optional tag array becomes one TagWord, with missing strings
				// read as empty.
				JSONArray tagListArray = obj.optJSONArray("tag");
				if(tagListArray!=null){
					tagList = new ArrayList<TagWord>();
					JSONObject chileObj = null;
					TagWord tag = null;
					for(int i=0;i<tagListArray.length();i++){
						tag = new TagWord();
						chileObj = tagListArray.optJSONObject(i);
						tag.search = chileObj.optString("tagsearchquery","");
						tag.show = chileObj.optString("tagshowquery","");
						tagList.add(tag);
					}
				}
				this.type = TIP;
				break;

			case 1:
				// Case 1 reads every field with a default, so a shop tip always has a non-null
				// name and a count, which is 0 when absent.
				name = obj.optString("wname","");
				count = obj.optInt("tipNumber",0);
				function = obj.optString("functionId","");
				shopId = obj.optString("tipShopId","");
				recommedTip = obj.optString("tipShopShowQuery","");
				recommedBrand = obj.optString("tipShopName","");
				this.type = TIP_SHOP;
				break;

		}



	}

	/**
	 * json Array转实体数组
	 * @param array
	 * @param type
	 * @return
	 */
	public static ArrayList<Keyword> toList(JSONArrayPoxy array, int type) {
		// A null array gives null rather than an empty list.
		if (array == null){
			return null;
		}
		ArrayList<Keyword> list = null;
		try {
			list = new ArrayList<Keyword>();
			String keyword = null;
			for (int i = 0; i < array.length(); i++) {
				Keyword hotWord = new Keyword(array.getJSONObject(i), type);

				// The first entry's name is the reference keyword for every recommended entry that
				// follows, including the first entry itself.
				if (i == 0) {
					keyword = hotWord.getName();
				}
				if(hotWord.isRecommend()&& !TextUtils.isEmpty(keyword)){
					hotWord.setName(keyword);
				}else if(hotWord.isRecommend() && TextUtils.isEmpty(keyword)){
					// When the first name is empty, spaces are removed and the text after the
					// first '>' is kept, e.g. "Phone > Case" becomes "Case"; a name without '>'
					// throws, the exception is caught, and the name stays unchanged.
					try {
						String key = hotWord.getName().replace(" ","");
						hotWord.setName(key.split(">")[1]);
					} catch (Exception e) {

					}
				}
				list.add(hotWord);
			}
		} catch (JSONException e) {
			// On a JSONException the list built so far is returned.
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same conversion as the two-argument toList, followed by an optional extra entry built from
	 * tipNumber.
	 */
	public static ArrayList<Keyword> toList(JSONArrayPoxy array, int type, String tipNumber) {
		if (array == null){
			return null;
		}
		ArrayList<Keyword> list = null;
		try {
			list = new ArrayList<Keyword>();
			String keyword = null;
			for (int i = 0; i < array.length(); i++) {
				Keyword hotWord = new Keyword(array.getJSONObject(i), type);
				if (i == 0) {
					keyword = hotWord.getName();
				}
				if(hotWord.isRecommend()&& !TextUtils.isEmpty(keyword)){
					hotWord.setName(keyword);
				}else if(hotWord.isRecommend() && TextUtils.isEmpty(keyword)){
					try {
						String key = hotWord.getName().replace(" ","");
						hotWord.setName(key.split(">")[1]);
					} catch (Exception e) {

					}
				}
				list.add(hotWord);
			}

			// The literal string "null" is treated like an empty value.
			if (!TextUtils.isEmpty(tipNumber) && !tipNumber.equals("null")){
				int numInt = 0;
				try {
					// A non-numeric value counts as 0, which skips the insertion.
					numInt = new Integer(tipNumber.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					numInt = 0;
				}
				if (numInt > 0 && !list.isEmpty()) {
					int index = 0;
					// index ends one past the last entry with a non-empty cid, or 0 when there is
					// none; e.g. cids null, "a", "b", null give index 3.
					for (int i = 0; i < list.size(); i++){
						if (!TextUtils.isEmpty(list.get(i).getCid())){
							index = i + 1;
						}
					}

					// The extra entry reuses the first entry's name, is parsed as a plain tip and
					// is flagged global; its empty cid still makes isRecommend true. Any exception
					// while building or inserting it leaves the list without it.
					try {
                        JSONObjectProxy object = new JSONObjectProxy();
                        object.put("eche", false);
                        object.put("flashBuy", false);
                        object.put("wname", keyword);
                        object.put("tipNumber", tipNumber);
                        object.put("international", false);
                        object.put("loc", false);
                        object.put("needShield", false);
                        object.put("functionId", "search");
                        object.put("cid", "");
                        Keyword hotWord = new Keyword(object, TIP);
                        hotWord.setGlobal(true);
						list.add(index, hotWord);
					}
					catch (Exception e){

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	
	public String getName() {
		return name;
	}

	public String getShowName(){
		return isShop() ? String.format("搜索 \"%s\" 店铺", name) : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * An absent count reads as 0 here, while getCountString returns null for it.
	 */
	public Integer getCount() {
		return count == null ? 0 : count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	/**
	 * True only when type is TIP_SHOP (1).
	 */
	public boolean isShop(){
		return type -1 == 0;
	}
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	public void setGlobal(boolean global) {
		isGlobal = global;
	}
	public String getCountString(){
		// Shop tips read as about N results and other tips as about N items, e.g. a count of 12 on
		// a plain tip gives "约12件".
		return count == null ? null : isShop() ? "约" + count + "条结果" : "约" + count + "件";
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
	public boolean isRecommend(){
		return this.cid != null;
	}

	public boolean isGlobal() {
		return isGlobal;
	}

	public String getRecommendClass() {
		return recommendClass;
	}

	public void setRecommendClass(String recommendClass) {
		this.recommendClass = recommendClass;
	}

	public int getHotTag() {
		return hotTag;
	}

	public List<TagWord> getTagList() {
		return tagList;
	}

	public String getShopId() {
		return shopId;
	}

	public String getRecommedTip() {
		return recommedTip;
	}

	public String getRecommedBrand() {
		return recommedBrand;
	}

	public String getFunction() {
		return function;
	}
}
