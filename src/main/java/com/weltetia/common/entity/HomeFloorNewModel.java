package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.bn;

import java.util.ArrayList;

public class HomeFloorNewModel {
    public String type;
    /**
     * Floor kinds numbered in sequence: BANNER 0, APPCENTER 1, HYBRID 2, RECOMMEND 3.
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
     * These field initializers are always overwritten, because the constructor assigns every one
     * of them.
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
    private JDJSONArray banner;
    private JDJSONObject content;
    public String isShare;
    public String shareAvatar;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;
    public int isShadow;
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

    public HomeFloorNewModel(JDJSONObject jsonObject) {
        type = bn.a(jsonObject, (String) "type", "");
        head = bn.a(jsonObject, (String) "head", "");
        headType = bn.a(jsonObject, (String) "headType", "");
        showName = bn.a(jsonObject, (String) "showName", "");
        textColor = bn.a(jsonObject, (String) "textColor", "");
        logoImage = bn.a(jsonObject, (String) "logoImage", "");
        sort = bn.a(jsonObject, (String) "sort", "");
        rightCorner = bn.a(jsonObject, (String) "rightCorner", "");
        rightCornerColor = bn.a(jsonObject, (String) "rightCornerColor", "");
        rightCornerImg = bn.a(jsonObject, (String) "rightCornerImg", "");
        jumpType = bn.a(jsonObject, (String) "jumpType", "");
        jumpTo = bn.a(jsonObject, (String) "jumpTo", "");
        url = bn.a(jsonObject, (String) "url", "");
        bottomMargin = bn.a(jsonObject, (String) "bottomMargin", 0);
        marginTop = bn.a(jsonObject, (String) "marginTop", 0);
        marginHorizontal = bn.a(jsonObject, (String) "marginHorizontal", 0);
        cornerDegree = bn.a(jsonObject, (String) "cornerDegree", "");
        bottomMarginColor = bn.a(jsonObject, (String) "bottomMarginColor", "");
        marginColor = bn.a(jsonObject, (String) "marginColor", "");
        bottomColor = bn.a(jsonObject, (String) "bottomColor", "");
        bottomMarginWidth = bn.a(jsonObject, (String) "bottomMarginWidth", 0);
        innerInterval = bn.a(jsonObject, (String) "innnerInterval", 0);
        // -1 is passed here rather than 0, so 0 stays a real interval value.
        verticalInterval = bn.a(jsonObject, (String) "verticalInterval", -1);
        functionId = bn.a(jsonObject, (String) "functionId", "");
        param = bn.a(jsonObject, (String) "param", "");
        img = bn.a(jsonObject, (String) "img", "");
        hideTime = bn.a(jsonObject, (String) "hideTime", 0L);
        sourceValue = bn.a(jsonObject, (String) "sourceValue", "");
        floorId = bn.a(jsonObject, (String) "floorId", "");
        floorOrder = bn.a(jsonObject, (String) "floorOrder", 0);
        floatIconDisplay = bn.a(jsonObject, (String) "floatIconDisplay", 2);
        floatIconPosition = bn.a(jsonObject, (String) "floatIconPosition", 0);
        moduleId = bn.a(jsonObject, (String) "moduleId", "");
        ceilingId = bn.a(jsonObject, (String) "ceilingId", "");
        // Only a "banner" floor keeps content as an array; every other type keeps it as an object.
        // So at most one of getBanner and getContent is non-null.
        if ("banner".equals(type)) {
            banner = jsonObject.getJSONArray("content");
        } else {
            content = jsonObject.getJSONObject("content");
        }

        isShare = bn.a(jsonObject, (String) "isShare", "");
        shareAvatar = bn.a(jsonObject, (String) "shareAvatar", "");
        shareContent = bn.a(jsonObject, (String) "shareContent", "");
        shareTitle = bn.a(jsonObject, (String) "shareTitle", "");
        shareUrl = bn.a(jsonObject, (String) "shareUrl", "");
        isShadow = bn.a(jsonObject, (String) "isShadow", 0);
        jumpTab = bn.a(jsonObject, (String) "jumpTab", 1);
        showLines = bn.a(jsonObject, (String) "showLines", 2);
        slipTime = bn.a(jsonObject, (String) "slipTime", 4000);
        floorBusinessName = bn.a(jsonObject, (String) "floorBusinessName", "");
        expo = bn.a(jsonObject, (String) "expo", "");
        biimpr=bn.a(jsonObject,(String)"biimpr","");
        isNewStyle=bn.a(jsonObject,(String)"isNewStyle",0);
        marginWidth = bn.a(jsonObject, (String) "marginWidth", 0);
        bgColor = bn.a(jsonObject, (String) "bgColor", "");
        atImg = bn.a(jsonObject, (String) "atImg", "");
        appCenterMarginColor = bn.a(jsonObject, (String) "appCenterMarginColor", "");
        // A jump that fails to parse leaves the field null and does not stop construction.
        try {
            JDJSONObject jump = jsonObject.getJSONObject("jump");
            this.jump = jump == null ? null : jump.toJavaObject(JumpEntity.class);

        } catch (Exception e) {
            // an unparsable jump is ignored
        }

        // Parsed separately, so a bad moreJump never discards a good jump.
        try {
            JDJSONObject jumpmore = jsonObject.getJSONObject("moreJump");
            this.moreJump = jumpmore == null ? null : jumpmore.toJavaObject(JumpEntity.class);

        } catch (Exception e) {
            // an unparsable moreJump is ignored
        }

        // Runs after the jump parse, so a present jump's srv replaces the sourceValue read above.
        if (jump != null) {
            sourceValue = jump.getSrv();
        }

        skuList = jsonObject.getJSONArray("skuList");

        // The same object that was passed in, not a copy, so later edits to it show here.
        this.srcJSON = jsonObject;
    }

    public JDJSONObject getContent() {
        return content;
    }

    public JDJSONArray getBanner() {
        return banner;
    }

    public boolean hasInnerInterval() {
        // Any nonzero value counts, negatives included.
        return (innerInterval == 0) ? false : true;
    }


    public JumpEntity getJump() {
        return jump;
    }

    public JumpEntity getMoreJump() {
        return moreJump;
    }

    /**
     * A null array makes size() throw inside the try, so the result is an empty list, never null.
     * The first floor that throws ends the loop; earlier floors are kept.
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
