/*
 * Parses one tab of a multi-tab floor from a JDJSONObject and turns its colour strings into
 * display values: getTextGradientColors picks the selected or unselected colour spec, and
 * getTabBgDrawable builds a rounded background. The colour strings and srv are final, so a tab's
 * styling is fixed once parsed, while isSelect and the other public fields can still change.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

/**
 * 多Tab楼层的一个Tab：名称，选中/未选中的图片、文字渐变色和底色，点击埋点的 srv 和曝光数据 expo。
 */
public class MultiTabItemEntity {
    public String tabName;
    public String selectImg;
    public String unSelectImg;
    public String expo;
    /** 该Tab的楼层的 moduleId：Tab选中时，其下 moduleId 相同的楼层显示 */
    public String moduleId;
    /**
     * Not read from the JSON; starts false until other code sets it.
     */
    public boolean isSelect;
    private final String srv;
    private final String selectColor;
    private final String unSelectColor;
    private final String selectBgColor;
    private final String unSelectBgColor;

    public MultiTabItemEntity(JDJSONObject json) {
        tabName = json.optString("tabName");
        selectImg = json.optString("selectImg");
        unSelectImg = json.optString("unSelectImg");
        expo = json.optString("expo");
        moduleId = json.optString("moduleId");
        srv = json.optString("srv");
        selectColor = json.optString("selectColor");
        unSelectColor = json.optString("unSelectColor");
        selectBgColor = json.optString("selectBgColor");
        unSelectBgColor = json.optString("unSelectBgColor");
    }

    public String getSrv() {
        return srv;
    }

    /** 选中时默认红字，未选中时默认深灰字 */
    public int[] getTextGradientColors(boolean isSelect) {
        // Each state passes its own string and its own fallback colour, with true as the third
        // argument in both cases.
        return isSelect ? ColorUtil.getGradientColors(selectColor, 0xFFF23030, true)
                : ColorUtil.getGradientColors(unSelectColor, 0xFF2F2F2F, true);
    }

    /** 圆角底色：选中时默认浅红，未选中时默认透明 */
    public Drawable getTabBgDrawable(boolean isSelect) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(FloorSizeUtil.toScreenPx(28));
        // The colour comes from the string for the requested state, with a separate fallback for
        // each state.
        drawable.setColor(isSelect ? ColorUtil.parseColor(selectBgColor, 0xFFFFE4E4) : ColorUtil.parseColor(unSelectBgColor, 0));
        return drawable;
    }
}
