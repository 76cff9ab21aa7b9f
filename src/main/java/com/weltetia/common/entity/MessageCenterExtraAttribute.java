/*
 * Parses the extra attributes of a message-center entry from one JSON object into a flat set of
 * string fields plus an optional list of nested sub-messages. The constructor, reached directly or
 * through parseJson, copies every key of the object into a map and then reads each known key by
 * the constants declared below. Unknown keys are therefore ignored, and absent ones leave their
 * field null. A subMessage array is passed to the instance method toList, which builds one
 * MessageCenterSecondCompositeType per non-empty element. The getters then return every value with
 * null or empty replaced by an empty string, writing that default back into the field.
 */
package com.weltetia.common.entity;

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

public class MessageCenterExtraAttribute implements Serializable {
    private static final long serialVersionUID = 5748202843016601143L;

    /**
     * Stays null until the constructor finds a subMessage key or setSubMessage is called;
     * getSubMessage fills it with an empty list on first access.
     */
    private ArrayList<MessageCenterSecondCompositeType> subMessage;

    /**
     * JSON keys read by the constructor, one per string field below. ISHIGHLIGHT's "isHighlight"
     * fills isHighLight and KEY_WORD's "keyword" fills keyWord, so the field names differ in case
     * from their keys.
     */
    public static final String SIMGPATH = "sImgPath";
    public static final String SUM = "sum";
    public static final String ADVISORY_HUM = "advisoryHum";
    public static final String ADVISORY_CONTENT = "advisoryContent";
    public static final String REPLY_CONTENT = "replyContent";
    public static final String REPLY_HUM = "replyHum";
    public static final String GOODS_NAME = "goodsName";
    public static final String GOODS_IMG_PATH = "goodsImgPath";
    public static final String RECTANGLE_LOGO = "rectangleLogo";
    public static final String SHOP_NAME = "shopName";
    public static final String PROMOTION_CONTENT = "promotionContent";
    public static final String COUPON_CONTENT = "couponContent";
    public static final String ACTIVITY_PIC_URL = "activityPicURL";
    public static final String LAND_PAGE_URL = "landPageUrl";
    public static final String ACTIVITY_ID = "activityId";
    public static final String SHOPID = "shopId";
    public static final String VENDORID = "vendorId";
    public static final String WAREID = "wareId";
    public static final String ORDERID = "orderId";
    public static final String COUPONS_FLAG = "couponsFlag";
    public static final String ISHIGHLIGHT = "isHighlight";
    public static final String SHARE_FLAG = "shareFlag";
    public static final String LAND_PAGE_FLAG = "landPageFlag";
    public static final String FOLLOWED = "followed";
    public static final String PRICE = "price";
    public static final String KEY_WORD = "keyword";
    public static final String SUBMESSAGE = "subMessage";
    public static final String SUB_TASKID = "subTaskId";
    public static final String OTHER_IMG_PATHS = "otherImgPaths";
    public static final String QUESTION_ID = "questionId";
    /**
     * Raw parsed values, null when the key was absent. The public fields only read as "" after the
     * matching getter has run.
     */
    public String sImgPath;
    public String sum;
    public String advisoryHum;
    public String advisoryContent;
    public String replyContent;
    public String replyHum;
    public String goodsName;
    public String goodsImgPath;
    public String rectangleLogo;
    public String shopName;
    public String promotionContent;
    public String couponContent;
    public String activityPicURL;
    public String landPageUrl;
    public String activityId;
    public String shopId;
    public String vendorId;
    public String wareId;
    public String orderId;
    public String couponsFlag;
    public String isHighLight;
    public String shareFlag;
    public String landPageFlag;
    public String followed;
    public String price;
    public String keyWord;
    public String subTaskId;
    public String otherImgPaths;
    public String questionId;


    /**
     * Returns an empty list, never null, for a null or empty array, and skips null or key-less
     * elements. For example, an array of {} and {"a":1} gives a list of one entry.
     */
    public ArrayList<MessageCenterSecondCompositeType> toList(JSONArrayPoxy ja) {
        ArrayList<MessageCenterSecondCompositeType> MessageCenterSecondCompositeType = new ArrayList<MessageCenterSecondCompositeType>();
        if (ja == null || ja.length() <= 0)
            return MessageCenterSecondCompositeType;
        int i = 0;
        while (i < ja.length()) {
            JSONObjectProxy jo = ja.getJSONObjectOrNull(i);
            if (jo != null && jo.length() > 0)
                MessageCenterSecondCompositeType.add(new MessageCenterSecondCompositeType(jo));
            i++;
        }
        return MessageCenterSecondCompositeType;
    }

