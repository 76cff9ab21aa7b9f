/*
 * Holds one touch sample, made of a point relative to the whole graphic, a local point and a time
 * value, and serializes it as a JSON array in one of two layouts.
 */
package com.jd.verify.model;

import org.json.JSONArray;

/**
 * 触点实体类
 *
 */
public class TouchPoint {
    int mX;
    int mY;
    //相对于所有图形的坐标
    int mRawX;
    int mRawY;
    int mTime;

    public TouchPoint(int rawX, int rawY, int x, int y) {
        mRawX = rawX;
        mRawY = rawY;
        mX = x;
        mY = y;
    }

    public TouchPoint(int rawX, int rawY, int x, int y, int time) {
        mRawX = rawX;
        mRawY = rawY;
        mX = x;
        mY = y;
        mTime = time;
    }

    /****
     * 将触点数据转变成json格式的数组
     */
    public JSONArray point2Array() {
        // The order is fixed as rawX, rawY, x, y, time. With the four-argument constructor, time
        // stays 0 unless setmTime is called first.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(mRawX);
        jsonArray.put(mRawY);
        jsonArray.put(mX);
        jsonArray.put(mY);
        jsonArray.put(mTime);
        return jsonArray;
    }

    /**
     * This shorter layout holds only the local x, y and time, without the raw coordinates.
     */
    public JSONArray point2TouchArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(mX);
        jsonArray.put(mY);
        jsonArray.put(mTime);
        return jsonArray;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public int getmX() {
        return mX;
    }

    public int getmY() {
        return mY;
    }
}
