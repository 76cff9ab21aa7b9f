/*
 * JSON-mapped fields of a React Native floor; CommonRNViewHolder reads rndata, styleId, width and
 * height.
 */
package com.weltetia.sdk.platform.entity;

import com.weltetia.sdk.platform.base.UnProguard;

public class RNFloorEntity extends UnProguard {

    public String rndata;
    public String ofn;
    public int floorNum;
    public int moduleId;
    public String rnActivityId;
    public String styleId;
    public int width;
    public int height;
}