    /**
     * Same as calling the constructor directly; it exists only as a static entry point.
     */
    public static MessageCenterExtraAttribute parseJson(JSONObjectProxy jo) throws JSONException {
        MessageCenterExtraAttribute mea = new MessageCenterExtraAttribute(jo);
        return mea;
    }

    /**
     * Leaves every field and subMessage null, so values come only from the public fields,
     * setSubMessage or the getters' defaults.
     */
    public MessageCenterExtraAttribute() {

    }

    public MessageCenterExtraAttribute(JSONObjectProxy jo) throws JSONException {
        // Every key is copied first, so the field assignments below work on plain map lookups,
        // where a missing key simply gives null.
        Map<String, Object> retMap = new HashMap<String, Object>();
        Iterator<String> keys = jo.keys();
        while (keys.hasNext()) {
            // String.valueOf turns the key into a String before it is used to look up the value in
            // the map.
            String key = String.valueOf(keys.next());
            retMap.put(key, jo.get(key));
        }
        // Each value under a listed key must be a JSON string or absent, because any other stored
        // type, such as a number, makes this cast throw ClassCastException.
        this.sImgPath = (String) retMap.get(SIMGPATH);
        this.sum = (String) retMap.get(SUM);
        this.advisoryHum = (String) retMap.get(ADVISORY_HUM);
        this.advisoryContent = (String) retMap.get(ADVISORY_CONTENT);
        this.replyContent = (String) retMap.get(REPLY_CONTENT);
        this.replyHum = (String) retMap.get(REPLY_HUM);
        this.goodsName = (String) retMap.get(GOODS_NAME);
        this.goodsImgPath = (String) retMap.get(GOODS_IMG_PATH);
        this.rectangleLogo = (String) retMap.get(RECTANGLE_LOGO);
        this.shopName = (String) retMap.get(SHOP_NAME);
        this.promotionContent = (String) retMap.get(PROMOTION_CONTENT);
        this.couponContent = (String) retMap.get(COUPON_CONTENT);
        this.activityPicURL = (String) retMap.get(ACTIVITY_PIC_URL);
        this.landPageUrl = (String) retMap.get(LAND_PAGE_URL);
        this.activityId = (String) retMap.get(ACTIVITY_ID);
        this.otherImgPaths = (String) retMap.get(OTHER_IMG_PATHS);

        // The id and flag keys follow the same rule, so numeric ids must arrive as JSON strings to
        // be read.
        this.shopId = (String) retMap.get(SHOPID);
        this.vendorId = (String) retMap.get(VENDORID);
        this.wareId = (String) retMap.get(WAREID);
        this.orderId = (String) retMap.get(ORDERID);
        this.couponsFlag = (String) retMap.get(COUPONS_FLAG);
        this.isHighLight = (String) retMap.get(ISHIGHLIGHT);
        this.shareFlag = (String) retMap.get(SHARE_FLAG);
        this.landPageFlag = (String) retMap.get(LAND_PAGE_FLAG);
        this.followed = (String) retMap.get(FOLLOWED);
        this.price = (String) retMap.get(PRICE);
        this.keyWord =(String) retMap.get(KEY_WORD);
        this.subTaskId =(String) retMap.get(SUB_TASKID);
        this.questionId = (String) retMap.get(QUESTION_ID);
        // A subMessage value must be a JSONArray for the cast below. For example,
        // {"shopId":"12","subMessage":[{}]} sets shopId to "12" and stores an empty sub-message
        // list, because the lone empty object is skipped.
        Object temp = retMap.get(SUBMESSAGE);
        if(temp != null)
            this.setSubMessage(toList(new JSONArrayPoxy((JSONArray)temp)));
    }

    /**
     * Writes "" back into the field when it is null or empty. Every string getter in this class
     * follows this same pattern, so after one call the public field reads "" instead of null.
     */
    public String getsImgPath() {
        if (TextUtils.isEmpty(sImgPath))
            sImgPath = "";
        return sImgPath;
    }

    public String getSum() {
        if (TextUtils.isEmpty(sum))
            sum = "";
        return sum;
    }

    public String getAdvisoryHum() {
        if (TextUtils.isEmpty(advisoryHum))
            advisoryHum = "";
        return advisoryHum;
    }

