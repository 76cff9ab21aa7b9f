/*
 * Parses one element of a home floor from a JDJSONObject. Plain strings default to empty and ints
 * to 0. The nested arrays and the advert object are kept as raw JSON, content is converted to the
 * org.json based proxy, and the jump and rcJump objects are mapped to JumpEntity. After mapping,
 * each jump's srv value overrides the matching source value. Two toList overloads build element
 * lists; the org.json one works by reparsing its text as a JDJSONArray.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页楼层中的一个元素（图片、标题、跳转及动画参数），由楼层 JSON 的 data / items 数组解析。
 */
public class HomeFloorNewElement {
    private String id;
    private String img;
    private String img2;
    private String bgImg;
    private String footerImg;
    private String noSkinImg;
    private String clickUrl;
    private String url;
    private String jumpType;
    private String jumpTo;
    private String param;
    private String sourceValue;
    private String rcSourceValue;
    private String rcJumpType;
    private String showName;
    private String showNameImg;
    private String subtitle;
    private String subtitleColor;
    private String maintitleColor;
    private String rightCorner;
    private String labelWords;
    private String labelColor;
    private String expo;
    private int imageType;
    private int source;
    private int involveSkin;
    private int labelAnimation;
    private int hotPicAnimation;
    private int hotPicSizeX;
    private int hotPicSizeY;
    private int hotPicPositionX;
    private int hotPicPositionY;
    /**
     * Raw JSON arrays kept unparsed; null when the key is missing.
     */
    private JDJSONArray hotPicList;
    private JDJSONArray picList;
    /**
     * Raw advert object, null when absent.
     */
    private JDJSONObject advert;
    /**
     * Null when the element has no content object or its text fails to parse as org.json.
     */
    private JSONObjectProxy content;
    /**
     * Null when the JSON entry is missing or cannot be mapped to JumpEntity.
     */
    private JumpEntity jump;
    private JumpEntity rcJump;

    public HomeFloorNewElement(JDJSONObject json) {
        id = json.optString("id", "");
        img = json.optString("img", "");
        img2 = json.optString("img2", "");
        bgImg = json.optString("bgImg", "");
        footerImg = json.optString("footerImg", "");
        noSkinImg = json.optString("noSkinImg", "");
        clickUrl = json.optString("clickUrl", "");
        url = json.optString("url", "");
        jumpType = json.optString("jumpType", "");
        jumpTo = json.optString("jumpTo", "");
        param = json.optString("param", "");
        sourceValue = json.optString("sourceValue", "");
        rcSourceValue = json.optString("rcSourceValue", "");
        rcJumpType = json.optString("rcJumpType", "");
        showName = json.optString("showName", "");
        showNameImg = json.optString("showNameImg", "");
        subtitle = json.optString("subtitle", "");
        subtitleColor = json.optString("subtitleColor", "");
        maintitleColor = json.optString("maintitleColor", "");
        rightCorner = json.optString("rightCorner", "");
        labelWords = json.optString("labelWords", "");
        labelColor = json.optString("labelColor", "");
        expo = json.optString("expo", "");
        imageType = json.optInt("imageType", 0);
        source = json.optInt("source", 0);
        involveSkin = json.optInt("involveSkin", 0);
        labelAnimation = json.optInt("labelAnimation", 0);
        hotPicAnimation = json.optInt("hotPicAnimation", 0);
        hotPicSizeX = json.optInt("hotPicSizeX", 0);
        hotPicSizeY = json.optInt("hotPicSizeY", 0);
        hotPicPositionX = json.optInt("hotPicPositionX", 0);
        hotPicPositionY = json.optInt("hotPicPositionY", 0);
        hotPicList = json.optJSONArray("hotPicList");
        picList = json.optJSONArray("picList");
        advert = json.optJSONObject("advert");
        JDJSONObject contentJson = json.optJSONObject("content");
        if (contentJson != null) {
            try {
                // Converts by serializing the JDJSONObject to text and parsing it with org.json.
                // The result is a separate object, so later changes to the source JSON do not show
                // up here.
                content = new JSONObjectProxy(new JSONObject(contentJson.toString()));
            } catch (JSONException e) {
                // A parse failure drops only the content instead of failing the whole element.
                content = null;
            }
        }
        // Both jumps must be mapped before the srv override below, which reads them.
        jump = toJump(json.optJSONObject("jump"));
        rcJump = toJump(json.optJSONObject("rcJump"));
        // 有跳转时以跳转的埋点为准
        if (jump != null && jump.getSrv() != null) {
            // For example, sourceValue "a" with jump srv "b" becomes "b", while a jump whose srv
            // is null keeps "a".
            sourceValue = jump.getSrv();
        }
        if (rcJump != null && rcJump.getSrv() != null) {
            // Same rule for rcJump and rcSourceValue, applied independently of jump.
            rcSourceValue = rcJump.getSrv();
        }
    }

