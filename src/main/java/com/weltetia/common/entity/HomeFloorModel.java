/*
 * Holds one floor of the old home page. It is built either from a floor-list JSON object or from a
 * function id and parameters alone. The JSON constructor first delegates to the four-argument one,
 * then overwrites showName and fills the layout, divider, content and image-rotation fields.
 * Divider flags are stored as ints and read back as booleans by comparing with 1.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 旧版首页的一个楼层：模板类型（101 图标、201 轮播、301 抢购、401~410 图文楼层）、子样式、
 * 楼层名称、取数的 functionId 与参数，以及随楼层列表一起下发的数据 content。
 */
public class HomeFloorModel {
    private int sType;
    private int imgTime;
    private int imgNum;
    private String functionId;
    private String params;
    private String name;
    private String showName;
    private String sourceValue;
    private String templateType;
    private String subStyle;
    private String url;
    private int isTopLine;
    private int isBottomLine;
    private int isCenterLine;
    private JSONObjectProxy content;

    /**
     * 只有取数参数的楼层（如推荐商品），content 为空，数据由 functionId 请求得到。
     */
    public HomeFloorModel(String functionId, String params, String showName, String sourceValue) {
        this.functionId = functionId;
        this.params = params;
        // name and showName start equal. The JSON constructor replaces showName afterwards.
        this.name = showName;
        this.showName = showName;
        this.sourceValue = sourceValue;
    }

    /**
     * 楼层列表中的一项；params 可为对象或字符串，统一保存为字符串。
     */
    public HomeFloorModel(JSONObjectProxy json) {
        this(json.optString("functionId", ""), json.optString("params", ""), json.optString("name", ""), json.optString("sourceValue", ""));
        // Falls back to name. For example, name "Deals" with no showName key gives showName
        // "Deals".
        showName = json.optString("showName", name);
        templateType = json.optString("templateType", "");
        subStyle = json.optString("subStyle", "");
        url = json.optString("url", "");
        // Any value other than 1, including a missing key, hides the divider.
        isTopLine = json.optInt("isTopLine");
        isBottomLine = json.optInt("isBottomLine");
        isCenterLine = json.optInt("isCenterLine");
        // Null when the JSON has no content object.
        content = json.getJSONObjectOrNull("content");
        sType = json.optInt("sType");
        imgTime = json.optInt("imgTime");
        imgNum = json.optInt("imgNum");
    }

    /** 楼层的子类型：1 为带"免费赠"的商品楼层 */
    public int getsType() {
        return sType;
    }

    /** 轮换图片的间隔（秒），0 为默认 */
    public int getImgTime() {
        return imgTime;
    }

    /** 同时轮换的图片数 */
    public int getImgNum() {
        return imgNum;
    }

    /**
     * Replaces the parsed value; nothing in this class checks it against the real image count.
     */
    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getSubStyle() {
        return subStyle;
    }

    /**
     * 楼层的整体链接（品牌楼层点击时打开）。
     */
    public String getUrl() {
        return url;
    }

    /**
     * 分隔线：1 显示，0 不显示；楼层视图可按自身样式改写上下分隔线。
     */
    public boolean isTopLine() {
        return isTopLine == 1;
    }

    public void setIsTopLine(int isTopLine) {
        this.isTopLine = isTopLine;
    }

    public boolean isBottomLine() {
        return isBottomLine == 1;
    }

    public void setIsBottomLine(int isBottomLine) {
        this.isBottomLine = isBottomLine;
    }

    public boolean isCenterLine() {
        return isCenterLine == 1;
    }

    public JSONObjectProxy getContent() {
        return content;
    }
}
