/*
 * Holds one floor's activity fields as public values and turns the floor's style JSON into a
 * nested StyleData of colors and a background picture.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;

public class LoadInputEntity implements IBabelFloorEntity {
    public String actCode;
    public long actId;
    public String actName;
    public String startTime;
    public String endTime;
    public int riskUser;
    public int realName;
    public int actStatus;
    public String actTotalCount;
    public String actSingleCount;
    public StyleData p_styleData;

    @Override
    public void setStyleData(String styleData) {
        // A null string leaves p_styleData as it was, and malformed JSON is only printed, which
        // also keeps the earlier value in place.
        if (styleData != null) {
            try {
                p_styleData = JDJSON.parseObject(styleData, StyleData.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class StyleData {
        public String backgroundColor;
        public String bkgPic;
        public String btnBkgClor;
        public String btnTxtClor;
        public String sameColor;
    }
}
