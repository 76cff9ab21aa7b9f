/*
 * Timeline data: a picture, a list of points, x and y, a count and the colours of time labels,
 * point texts and the line, in normal and active states.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

public class TimeLineEntity extends BabelExtendEntity {
    public String picName;
    public String picUrl;
    public List<TimeLinePointEntity> pointList;
    public int x;
    public int y;
    public String timeColor;
    public String timeBgColor;
    public String timeActiveColor;
    public String timeActiveBgColor;
    public int num;
    public String pointTextColor;
    public String pointTextActiveColor;
    public String timelineColor;
}
