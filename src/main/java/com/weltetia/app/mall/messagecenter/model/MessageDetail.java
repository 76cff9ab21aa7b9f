/*
 * Turns one JSON object of message attributes into flat public String fields plus an optional list
 * of SubMessage items. The constructor first copies every key and value into a HashMap. It then
 * reads known keys from that map, casting each value to String, and converts a "subMessage" array
 * through toList. The String getters share one pattern: a null or empty field is replaced with ""
 * in place and then returned, so reading through a getter also changes the stored value.
 * MessageEntry builds instances through parse from its extra_attribute text, and falls back to the
 * no-argument constructor when that fails.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("serial")
public class MessageDetail implements Serializable {
  public String advisoryContent;
  public String advisoryHum;
  public String goodsImgPath;
  public String goodsName;
  public String imagePath;

/**
 * Leaves every field null and subMessages unset; getSubMessages still returns an empty list for
 * such an instance.
 */
public MessageDetail(){
  }
  /**
   * A key missing from obj leaves its field null. Each value is cast to String, so a value of
   * another JSON type, such as a number, boolean or nested object, throws ClassCastException out
   * of this constructor. A "subMessage" value that is not a JSONArray throws the same way.
   */
  public MessageDetail(JSONObjectProxy obj)
    throws JSONException
  {
    // copy all attributes into a map first, then pick the known keys
    Map<String,Object> map = new HashMap<String, Object>();
    Iterator<String> it = obj.keys();
    while(it.hasNext()){
    	String key = String.valueOf(it.next());
    	map.put(key, obj.get(key));
    }
	  // The JSON key is "sImgPath", so the field name does not match the key it is read from.
	  imagePath = (String)map.get("sImgPath");
	  sum = (String)map.get("sum");
	  advisoryHum = (String)map.get("advisoryHum");
	  advisoryContent = (String)map.get("advisoryContent");
	  replyContent = (String)map.get("replyContent");
	  replyHum = (String)map.get("replyHum");
      goodsName = (String)map.get("goodsName");
      goodsImgPath = (String)map.get("goodsImgPath");
      rectangleLogo = (String)map.get("rectangleLogo");
      shopName = (String)map.get("shopName");
      promotionContent = (String)map.get("promotionContent");
      couponContent = (String)map.get("couponContent");
      // The key is spelled "activityPicURL" with upper-case URL, unlike the field name.
      activityPicUrl = (String)map.get("activityPicURL");
      landPageUrl = (String)map.get("landPageUrl");
      activityId = (String)map.get("activityId");
      otherImgPaths = (String)map.get("otherImgPaths");
      shopId = (String)map.get("shopId");
      vendorId = (String)map.get("vendorId");
      wareId = (String)map.get("wareId");
      orderId = (String)map.get("orderId");
      couponsFlag = (String)map.get("couponsFlag");
      // highlightFlag is read from the key "isHighlight".
      highlightFlag = (String)map.get("isHighlight");
      shareFlag =  (String)map.get("shareFlag");
      landPageFlag = (String)map.get("landPageFlag");
      followed = (String)map.get("followed");
      price = (String)map.get("price");
      keyword = (String)map.get("keyword");
      subTaskId = (String)map.get("subTaskId");
      questionId = (String)map.get("questionId");
      tab = (String)map.get("tab");
      jumpUrl = (String)map.get("jumpUrl");
      forwardUrl = (String)map.get("forwardUrl");
      shopParam = (String)map.get("shopParam");
      focusParam = (String)map.get("focusParam");
      logisticsParam = (String)map.get("logisticsParam");
      hotspotParam = (String)map.get("hotspotParam");
      bigBangParam = (String)map.get("bigBangParam");
      categoryParam = (String)map.get("categoryParam");
      subscriptionParam = (String)map.get("subscriptionParam");
      orderParam = (String)map.get("orderParam");
      discountParam = (String)map.get("discountParam");
      promotionParam = (String)map.get("promotionParam");
      extraParam = (String)map.get("extraParam");
      
      // The list is built only when the key is present; otherwise subMessages stays null until
      // getSubMessages creates an empty one.
      Object o = map.get("subMessage");
      if(o != null){
      	this.setSubMessages(toList(new JSONArrayPoxy((JSONArray)o)));
      }
  }
	/**
	 * Builds SubMessage items in array order and skips slots for which getJSONObjectOrNull gives
	 * null or an empty object, so the result can be shorter than the array. Example: an array of
	 * three objects whose middle one is {} yields two items. A null or empty array gives an empty
	 * list, never null.
	 */
	public ArrayList<SubMessage> toList(JSONArrayPoxy mJsonArray) {
		ArrayList<SubMessage> list = new ArrayList<SubMessage>();
		if (mJsonArray == null || mJsonArray.length() < 1) {
			return list;
		}
		for (int i = 0; i < mJsonArray.length(); i++) {
			JSONObjectProxy jsonObject = mJsonArray.getJSONObjectOrNull(i);
			if (jsonObject != null && jsonObject.length() > 0) {
				list.add(new SubMessage(jsonObject));
			}
		}
		return list;
	}
  /**
   * Static factory over the parsing constructor; it adds no logic and propagates the same
   * exceptions.
   */
  public static MessageDetail parse(JSONObjectProxy jsonObject)
    throws JSONException
  {
    MessageDetail detail = new MessageDetail(jsonObject);
    return detail;
  }

    /**
     * TextUtils.isEmpty is true for both null and "", so after this call imagePath is never null.
     * Every String getter below follows the same rule for its own field.
     */
    public String getImagePath()
    {
      if (TextUtils.isEmpty(this.imagePath)) {
        this.imagePath = "";
      }
      return this.imagePath;
    }

  public String replyContent;
  public String replyHum;
  public String rectangleLogo;


  public String shopName;
  public String sum;


  public String promotionContent;
  public String couponContent;

    public String getSum()
    {
      if (TextUtils.isEmpty(this.sum)) {
        this.sum = "";
      }
      return this.sum;
    }

    public String getAdvisoryHum()
    {
      if (TextUtils.isEmpty(this.advisoryHum)) {
        this.advisoryHum = "";
      }
      return this.advisoryHum;
    }

    public String getAdvisoryContent()
    {
      if (TextUtils.isEmpty(this.advisoryContent)) {
        this.advisoryContent = "";
      }
      return this.advisoryContent;
    }

    public String getReplyContent()
    {
      if (TextUtils.isEmpty(this.replyContent)) {
        this.replyContent = "";
      }
      return this.replyContent;
    }

    public String getReplyHum()
    {
      if (TextUtils.isEmpty(this.replyHum)) {
        this.replyHum = "";
      }
      return this.replyHum;
    }

    public String getGoodsName()
    {
      if (TextUtils.isEmpty(this.goodsName)) {
        this.goodsName = "";
      }
      return this.goodsName;
    }

    public String getGoodsImgPath()
    {
      if (TextUtils.isEmpty(this.goodsImgPath)) {
        this.goodsImgPath = "";
      }
      return this.goodsImgPath;
    }

    public String getRectangleLogo()
    {
      if (TextUtils.isEmpty(this.rectangleLogo)) {
        this.rectangleLogo = "";
      }
      return this.rectangleLogo;
    }

    public String getShopName()
    {
      if (TextUtils.isEmpty(this.shopName)) {
        this.shopName = "";
      }
      return this.shopName;
    }

    public String getPromotionContent()
    {
      if (TextUtils.isEmpty(this.promotionContent)) {
        this.promotionContent = "";
      }
      return this.promotionContent;
    }

    public String getCouponContent()
    {
      if (TextUtils.isEmpty(this.couponContent)) {
        this.couponContent = "";
      }
      return this.couponContent;
    }

    public String getActivityPicUrl()
    {
      if (TextUtils.isEmpty(this.activityPicUrl)) {
        this.activityPicUrl = "";
      }
      return this.activityPicUrl;
    }

    public String getLandPageUrl()
    {
      if (TextUtils.isEmpty(this.landPageUrl)) {
        this.landPageUrl = "";
      }
      return this.landPageUrl;
    }

    public String getActivityId()
    {
      if (TextUtils.isEmpty(this.activityId)) {
        this.activityId = "";
      }
      return this.activityId;
    }



    public String getShopId()
    {
      if (TextUtils.isEmpty(this.shopId)) {
        this.shopId = "";
      }
      return this.shopId;
    }

    public String getVendorId()
    {
      if (TextUtils.isEmpty(this.vendorId)) {
        this.vendorId = "";
      }
      return this.vendorId;
    }

    public String getWareId()
    {
      if (TextUtils.isEmpty(this.wareId)) {
        this.wareId = "";
      }
      return this.wareId;
    }

    public String getOrderId()
    {
      if (TextUtils.isEmpty(this.orderId)) {
        this.orderId = "";
      }
      return this.orderId;
    }

    public String getCouponsFlag()
    {
      if (TextUtils.isEmpty(this.couponsFlag)) {
        this.couponsFlag = "";
      }
      return this.couponsFlag;
    }

    public String getHighlightFlag()
    {
      if (TextUtils.isEmpty(this.highlightFlag)) {
        this.highlightFlag = "";
      }
      return this.highlightFlag;
    }

    public String getLandPageFlag()
    {
      if (TextUtils.isEmpty(this.landPageFlag)) {
        this.landPageFlag = "";
      }
      return this.landPageFlag;
    }

    /**
     * The price stays the raw string from the JSON; no numeric parsing or formatting happens here.
     */
    public String getPrice()
    {
      if (TextUtils.isEmpty(this.price)) {
        this.price = "";
      }
      return this.price;
    }

    public String getKeyword()
    {
      if (TextUtils.isEmpty(this.keyword)) {
        this.keyword = "";
      }
      return this.keyword;
    }

    public String activityPicUrl;
  public String landPageUrl;
  public String activityId;



