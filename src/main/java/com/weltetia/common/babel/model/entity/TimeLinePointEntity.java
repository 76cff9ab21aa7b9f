/*
 * One timeline point: start and end times, an int active flag and two texts.
 */
package com.weltetia.common.babel.model.entity;

public class TimeLinePointEntity {
    public String startTime;
    public String endTime;
    public int isActive;
    public String pointText1;
    public String pointText2;
}
