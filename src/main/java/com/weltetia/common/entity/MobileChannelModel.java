/*
 * Reads the floors of a channel page: toList builds one model per object entry, and the
 * constructor copies the floor's texts and numbers while keeping its data array as the raw proxy.
 * There are no setters, so a model keeps what it read.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 手机专享频道的一个楼层：类型（Focus、SnatchGoods、MobileChannelValidity、Category、CategoryGoods、
 * CategoryGoods2、Hybrid）、楼层数据、标题、右上角文字及其跳转、与下一楼层的间距（按 720 宽设计稿）。
 */
public class MobileChannelModel {
    private String type;
    private JSONArrayPoxy dataList;
    private String title;
    private String rightCorner;
    private int jumpType;
    private String jumpUrl;
    private String jumpTo;
    private String param;
    private String sourceValue;
    /**
     * Stored as sent; nothing here scales it.
     */
    private int space;

    public MobileChannelModel(JSONObjectProxy json) {
        type = json.optString("type");
        // Kept unparsed, and getDataList returns this same array object, which can be null.
        dataList = json.getJSONArrayOrNull("data");
        title = json.optString("title");
        rightCorner = json.optString("rightCorner");
        // 没有跳转时为 -1，右上角文字不可点
        jumpType = json.optInt("jumpType", -1);
        jumpUrl = json.optString("jumpUrl");
        jumpTo = json.optString("jumpTo");
        param = json.optString("param");
        sourceValue = json.optString("sourceValue");
        space = json.optInt("space");
    }

    /**
     * 楼层列表，跳过读不出的楼层；列表为 null 时返回空列表
     */
    public static ArrayList<MobileChannelModel> toList(JSONArrayPoxy floors) {
        ArrayList<MobileChannelModel> list = new ArrayList<MobileChannelModel>();
        if (floors == null) {
            return list;
        }
        // Non-object floors are skipped, so list positions can differ from array positions: floors
        // [a, x, b] with x not an object give [a, b].
        for (int i = 0; i < floors.length(); i++) {
            JSONObjectProxy floor = floors.getJSONObjectOrNull(i);
            if (floor != null) {
                list.add(new MobileChannelModel(floor));
            }
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public JSONArrayPoxy getDataList() {
        return dataList;
    }

    public String getTitle() {
        return title;
    }

    public String getRightCorner() {
        return rightCorner;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public String getParam() {
        return param;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public int getSpace() {
        return space;
    }
}
