/*
 * Reads from JSON the list of followed merchants used by message blocking. toList builds each
 * element through the constructor, which copies five string fields by key. It keeps only the
 * entries whose subName is non-empty.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息屏蔽模块(屏蔽关注的商家和屏蔽管理)
 *
 */
public class MessageCenterShieldSubscriptionType  implements Serializable {

	/**
	 * 关注商家列表和屏蔽管理--相同 key
	 */
	
	public static final String SQUARE_ICON_URL = "squareIconUrl";
	public static final String SUB_NAME = "subName";
	public static final String SUB_ID = "subId";
	public static final String SUB_TYPE_ID = "subTypeId";
	public static final String VENDER_ID = "venderId";
	
	/**
	 * 用户关注的商家列表
	 */
	public static final String USER_SHIELDS = "usershields";
		
	/**
	 * 商家的icon
	 */
	public String squareIconUrl;
	/**
	 * 商家名称
	 */
	public String subName;
	/**
	 * 商家id
	 */
	public String subId;
	/**
	 * 商家类型id
	 */
	public String subTypeId;
	/**
	 * 商家 vender Id
	 */
	public String venderId;
	
	
	/**
	 * 用户关注的商家列表，过滤掉商家名称为空的项
	 */
	public static ArrayList<MessageCenterShieldSubscriptionType> toList(JSONArrayPoxy message_shop_json){
		ArrayList<MessageCenterShieldSubscriptionType> mMessageCenterShopList = new ArrayList<MessageCenterShieldSubscriptionType>();
		// A null or empty array, and null or empty elements, all lead to nothing being added; the
		// result is never null.
		if(message_shop_json != null && message_shop_json.length() >0){			
			for (int i = 0; i < message_shop_json.length(); i++) {
				JSONObjectProxy json = message_shop_json.getJSONObjectOrNull(i);
				if(json != null && json.length() > 0){
					MessageCenterShieldSubscriptionType msCenterShop = new MessageCenterShieldSubscriptionType(json);
					// TextUtils.isEmpty rejects both null and empty names, so an entry that has
					// ids but no name is dropped.
					if(!TextUtils.isEmpty(msCenterShop.subName)){
						mMessageCenterShopList.add(msCenterShop);
					}
				}
			}
		}
		return mMessageCenterShopList;
	}
	
	private static final long serialVersionUID = -741669086767863001L;
	
	/**
	 * Unlike the first-level group, subId here is read from the subId key rather than from shopId.
	 */
	public MessageCenterShieldSubscriptionType(JSONObjectProxy json){
		this.squareIconUrl 	= json.optString(SQUARE_ICON_URL);
		this.subId 			= json.optString(SUB_ID);
		this.subName 		= json.optString(SUB_NAME);
		this.subTypeId  	= json.optString(SUB_TYPE_ID);
		this.venderId 		= json.optString(VENDER_ID);
	}
	

}
