/*
 * Holds the data for a plus purchase floor: a background image, a logo icon, a line of text split
 * into styled segments, an exposure address with a reported flag, and the floor's jump. Only
 * setPlusTexts produces the whole-line text. It joins the segments and writes each segment's
 * offsets back into it, so getText and the segment indexes agree as of the last call. setExpoUrl
 * clears the reported flag, so that flag always refers to the current address.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * plus购买楼层：背景图（imgBg）、左侧 logo（icon）、一行分段文本（text，每段有颜色、字号和跳转）、曝光地址（expoUrl）与楼层跳转（jump）。
 */
public class PlusReChargeEntity extends FloorEntity {
    /** 文本宽度：楼层 710 减去文本左边距 134 与右侧留白 20 */
    public static final int TEXT_WIDTH = FloorSizeUtil.scale(556);

    /** 文本的一段，startIndex 与 endIndex 是它在整行文本中的位置 */
    public static class PlusText {
        public String text;
        public int textColor;
        public int textSize;
        public JumpEntity jump;
        public int startIndex;
        /**
         * endIndex is exclusive, so a segment covers the whole line from startIndex up to but not
         * including endIndex. A segment with null text gets startIndex equal to endIndex.
         */
        public int endIndex;
    }

    private String mImgBg;
    private String mIcon;
    /**
     * It has no setter and stays null until setPlusTexts is given a non-empty list.
     */
    private String mText;
    /**
     * It starts empty, and setPlusTexts turns null into an empty list, so getPlusTexts never
     * returns null.
     */
    private ArrayList<PlusText> mPlusTexts = new ArrayList<>();
    private String mExpoUrl;
    private boolean mExpoReported;
    private JumpEntity mJump;

    public String getImgBg() {
        return mImgBg;
    }

    public void setImgBg(String imgBg) {
        mImgBg = imgBg;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<PlusText> getPlusTexts() {
        return mPlusTexts;
    }

    /** 各段依次接成整行文本，并记下每段的起止位置 */
    public void setPlusTexts(ArrayList<PlusText> plusTexts) {
        // The given list is kept as it is, and its segment objects are updated in place.
        mPlusTexts = plusTexts == null ? new ArrayList<PlusText>() : plusTexts;
        StringBuilder text = new StringBuilder();
        for (PlusText plusText : mPlusTexts) {
            // Example: the segments "Join " and "PLUS" get offsets 0 to 5 and 5 to 9, and the
            // whole line becomes "Join PLUS".
            plusText.startIndex = text.length();
            text.append(plusText.text == null ? "" : plusText.text);
            plusText.endIndex = text.length();
        }
        // An empty list gives null text, while segments whose texts are all null give an empty
        // string.
        mText = mPlusTexts.isEmpty() ? null : text.toString();
    }

    public String getExpoUrl() {
        return mExpoUrl;
    }

    /** 新的曝光地址在下次刷新时上报一次 */
    public void setExpoUrl(String expoUrl) {
        mExpoUrl = expoUrl;
        // The flag is cleared on every call, even when the same address is set again.
        mExpoReported = false;
    }

    public boolean isExpoReported() {
        return mExpoReported;
    }

    public void setExpoReported(boolean expoReported) {
        mExpoReported = expoReported;
    }

    public JumpEntity getJump() {
        return mJump;
    }

    public void setJump(JumpEntity jump) {
        mJump = jump;
    }
}
