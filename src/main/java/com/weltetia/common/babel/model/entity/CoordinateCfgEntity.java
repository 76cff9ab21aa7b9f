/*
 * Holds the x/y positions for a layout's subtitle, publisher, like count, main title and picture,
 * plus an MD5 string. toString prints the five positions.
 */
package com.weltetia.common.babel.model.entity;

public class CoordinateCfgEntity {
    public CoordinateEntity subTitle;
    public CoordinateEntity publisher;// 作者
    public CoordinateEntity collectCount;// 点赞数
    public CoordinateEntity mainTitle;
    public CoordinateEntity picture;
    public String coorMD5;

    @Override
    public String toString() {
        return "CoordinateCfgEntity{" +
                "subTitle=" + subTitle +
                ", publisher=" + publisher +
                ", collectCount=" + collectCount +
                ", mainTitle=" + mainTitle +
                ", picture=" + picture +
                '}';
    }
}
