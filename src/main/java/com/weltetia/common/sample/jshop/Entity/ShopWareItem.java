/*
 * Flattens a JSON array of titled ware groups into one list of ShopWareItem, with each item
 * carrying its group's title.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopWareItem 
{
	/** 店铺推荐宝贝图片 **/
	public String imgPath; 
	/** 店铺推荐宝贝商品ID **/
	public String wareId;
	/** 店铺推荐宝贝商品名称 **/
	public String wareName;
	/** 店铺推荐宝贝商品价格 **/
	public String jdPrice;
	/** 店铺推荐宝贝商品上架时间 **/
	public String winsDate;
	/** 店铺推荐宝贝商品标题（商品属于不属于 最新上架分为两类） **/
	public String title;
	/**
	 * 将JSONArray转换成List<ShopWareItem>
	 */
	public static ArrayList<ShopWareItem> toList(JSONArray array) 
	{
		ArrayList<ShopWareItem> list = new ArrayList<ShopWareItem>();
		if (array != null && array.length() > 0) 
		{
			for (int i = 0; i < array.length(); ++i) {

				// optJSONObject gives null for non-object entries, so those groups are skipped
				// without throwing. The same holds for wares inside a group.
				JSONObject jsonObject = array.optJSONObject(i);
				if (jsonObject != null) 
				{
					String title = jsonObject.optString("title");
					JSONArray wareList =	jsonObject.optJSONArray("wareList");
					if(wareList!=null&&wareList.length()>0){
						for(int j=0;j<wareList.length();j++){
							JSONObject wareObj=wareList.optJSONObject(j);
							 if(wareObj!=null){
								 ShopWareItem item = new ShopWareItem();
								 item.wareName = wareObj.optString("wareName");
								 item.imgPath = wareObj.optString("imgPath");
								 item.jdPrice = wareObj.optString("jdPrice");
								 item.wareId = wareObj.optString("wareId");
								 // The source key is lowercase winsdate, unlike the field name.
								 item.winsDate = wareObj.optString("winsdate");
								 // An empty group title is replaced by the jshop_new_item_title
								 // string resource, read through the application instance.
								 // Example: a group titled A with two wares and a group with an
								 // empty title and one ware yield three items, titled A, A and the
								 // resource string.
								 if(TextUtils.isEmpty(title)){
									 item.title = BaseApplication.getInstance().getResources().getString(R.string.jshop_new_item_title);
								 }else{
									 item.title=title;
								 }
								 list.add(item);
							 }
						}
					}
				}
			}
		}
		return list;
	}
}