    public String getAdvisoryContent() {
        if (TextUtils.isEmpty(advisoryContent))
            advisoryContent = "";
        return advisoryContent;
    }

    public String getReplyContent() {
        if (TextUtils.isEmpty(replyContent))
            replyContent = "";
        return replyContent;
    }

    public String getReplyHum() {
        if (TextUtils.isEmpty(replyHum))
            replyHum = "";
        return replyHum;
    }

    public String getGoodsName() {
        if (TextUtils.isEmpty(goodsName))
            goodsName = "";
        return goodsName;
    }

    public String getGoodsImgPath() {
        if (TextUtils.isEmpty(goodsImgPath))
            goodsImgPath = "";
        return goodsImgPath;
    }

    public String getRectangleLogo() {
        if (TextUtils.isEmpty(rectangleLogo))
            rectangleLogo = "";
        return rectangleLogo;
    }

    public String getShopName() {
        if (TextUtils.isEmpty(shopName))
            shopName = "";
        return shopName;
    }

    public String getPromotionContent() {
        if (TextUtils.isEmpty(promotionContent))
            promotionContent = "";
        return promotionContent;
    }

    public String getCouponContent() {
        if (TextUtils.isEmpty(couponContent))
            couponContent = "";
        return couponContent;
    }

    public String getActivityPicURL() {
        if (TextUtils.isEmpty(activityPicURL))
            activityPicURL = "";
        return activityPicURL;
    }

    public String getLandPageUrl() {
        if (TextUtils.isEmpty(landPageUrl))
            landPageUrl = "";
        return landPageUrl;
    }

    public String getActivityId() {
        if (TextUtils.isEmpty(activityId))
            activityId = "";
        return activityId;
    }

    public String getShopId() {
        if (TextUtils.isEmpty(shopId))
            shopId = "";
        return shopId;
    }

    public String getVendorId() {
        if (TextUtils.isEmpty(vendorId))
            vendorId = "";
        return vendorId;
    }

    public String getWareId() {
        if (TextUtils.isEmpty(wareId))
            wareId = "";
        return wareId;
    }

    public String getOrderId() {
        if (TextUtils.isEmpty(orderId))
            orderId = "";
        return orderId;
    }

    public String getCouponsFlag() {
        if (TextUtils.isEmpty(couponsFlag))
            couponsFlag = "";
        return couponsFlag;
    }

    /**
     * Backed by the JSON key "isHighlight", whose spelling differs in case from this field's name.
     */
    public String getIsHighLight() {
        if (TextUtils.isEmpty(isHighLight))
            isHighLight = "";
        return isHighLight;
    }

    public String getShareFlag() {
        if (TextUtils.isEmpty(shareFlag))
            shareFlag = "";
        return shareFlag;
    }

    public String getLandPageFlag() {
        if (TextUtils.isEmpty(landPageFlag))
            landPageFlag = "";
        return landPageFlag;
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price))
            price = "";
        return price;
    }

    /**
     * Backed by the JSON key "keyword", whose spelling differs in case from this field's name.
     */
    public String getKeyWord() {
        if (TextUtils.isEmpty(keyWord))
            keyWord = "";
        return keyWord;
    }

    /**
     * Stores the new empty list in the field, so items a caller adds to the returned list are kept
     * on this object.
     */
    public ArrayList<MessageCenterSecondCompositeType> getSubMessage() {
        if (subMessage == null)
            subMessage = new ArrayList<MessageCenterSecondCompositeType>();
        return subMessage;
    }

    /**
     * Keeps the caller's list itself; passing null is allowed, since getSubMessage later replaces
     * it with a fresh empty list.
     */
    public void setSubMessage(ArrayList<MessageCenterSecondCompositeType> subMessage) {
        this.subMessage = subMessage;
    }

    /**
     * Returns the subTaskId key's value, or "" when that key was absent or empty.
     */
    public String getSubTaskId() {
        if (TextUtils.isEmpty(subTaskId))
            subTaskId = "";
        return subTaskId;
    }

    /**
     * Returns the otherImgPaths value as one string, exactly as parsed; this class does not split
     * it.
     */
    public String getOtherImgPaths() {
        if (TextUtils.isEmpty(otherImgPaths))
            otherImgPaths = "";
        return otherImgPaths;
    }

    /**
     * Returns the questionId key's value, or "" when that key was absent or empty.
     */
    public String getQuestionId() {
        if (TextUtils.isEmpty(questionId))
            questionId = "";
        return questionId;
    }
}