public String shopId;
  public String vendorId;
  public String wareId;
  public String orderId;
  public String couponsFlag;
  public String highlightFlag;
  /**
   * shareFlag has no getter, so reading it directly can give null when its key was absent. The
   * same holds for followed, tab, bigBangParam, categoryParam, subscriptionParam and extraParam.
   */
  public String shareFlag;
  public String landPageFlag;
  public String followed;
  public String price;
  public String keyword;
  public String subTaskId;
public String tab;
  public String getSubTaskId()
  {
    if (TextUtils.isEmpty(this.subTaskId)) {
      this.subTaskId = "";
    }
    return this.subTaskId;
  }
	public String otherImgPaths;
  public String getOtherImgPaths()
  {
    if (TextUtils.isEmpty(this.otherImgPaths)) {
      this.otherImgPaths = "";
    }
    return this.otherImgPaths;
  }
	public String questionId;
  public String getQuestionId()
  {
    if (TextUtils.isEmpty(this.questionId)) {
      this.questionId = "";
    }
    return this.questionId;
  }
  public String jumpUrl;
  public String forwardUrl;
  public String shopParam;
  public String focusParam;
  public String logisticsParam;
  public String hotspotParam;
  public String bigBangParam;
  public String categoryParam;
  public String subscriptionParam;
  public String orderParam;
  public String discountParam;
  public String promotionParam;
  public String extraParam;

  public String getOrderParam()
  {
    if (TextUtils.isEmpty(this.orderParam)) {
      this.orderParam = "";
    }
    return this.orderParam;
  }

  public String getDiscountParam()
  {
    if (TextUtils.isEmpty(this.discountParam)) {
      this.discountParam = "";
    }
    return this.discountParam;
  }

  public String getPromotionParam()
  {
    if (TextUtils.isEmpty(this.promotionParam)) {
      this.promotionParam = "";
    }
    return this.promotionParam;
  }

  public String getJumpUrl()
  {
    if (TextUtils.isEmpty(this.jumpUrl)) {
      this.jumpUrl = "";
    }
    return this.jumpUrl;
  }

  public String getForwardUrl()
  {
    if (TextUtils.isEmpty(this.forwardUrl)) {
      this.forwardUrl = "";
    }
    return this.forwardUrl;
  }

  public String getShopParam()
  {
    if (TextUtils.isEmpty(this.shopParam)) {
      this.shopParam = "";
    }
    return this.shopParam;
  }

  public String getFocusParam()
  {
    if (TextUtils.isEmpty(this.focusParam)) {
      this.focusParam = "";
    }
    return this.focusParam;
  }

  public String getLogisticsParam()
  {
    if (TextUtils.isEmpty(this.logisticsParam)) {
      this.logisticsParam = "";
    }
    return this.logisticsParam;
  }

  public String getHotspotParam()
  {
    if (TextUtils.isEmpty(this.hotspotParam)) {
      this.hotspotParam = "";
    }
    return this.hotspotParam;
  }
  /**
   * Set by the constructor only when "subMessage" exists; it may hold null until getSubMessages
   * runs.
   */
  private ArrayList<SubMessage> subMessages;
  /**
   * Creates and stores an empty list on the first call when none was set, so callers can iterate
   * without a null check. Items they add to that list stay in this instance.
   */
  public ArrayList<SubMessage> getSubMessages() {
	if(this.subMessages == null){
		this.subMessages = new ArrayList<SubMessage>();
	}
    return subMessages;
}

/**
 * Stores the given reference as is. Passing null makes the next getSubMessages call create a fresh
 * empty list.
 */
public void setSubMessages(ArrayList<SubMessage> subMessages) {
    this.subMessages = subMessages;
}
  }
