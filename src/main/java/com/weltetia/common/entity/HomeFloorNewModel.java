/*
 * Builds one page-floor model from a JSON object. The constructor copies dozens of keys into
 * public fields through JsonOptUtils.opt, each with its own fallback. It then reads "content" in a
 * shape chosen by the type string, converts the optional "jump" and "moreJump" objects into
 * JumpEntity, and keeps the source object in srcJSON. The static toList turns a JSON array into a
 * list of these models, one per non-null element. All state is set in the constructor, and the
 * getters only return fields.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonOptUtils;

import java.util.ArrayList;

public class HomeFloorNewModel {
    public String type;
    /**
     * The four constants run 0, 1, 2, 3, each built from the previous one; the constructor
     * compares type against the string "banner", not against these numbers.
     */
    public static final int BANNER = 0;
    public static final int APPCENTER = BANNER + 1;
    public static final int HYBRID = APPCENTER + 1;
    public static final int RECOMMEND = HYBRID + 1;
    public String head;
    public String headType;
    public String showName;
    public String textColor;
    public String logoImage;
    public String sort;
    public String rightCorner;
    public String rightCornerColor;
    public String rightCornerImg;
    public String jumpType;
    public String jumpTo;
    public String url;
    public int bottomMargin;
    public int marginTop;
    public int marginHorizontal;
    public String cornerDegree;
    public String bottomMarginColor;
    public String marginColor;
    public String bottomColor;
    public int bottomMarginWidth;
    public int innerInterval;
    /**
     * Starts at -1, the same fallback the constructor passes when reading "verticalInterval",
     * which keeps it apart from an explicit 0.
     */
    public int verticalInterval = -1;
    public String functionId;
    public String param;
    public String img;
    public long hideTime;
    public String sourceValue;
    public String floorId;
    public int floorOrder;
    public int floatIconDisplay;
    public int floatIconPosition;
    public String moduleId;
    public String ceilingId;
    /**
     * Only one of banner and content is assigned per instance, depending on whether type is
     * "banner"; the other stays null, so callers must check type before choosing a getter.
     */
    private JDJSONArray banner;
    private JDJSONObject content;
    public String isShare;
    public String shareAvatar;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;
    public int isShadow;
    /**
     * These initial values match the fallbacks the constructor passes (1, 2 and 4000), and the
     * constructor reassigns all three.
     */
    public int jumpTab = 1;
    public int showLines = 2;
    public int slipTime = 4000;
    public String floorBusinessName;
    public String expo;
    public String biimpr;
    public JDJSONObject srcJSON;
    public int isNewStyle;
    public int marginWidth;
    public String atImg;
    public String bgColor;
    public String appCenterMarginColor;
    private JumpEntity jump;
    private JumpEntity moreJump;
    private JDJSONArray skuList;

    /**
     * A null jsonObject throws at the direct getJSONArray or getJSONObject calls at the latest;
     * toList avoids this by skipping null elements.
     */
    public HomeFloorNewModel(JDJSONObject jsonObject) {
        type = JsonOptUtils.opt(jsonObject, "type", "");
        head = JsonOptUtils.opt(jsonObject, "head", "");
        headType = JsonOptUtils.opt(jsonObject, "headType", "");
        showName = JsonOptUtils.opt(jsonObject, "showName", "");
        textColor = JsonOptUtils.opt(jsonObject, "textColor", "");
        logoImage = JsonOptUtils.opt(jsonObject, "logoImage", "");
        sort = JsonOptUtils.opt(jsonObject, "sort", "");
        rightCorner = JsonOptUtils.opt(jsonObject, "rightCorner", "");
        rightCornerColor = JsonOptUtils.opt(jsonObject, "rightCornerColor", "");
        rightCornerImg = JsonOptUtils.opt(jsonObject, "rightCornerImg", "");
        jumpType = JsonOptUtils.opt(jsonObject, "jumpType", "");
        jumpTo = JsonOptUtils.opt(jsonObject, "jumpTo", "");
        url = JsonOptUtils.opt(jsonObject, "url", "");
        bottomMargin = JsonOptUtils.opt(jsonObject, "bottomMargin", 0);
        marginTop = JsonOptUtils.opt(jsonObject, "marginTop", 0);
        marginHorizontal = JsonOptUtils.opt(jsonObject, "marginHorizontal", 0);
        cornerDegree = JsonOptUtils.opt(jsonObject, "cornerDegree", "");
        bottomMarginColor = JsonOptUtils.opt(jsonObject, "bottomMarginColor", "");
        marginColor = JsonOptUtils.opt(jsonObject, "marginColor", "");
        bottomColor = JsonOptUtils.opt(jsonObject, "bottomColor", "");
        bottomMarginWidth = JsonOptUtils.opt(jsonObject, "bottomMarginWidth", 0);
        // The key read is "innnerInterval", spelled differently from the field; hasInnerInterval
        // reports whether the value came out non-zero.
        innerInterval = JsonOptUtils.opt(jsonObject, "innnerInterval", 0);
        verticalInterval = JsonOptUtils.opt(jsonObject, "verticalInterval", -1);
        functionId = JsonOptUtils.opt(jsonObject, "functionId", "");
        param = JsonOptUtils.opt(jsonObject, "param", "");
        img = JsonOptUtils.opt(jsonObject, "img", "");
        hideTime = JsonOptUtils.opt(jsonObject, "hideTime", 0L);
        sourceValue = JsonOptUtils.opt(jsonObject, "sourceValue", "");
        floorId = JsonOptUtils.opt(jsonObject, "floorId", "");
        floorOrder = JsonOptUtils.opt(jsonObject, "floorOrder", 0);
        // The fallback here is 2, unlike the zero used by the neighbouring int fields.
        floatIconDisplay = JsonOptUtils.opt(jsonObject, "floatIconDisplay", 2);
        floatIconPosition = JsonOptUtils.opt(jsonObject, "floatIconPosition", 0);
        moduleId = JsonOptUtils.opt(jsonObject, "moduleId", "");
        ceilingId = JsonOptUtils.opt(jsonObject, "ceilingId", "");
        // Banner floors carry "content" as an array and all other types as an object; the match is
        // case-sensitive, and a null type goes to the object branch.
        if ("banner".equals(type)) {
            banner = jsonObject.getJSONArray("content");
        } else {
            content = jsonObject.getJSONObject("content");
        }

        isShare = JsonOptUtils.opt(jsonObject, "isShare", "");
        shareAvatar = JsonOptUtils.opt(jsonObject, "shareAvatar", "");
        shareContent = JsonOptUtils.opt(jsonObject, "shareContent", "");
        shareTitle = JsonOptUtils.opt(jsonObject, "shareTitle", "");
        shareUrl = JsonOptUtils.opt(jsonObject, "shareUrl", "");
        isShadow = JsonOptUtils.opt(jsonObject, "isShadow", 0);
        jumpTab = JsonOptUtils.opt(jsonObject, "jumpTab", 1);
        showLines = JsonOptUtils.opt(jsonObject, "showLines", 2);
        slipTime = JsonOptUtils.opt(jsonObject, "slipTime", 4000);
        floorBusinessName = JsonOptUtils.opt(jsonObject, "floorBusinessName", "");
        expo = JsonOptUtils.opt(jsonObject, "expo", "");
        biimpr=JsonOptUtils.opt(jsonObject,(String)"biimpr","");
        isNewStyle=JsonOptUtils.opt(jsonObject,(String)"isNewStyle",0);
        marginWidth = JsonOptUtils.opt(jsonObject, "marginWidth", 0);
        bgColor = JsonOptUtils.opt(jsonObject, "bgColor", "");
        atImg = JsonOptUtils.opt(jsonObject, "atImg", "");
        appCenterMarginColor = JsonOptUtils.opt(jsonObject, "appCenterMarginColor", "");
        // If "jump" is missing, the field is null; if conversion to JumpEntity throws, the
        // exception is swallowed and the field stays null, so construction still succeeds.
        try {
            JDJSONObject jump = jsonObject.getJSONObject("jump");
            this.jump = jump == null ? null : jump.toJavaObject(JumpEntity.class);

        } catch (Exception e) {
            // an unparsable jump is ignored
        }

        // Same pattern for "moreJump", handled in its own try so that a bad jump does not block
        // this one.
        try {
            JDJSONObject jumpmore = jsonObject.getJSONObject("moreJump");
            this.moreJump = jumpmore == null ? null : jumpmore.toJavaObject(JumpEntity.class);

        } catch (Exception e) {
            // an unparsable moreJump is ignored
        }

        // Here jump is the field, because the local of the same name lives only inside the try
        // block. When a JumpEntity was built, its getSrv value replaces the "sourceValue" read
        // earlier, so this step must run after the jump conversion.
        if (jump != null) {
            sourceValue = jump.getSrv();
        }

        skuList = jsonObject.getJSONArray("skuList");

        // Stores the same reference as the input, so later changes to that object show through
        // srcJSON.
        this.srcJSON = jsonObject;
    }

    public JDJSONObject getContent() {
        return content;
    }

    public JDJSONArray getBanner() {
        return banner;
    }

    /**
     * True for any non-zero value, negative ones included.
     */
    public boolean hasInnerInterval() {
        return (innerInterval == 0) ? false : true;
    }


    public JumpEntity getJump() {
        return jump;
    }

    public JumpEntity getMoreJump() {
        return moreJump;
    }

    /**
     * Null array elements are skipped. Any exception ends the loop and returns the models built up
     * to that point; a null jsonArray fails at size() and so gives an empty list.
     */
    public static ArrayList<HomeFloorNewModel> toList(JDJSONArray jsonArray) {
        ArrayList<HomeFloorNewModel> homeFloorNewModels = new ArrayList<HomeFloorNewModel>();
        try {
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.getJSONObject(i) != null) {
                    homeFloorNewModels.add(new HomeFloorNewModel(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            // keep the floors parsed so far
        }
        return homeFloorNewModels;
    }

    public JDJSONArray getSkuList() {
        return skuList;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getFloatIconDisplay() {
        return floatIconDisplay;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getHead() {
        return head;
    }

    public String getImg() {
        return img;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getParam() {
        return param;
    }

    public String getRightCorner() {
        return rightCorner;
    }

    public String getShowName() {
        return showName;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getType() {
        return type;
    }
}
