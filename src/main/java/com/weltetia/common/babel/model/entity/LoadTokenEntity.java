/*
 * Holds activity fields, all kept as strings, plus a StyleData parsed from the floor's style JSON
 * into colors and a background picture.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;

public class LoadTokenEntity implements IBabelFloorEntity {
    public String actId;
    public String startTime;
    public String endTime;
    public String actName;
    public String actCode;
    public String actStatus;
    public StyleData p_styleData;

    @Override
    public void setStyleData(String styleData) {
        // Null input or a parse failure keeps the earlier p_styleData; the failure is only
        // printed.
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
        public String actCodeClor;
        public String sameColor;
    }
}