    /**
     * Catches any mapping exception and returns null, so a malformed jump object does not stop the
     * element from being built.
     */
    private static JumpEntity toJump(JDJSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return json.toJavaObject(JumpEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 数组为 null 或为空时返回 null；为 null 的项跳过。
     */
    public static ArrayList<HomeFloorNewElement> toList(JDJSONArray elements) {
        // Callers must check for null rather than an empty list. An array whose items are all null
        // still gives an empty list, not null.
        if (elements == null || elements.size() == 0) {
            return null;
        }
        ArrayList<HomeFloorNewElement> list = new ArrayList<HomeFloorNewElement>();
        for (int i = 0; i < elements.size(); i++) {
            JDJSONObject element = elements.getJSONObject(i);
            if (element != null) {
                list.add(new HomeFloorNewElement(element));
            }
        }
        return list;
    }

    /**
     * 接口以 org.json 下发的元素数组（频道页为 1，公告楼层为 2），字段与楼层 data 相同。
     */
    public static ArrayList<HomeFloorNewElement> toList(JSONArrayPoxy elements, int type) {
        if (elements == null) {
            return null;
        }
        // Converts by text: the org.json array is serialized and parsed again as a JDJSONArray. As
        // a result, an empty input array also gives null through the other overload.
        return toList(JDJSONArray.parseArray(elements.toString()));
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImg2() {
        return img2;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getFooterImg() {
        return footerImg;
    }

    public String getNoSkinImg() {
        return noSkinImg;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public String getParam() {
        return param;
    }

    /**
     * Holds jump's srv when the jump carried one, otherwise the sourceValue key from the JSON.
     */
    public String getSourceValue() {
        return sourceValue;
    }

    /**
     * Holds rcJump's srv when present, otherwise the rcSourceValue key.
     */
    public String getRcSourceValue() {
        return rcSourceValue;
    }

    public String getRcJumpType() {
        return rcJumpType;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowNameImg() {
        return showNameImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getMaintitleColor() {
        return maintitleColor;
    }

    public String getRightCorner() {
        return rightCorner;
    }

    public String getLabelWords() {
        return labelWords;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getExpo() {
        return expo;
    }

    public int getImageType() {
        return imageType;
    }

    public int getSource() {
        return source;
    }

    public int getInvolveSkin() {
        return involveSkin;
    }

    public int getLabelAnimation() {
        return labelAnimation;
    }

    public int getHotPicAnimation() {
        return hotPicAnimation;
    }

    public int getHotPicSizeX() {
        return hotPicSizeX;
    }

    public int getHotPicSizeY() {
        return hotPicSizeY;
    }

    public int getHotPicPositionX() {
        return hotPicPositionX;
    }

    public int getHotPicPositionY() {
        return hotPicPositionY;
    }

    public JDJSONArray getHotPicList() {
        return hotPicList;
    }

    public JDJSONArray getPicList() {
        return picList;
    }

    public JDJSONObject getAdvert() {
        return advert;
    }

    public JSONObjectProxy getContent() {
        return content;
    }

    public JumpEntity getJump() {
        return jump;
    }

    public JumpEntity getRcJump() {
        return rcJump;
    }
}
