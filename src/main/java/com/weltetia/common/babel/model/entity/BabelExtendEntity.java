/*
 * Base class for floor entities, carrying the activity, page and decoration context that modules
 * share. The getters read ids from p_babelPageInfo and return an empty string when it is null.
 * recalculationLayout compares the screen width recorded at construction with the current one.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 为所有模块都通用的信息
 *
 */
public class BabelExtendEntity {

    public String expoSrv;

    public String p_templateAndStyleId;
    /**
     * 所属活动ID
     */
    public String p_activityId;
    /**
     * 楼层左右两列标志（双列）
     */
    public boolean p_isRowTwoType;
    /**
     * 活动页号
     */
    public String p_babelId;

    //活动页面ID
    public String p_pageId;
    public String p_dataActivityId;
    /**
     * 页面配置信息 {@link com.weltetia.common.babel.model.entity.BabelPageInfo}
     */
    public BabelPageInfo p_babelPageInfo;
    public DecorationData p_decoration;
    /** true：Y，false：N */
    public static final String YES = "Y";
    public static final String NO = "N";
    public static final String YES_NUMBER = "1";
    /**
     * 当前获取到的窗口宽度
     */
    private int localWidth = DensityUtils.getScreenWidth();
    public static final String LOCAL_Y = "LOCAL_Y";

    public String getBabelId() {
        return p_babelPageInfo != null ? p_babelPageInfo.babelId : "";
    }

    public String getPageId() {
        return p_babelPageInfo != null ? p_babelPageInfo.pageId : "";
    }

    public String getDataActivityId() {
        return p_babelPageInfo != null ? p_babelPageInfo.dataActivityId : "";
    }

    public String getMtaActivityId() {
        return p_babelPageInfo != null ? p_babelPageInfo.mtaActivityId : "";
    }

    public String getParmPageId() {
        return p_babelPageInfo != null ? p_babelPageInfo.parmPageId : "";
    }

    /**
     * @return if needRecalculation return true otherwise return false
     */
    public boolean recalculationLayout() {
        boolean needRecalculation = false;
        // Reports each width change once. Example: an object built at 1080 px returns true on the
        // first call after the width becomes 2340 and stores 2340; the next call returns false.
        if (localWidth != DensityUtils.getScreenWidth()) {
            localWidth = DensityUtils.getScreenWidth();
            needRecalculation = true;
        }
        return needRecalculation;
    }

}
