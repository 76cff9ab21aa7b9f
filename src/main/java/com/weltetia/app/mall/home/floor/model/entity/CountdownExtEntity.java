/*
 * Data for a countdown floor: the server time, the list of activity models and the index of the
 * current one. Pixel sizes for the time boxes are converted once from 750-wide design values, when
 * the class is initialized, and the getters expose them for layout code.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeCountdownExtModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 限时抢
 *
 */
public class CountdownExtEntity extends FloorEntity {

    /**
     * 从活动剩余时间开始
     */
    public static final int BEGIN_WITH_TIMEREMAIN = 0;

    /**
     * 从活动开始时间开始
     */
    public static final int BEGIN_WITH_ACTIVITYSTARTTIME = 1;


    /**
     * 从活动结束时间开始
     */
    public static final int BEGIN_WITH_ACTIVITYENDTIME = 2;


    public long timeMillis;
    public ArrayList<HomeCountdownExtModel> list;
    /**
     * Index into list. getNextXViewUrl reads the entry after it.
     */
    public int currentActivityPosition;
    public HomeCountdownExtModel currentModel;
    private static final int timeTextSize = DPIUtil.getWidthByDesignValue750(26);
    private static final int timeTopMargin = DPIUtil.getWidthByDesignValue750(18);
    private static final int timeLeftMargin = DPIUtil.getWidthByDesignValue750(18);
    private static final int timeBackWidth = DPIUtil.getWidthByDesignValue750(38);
    private static final int timeBackheight = DPIUtil.getWidthByDesignValue750(42);
    /**
     * Two backgrounds, four 4-unit gaps and two text widths. In design units that is 38*2 + 4*4 +
     * 26*2 = 144.
     */
    private static final int timeDrawbleWidth = timeBackWidth * 2 + DPIUtil.getWidthByDesignValue750(4) * 4 + timeTextSize * 2;
    /**
     * Background height plus 2 dp of padding above and below.
     */
    private static final int timeDrawbleHeight = timeBackheight + DPIUtil.dip2px(2) * 2;

    public CountdownExtEntity() {
        mLayoutHeight = DPIUtil.getWidthByDesignValue750(140);
    }

    public int getTimeBackWidth() {
        return timeBackWidth;
    }

    public int getTimeBackheight() {
        return timeBackheight;
    }

    public int getTimeDrawbleWidth() {
        return timeDrawbleWidth;
    }

    public int getTimeDrawbleHeight() {
        return timeDrawbleHeight;
    }

    public int getTimeTextSize() {
        return timeTextSize;
    }

    public int getTimeTopMargin() {
        return timeTopMargin;
    }

    public int getTimeLeftMargin() {
        return timeLeftMargin;
    }

    /**
     * 下一个活动页链接
     */
    public String getNextXViewUrl() {
        // Returns "" when the current activity is the last one. Example: with 3 entries, position
        // 2 gives 3 == 3 and so "", while position 0 returns entry 1's xviewUrl.
        return currentActivityPosition + 1 == list.size() ? "" : list.get(currentActivityPosition + 1).xviewUrl;
    }
}
