/*
 * Wraps one JSON object from a floor's data array and reads its fields lazily. Each getter looks
 * up its key on every call; strings default to empty and ints to 0. Only imgStyle, styleCode and
 * the jump are read once, in the constructor. A null JSON becomes an empty object, so every getter
 * still returns its default instead of failing.
 */
package com.weltetia.app.mall.home.floor.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JsonValueUtils;

/**
 * 首页楼层中的一个元素：图片、标题及其颜色、角标和跳转，由楼层 JSON 的 data 数组中的一项解析。
 */
public class FloorElement {

    private JDJSONObject json;
    private JumpEntity jump;
    /** 图片样式，"1" 为开 */
    public String imgStyle;
    /** 楼层样式，FloorUtils.isNewStyle 判断新版 */
    public String styleCode;

    public FloorElement(JDJSONObject json) {
        // Replacing null with an empty object lets str and the other getters run without null
        // checks.
        this.json = json == null ? new JDJSONObject() : json;
        imgStyle = str("imgStyle");
        styleCode = str("styleCode");
        JDJSONObject jumpJson = this.json.optJSONObject("jump");
        if (jumpJson != null) {
            try {
                // A jump object that cannot convert to JumpEntity leaves jump null instead of
                // failing construction. getSourceValue then falls back to the element's own
                // sourceValue field.
                jump = jumpJson.toJavaObject(JumpEntity.class);
            } catch (Exception e) {
                jump = null;
            }
        }
    }

    private String str(String key) {
        // A missing key yields the empty-string default passed here.
        return JsonValueUtils.getString(json, key, "");
    }

    public String getId() { return str("id"); }
    public String getImg() { return str("img"); }
    public String getImg2() { return str("img2"); }
    public String getImg3() { return str("img3"); }
    public String getBgImg() { return str("bgImg"); }
    public String getItemBgImg() { return str("itemBgImg"); }
    public String getTitleBgImg() { return str("titleBgImg"); }
    public String getBottomImg() { return str("bottomImg"); }
    public String getLogoUrl() { return str("logoUrl"); }
    public String getTitleIcon() { return str("titleIcon"); }
    public String getTagLogo() { return str("tagLogo"); }
    public String getClickUrl() { return str("clickUrl"); }
    public String getParam() { return str("param"); }
    public String getAbt() { return str("abt"); }
    public String getExtensionId() { return str("extension_id"); }
    public String getExpo() { return str("expo"); }
    public String getShowName() { return str("showName"); }
    public String getShowNameColor() { return str("showNameColor"); }
    public String getShowNameImg() { return str("showNameImg"); }
    public String getTextColorValue() { return str("textColor"); }
    public String getSubShowName() { return str("subShowName"); }
    public String getSubTitle() { return str("subTitle"); }
    /**
     * getSubTitle and getSubtitle read different keys, subTitle and subtitle. The same holds for
     * getSubTitleColor and getSubtitleColor.
     */
    public String getSubtitle() { return str("subtitle"); }
    public String getSlogan() { return str("slogan"); }
    public String getContent() { return str("content"); }
    public String getContentName() { return str("contentName"); }
    public String getTitleColor() { return str("titleColor"); }
    public String getTitleColors() { return str("titleColors"); }
    public String getSubTitleColor() { return str("subTitleColor"); }
    public String getSubtitleColor() { return str("subtitleColor"); }
    public String getSubTitleColors() { return str("subTitleColors"); }
    public String getBgColors() { return str("bgColors"); }
    public String getLabel() { return str("label"); }
    public String getLabelText() { return str("labelText"); }
    public String getLabelColor() { return str("labelColor"); }
    public String getLabelBgColor() { return str("labelBgColor"); }
    /**
     * Integer fields default to 0 when the key is absent.
     */
    public int getLabelFlashType() { return JsonValueUtils.getInt(json, "labelFlashType", 0); }
    public int getShowType() { return JsonValueUtils.getInt(json, "showType", 0); }
    public int getBgType() { return JsonValueUtils.getInt(json, "bgType", 0); }
    public int getTemplateType() { return JsonValueUtils.getInt(json, "templateType", 0); }
    /**
     * Unlike the string getters, this returns the array as stored, with no default applied.
     */
    public JDJSONArray getSkuIds() { return json.optJSONArray("skuIds"); }

    /** 跳转的埋点优先于元素自带的 sourceValue。 */
    public String getSourceValue() {
        // Example: a jump with srv "a" yields "a". A null jump or a null srv falls back to the
        // sourceValue key, or to "" when that key is absent too.
        return jump != null && jump.getSrv() != null ? jump.getSrv() : str("sourceValue");
    }

    public String getRcSourceValue() { return str("rcSourceValue"); }

    public JumpEntity getJump() {
        return jump;
    }
}
