/*
 * Parses one element of an old home floor from a JSON object into private fields read through
 * getters, and turns a JSON array into a list of them. The parameters object is stored as text,
 * and getParamsJson rebuilds a fresh JSONObject from it on each call. A set of isGo checks
 * compares the type field with fixed strings to decide where a click leads.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版首页楼层中的一个元素（楼层数据的 childModelList、专题楼层的 topicList / tagList）：
 * 标题、图片、商品图、点击去向 type 及其取数参数。可序列化，点击时随 Intent 传给活动页。
 */
public class HomeFloorElement implements Serializable {
    /**
     * Fixed id for Java serialization. Every field must stay a serializable type, or writing an
     * instance fails.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String viewType;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String bannerImgUrl;
    /**
     * Null when the JSON has no wareImgUrl array; otherwise it has one entry per array slot.
     */
    private String[] wareImgUrl;
    private int ynShowPic;
    private int tagColor;
    private boolean subscribed;
    private String functionId;
    /**
     * Kept as a JSON string rather than an org.json JSONObject, which is not Serializable.
     */
    private String paramsJson;
    private String logId;
    private String sourceValue;
    private String personalFloorSourceValue;
    private boolean recommendFloor;
    private String unionUrl;

    /**
     * kind：专题楼层的专题为 1、标签为 2，楼层元素为 0；各种元素字段相同。
     */
    public HomeFloorElement(JSONObjectProxy json, int kind) {
        type = json.optString("type", "");
        viewType = json.optString("viewType", "");
        title = json.optString("title", "");
        subTitle = json.optString("subTitle", "");
        imageUrl = json.optString("imageUrl", "");
        bannerImgUrl = json.optString("bannerImgUrl", "");
        JSONArrayPoxy wares = json.getJSONArrayOrNull("wareImgUrl");
        if (wares != null) {
            // Sized to the JSON length, and missing slots become empty strings, so each image
            // keeps its position from the array.
            wareImgUrl = new String[wares.length()];
            for (int i = 0; i < wares.length(); i++) {
                wareImgUrl[i] = wares.optString(i, "");
            }
        }
        // Defaults to 1, not 0, when absent.
        ynShowPic = json.optInt("ynShowPic", 1);
        tagColor = json.optInt("tagColor");
        subscribed = json.optBoolean("subscribed");
        functionId = json.optString("functionId", "");
        JSONObject params = json.optJSONObject("paramsJson");
        // A missing or non-object paramsJson leaves the field null, and getParamsJson maps that to
        // an empty object.
        paramsJson = params == null ? null : params.toString();
        logId = json.optString("logId", "");
        sourceValue = json.optString("sourceValue", "");
        personalFloorSourceValue = json.optString("personalFloorSourceValue", "");
        recommendFloor = json.optBoolean("recommendFloor");
        unionUrl = json.optString("unionUrl", "");
    }

    public static ArrayList<HomeFloorElement> toList(JSONArrayPoxy array) {
        // Same as passing kind 0, the value for plain floor elements.
        return toList(array, 0);
    }

    /**
     * 数组为 null 时返回 null；不是对象的项跳过。
     */
    public static ArrayList<HomeFloorElement> toList(JSONArrayPoxy array, int kind) {
        // Callers must handle a null result here. An empty array still gives an empty list.
        if (array == null) {
            return null;
        }
        ArrayList<HomeFloorElement> list = new ArrayList<HomeFloorElement>();
        for (int i = 0; i < array.length(); i++) {
            JSONObjectProxy json = array.getJSONObjectOrNull(i);
            if (json != null) {
                list.add(new HomeFloorElement(json, kind));
            }
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String[] getWareImgUrl() {
        return wareImgUrl;
    }

    public int getYnShowPic() {
        return ynShowPic;
    }

    public int getTagColor() {
        return tagColor;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getFunctionId() {
        return functionId;
    }

    /**
     * 取数参数；没有参数时为空对象。
     */
    public JSONObject getParamsJson() {
        try {
            // Builds a new object on each call, so changes to the returned object do not reach
            // this element. A string that fails to parse also yields an empty object.
            return paramsJson == null ? new JSONObject() : new JSONObject(paramsJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getLogId() {
        return logId;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getPersonalFloorSourceValue() {
        return personalFloorSourceValue;
    }

    public boolean isRecommendFloor() {
        return recommendFloor;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    /** 去向 type：卖场、商品列表、M 页、活动（有热点 / 无热点）、生活助手、签到、搜索、品牌街、插件中心、砍价、精选、专题。 */
    public boolean isGOTOTopWares() {
        // Each check compares from the literal side, so it gives false rather than failing if type
        // were ever null.
        return "topWares".equals(type);
    }

    public boolean isGoTOList() {
        return "list".equals(type);
    }

    public boolean isGoTOM() {
        return "m".equals(type);
    }

    public boolean isGoTOActvity() {
        return "activity".equals(type);
    }

    public boolean isGoTOActvityNoHot() {
        return "activityNoHot".equals(type);
    }

    public boolean isGoTOLifeAssistant() {
        return "lifeAssistant".equals(type);
    }

    public boolean isGoTOSign() {
        return "sign".equals(type);
    }

    public boolean isGoTOSearch() {
        return "search".equals(type);
    }

    public boolean isGoTOBrandStreet() {
        return "brandStreet".equals(type);
    }

    public boolean isGoToPlugCenter() {
        return "plugCenter".equals(type);
    }

    public boolean isGoToCut() {
        return "cut".equals(type);
    }

    public boolean isGoToChoice() {
        return "choice".equals(type);
    }

    public boolean isGoToTopic() {
        return "topic".equals(type);
    }
}
