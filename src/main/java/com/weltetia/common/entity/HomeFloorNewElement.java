package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonUtils;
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
    private JDJSONArray hotPicList;
    private JDJSONArray picList;
    private JDJSONObject advert;
    private JSONObjectProxy content;
    private JumpEntity jump;
    private JumpEntity rcJump;

    public HomeFloorNewElement(JDJSONObject json) {
        id = JsonUtils.getString(json, "id", "");
        img = JsonUtils.getString(json, "img", "");
        img2 = JsonUtils.getString(json, "img2", "");
        bgImg = JsonUtils.getString(json, "bgImg", "");
        footerImg = JsonUtils.getString(json, "footerImg", "");
        noSkinImg = JsonUtils.getString(json, "noSkinImg", "");
        clickUrl = JsonUtils.getString(json, "clickUrl", "");
        url = JsonUtils.getString(json, "url", "");
        jumpType = JsonUtils.getString(json, "jumpType", "");
        jumpTo = JsonUtils.getString(json, "jumpTo", "");
        param = JsonUtils.getString(json, "param", "");
        sourceValue = JsonUtils.getString(json, "sourceValue", "");
        rcSourceValue = JsonUtils.getString(json, "rcSourceValue", "");
        rcJumpType = JsonUtils.getString(json, "rcJumpType", "");
        showName = JsonUtils.getString(json, "showName", "");
        showNameImg = JsonUtils.getString(json, "showNameImg", "");
        subtitle = JsonUtils.getString(json, "subtitle", "");
        subtitleColor = JsonUtils.getString(json, "subtitleColor", "");
        maintitleColor = JsonUtils.getString(json, "maintitleColor", "");
        rightCorner = JsonUtils.getString(json, "rightCorner", "");
        labelWords = JsonUtils.getString(json, "labelWords", "");
        labelColor = JsonUtils.getString(json, "labelColor", "");
        expo = JsonUtils.getString(json, "expo", "");
        imageType = JsonUtils.getInt(json, "imageType", 0);
        source = JsonUtils.getInt(json, "source", 0);
        involveSkin = JsonUtils.getInt(json, "involveSkin", 0);
        labelAnimation = JsonUtils.getInt(json, "labelAnimation", 0);
        hotPicAnimation = JsonUtils.getInt(json, "hotPicAnimation", 0);
        hotPicSizeX = JsonUtils.getInt(json, "hotPicSizeX", 0);
        hotPicSizeY = JsonUtils.getInt(json, "hotPicSizeY", 0);
        hotPicPositionX = JsonUtils.getInt(json, "hotPicPositionX", 0);
        hotPicPositionY = JsonUtils.getInt(json, "hotPicPositionY", 0);
        hotPicList = json.optJSONArray("hotPicList");
        picList = json.optJSONArray("picList");
        advert = json.optJSONObject("advert");
        JDJSONObject contentJson = json.optJSONObject("content");
        if (contentJson != null) {
            try {
                content = new JSONObjectProxy(new JSONObject(contentJson.toString()));
            } catch (JSONException e) {
                content = null;
            }
        }
        jump = toJump(json.optJSONObject("jump"));
        rcJump = toJump(json.optJSONObject("rcJump"));
        // 有跳转时以跳转的埋点为准
        if (jump != null && jump.getSrv() != null) {
            sourceValue = jump.getSrv();
        }
        if (rcJump != null && rcJump.getSrv() != null) {
            rcSourceValue = rcJump.getSrv();
        }
    }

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

    public String getSourceValue() {
        return sourceValue;
    }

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
