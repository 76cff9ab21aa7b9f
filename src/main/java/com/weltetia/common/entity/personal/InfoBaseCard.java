/*
 * Builds a card model from a JSON object: getModel copies plain fields, turns baseResourceList
 * into BaseResource and ResourceItem objects, and turns contentList into a tree of HomeConfigFix
 * nodes through the recursive getHomeConfigFix. The static enc flag is set by each parse and
 * decides whether contentList arrives as an encrypted string or a plain array; getEnc reports it
 * afterwards. Because enc is class-wide, every card sees the value from the most recent parse.
 */
package com.weltetia.common.entity.personal;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.DesCommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoBaseCard implements Serializable, Cloneable {
	private static final long serialVersionUID = -7675872343574596190L;

	public String recordAddUrl;
	public String homePageUrl;
	public String deleteText;
	public String noAddtoast;
	public boolean isCanAdd;
	public boolean showHomePage;

	public String noRecordImageUrl;
	public String noRecordText;
	public String homePageText;
	public String code;
	/**
	 * Holds -1 when the last parsed object had no enc key; only 1 selects decryption.
	 */
	public static int enc;//0未加密，1加密

	/**
	 * 当前默认模块
	 */
	public int curSelectIndex=0;
	public List<BaseResource> baseResourceList;
	public List<HomeConfigFix> childRecordList;//组织后的数据


	/**
	 * Maps every value other than 1, including the -1 for a missing key, to 0.
	 */
	public static int getEnc(){
		return (enc == 1  ? 1 : 0);
	}

	/**
	 * Synchronized on the class so that one call's write of enc and its later check at the
	 * contentList step do not interleave with another parse; throws when decryption or its parse
	 * fails, and then no card is returned.
	 */
	public static synchronized InfoBaseCard getModel(JDJSONObject object) throws Exception {
		InfoBaseCard infoBaseCard = new InfoBaseCard();
		//聚合接口数据加密相关
		enc = object.optInt("enc", -1);

		infoBaseCard.recordAddUrl = object.optString("recordAddUrl");
		infoBaseCard.homePageUrl = object.optString("homePageUrl");
		infoBaseCard.homePageText = object.optString("homePageText");
		infoBaseCard.deleteText = object.optString("deleteText");
		infoBaseCard.noAddtoast = object.optString("noAddtoast");
		infoBaseCard.isCanAdd = object.optBoolean("isCanAdd",false);
		infoBaseCard.showHomePage = object.optBoolean("showHomePage",false);

		infoBaseCard.noRecordImageUrl = object.optString("noRecordImageUrl");
		infoBaseCard.noRecordText = object.optString("noRecordText");

		//解析baseResourceList
		if(object.containsKey("baseResourceList")){
			JDJSONArray baseResourceArray = object.optJSONArray("baseResourceList");
			int baseResourceSize = baseResourceArray.size();
			infoBaseCard.baseResourceList = new ArrayList<InfoBaseCard
				.BaseResource>();
			for (int j = 0; j < baseResourceSize; j++) {
				JDJSONObject infoObject = baseResourceArray.optJSONObject(j);
				BaseResource baseResource = getBaseResource(infoObject);
				infoBaseCard.baseResourceList.add(baseResource);
			}
		}

		if(object.containsKey("contentList")){
			JDJSONArray recordListArray ;
			//聚合接口数据加密
			if(enc == 1){
				String listString = object.optString("contentList");
				try {
					String decryContentList = DesCommonUtils.decryptThreeDESECB(listString, DesCommonUtils.key);
					recordListArray = JDJSON.parseArray(decryContentList);
				} catch (Exception e) {
					//聚合接口数据加密
					throw new Exception("decryptThreeDESECB() is error");
				}

			}else{
				//聚合接口数据不加密
				recordListArray = object.optJSONArray("contentList");
			}
			// A null array, from a missing or non-array value, counts as size 0, so
			// childRecordList is then an empty list, not null.
			int recordListSize = recordListArray!=null ? recordListArray.size():0;
			infoBaseCard.childRecordList = new ArrayList<HomeConfigFix>();

			for(int i = 0; i < recordListSize; i++){
				JDJSONObject jsonObject = recordListArray.optJSONObject(i);
				HomeConfigFix child = getHomeConfigFix(jsonObject);
				infoBaseCard.childRecordList.add(child);
			}
		}

		return infoBaseCard;
	}

	/**
	 * Sets only content, functionId, labelName, labelImage, contentCode, defaultRecord and itemId,
	 * leaving other HomeConfigFix fields at their defaults; recurses into childItem and showItem,
	 * so nesting depth follows the JSON and every level is parsed the same way.
	 */
	public static HomeConfigFix getHomeConfigFix(JDJSONObject object){
		HomeConfigFix child = new HomeConfigFix();
		child.content = object.optString("content");
		child.functionId = object.optString("functionId");
		child.labelName = object.optString("labelName");
		child.labelImage = object.optString("labelImage");
		child.contentCode = object.optString("contentCode");
		child.defaultRecord = object.optBoolean("defaultRecord");
		child.itemId = object.optString("itemId");
		//解析childItem
		if(object.containsKey("childItem")){
			JDJSONArray childArray = object.optJSONArray("childItem");
			int childArraySize = childArray.size();
			child.childItem = new ArrayList<HomeConfigFix>();
			for (int j=0; j< childArraySize;j++){
				JDJSONObject infoObject = childArray.optJSONObject(j);
				HomeConfigFix homeConfig = getHomeConfigFix(infoObject);
				child.childItem.add(homeConfig);
			}
		}
		//解析showItem
		if(object.containsKey("showItem")){
			JDJSONArray showItemArray = object.optJSONArray("showItem");
			int showItemSize = showItemArray.size();
			child.showItem = new ArrayList<HomeConfigFix>();
			for (int i=0;i<showItemSize;i++){
				JDJSONObject showItemOBJ = showItemArray.optJSONObject(i);
				HomeConfigFix homeConfig = getHomeConfigFix(showItemOBJ);
				child.showItem.add(homeConfig);
			}
		}
		return child;
	}

	/**
	 * Copies four fields and turns each showItem entry into a ResourceItem; unit is not read from
	 * the JSON.
	 */
	private static BaseResource getBaseResource(JDJSONObject baseResourceObj){
		BaseResource baseResource = new BaseResource();
		baseResource.functionId = baseResourceObj.optString("functionId");
		baseResource.labelName = baseResourceObj.optString("labelName");
		baseResource.useIncrementRange = baseResourceObj
			.optBoolean("useIncrementRange");
		baseResource.incrementRange = baseResourceObj.optString("incrementRange");

		if(baseResourceObj.containsKey("showItem")){
			JDJSONArray showItemArray = baseResourceObj.optJSONArray("showItem");
			int showItemSize = showItemArray.size();
			baseResource.showItem = new ArrayList<ResourceItem>();
			for (int i=0;i<showItemSize;i++){
				JDJSONObject showItemOBJ = showItemArray.optJSONObject
					(i);
				ResourceItem item = getResourceItem(showItemOBJ);
				baseResource.showItem.add(item);
			}
		}
		return baseResource;
	}
	private static ResourceItem getResourceItem(JDJSONObject jsonObj){
		ResourceItem item = new ResourceItem();
		item.labelId = jsonObj.optString("labelId");
		item.labelValue = jsonObj.optString("labelValue");
		return item;
	}

	/**
	 * Filled by getBaseResource; its showItem stays null unless the JSON had that key.
	 */
	public static class BaseResource{
		public String functionId;
		public String labelName;
		public boolean useIncrementRange;
		public String incrementRange;
		public String unit;
		public List<ResourceItem> showItem;
	}

	public static class ResourceItem{
		public String labelId;
		public String labelValue;
	}
}
