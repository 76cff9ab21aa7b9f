/*
 * Builds one sub-floor from a JSON object, reading each field with a fallback default, parsing the
 * nested element list and an optional jump object. The static toList turns a JSON array into a
 * list of these, and isValidElements decides whether a sub-floor has anything to show.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonUtils;

import java.util.ArrayList;

public class HomeFloorNewElements {
    /**
     * 模版标号
     */
    public String tpl;
    /**
     * 此子楼层已点击卖点统计数
     */
    public String clickNum;
    /**
     * 此子楼层元素
     */
    private ArrayList<HomeFloorNewElement> data;
    /**
     * 跳转标识
     */
    public String sourceValue;
    /**
     * 元素高度
     */
    public int height;
    /**
     * 子楼层动画类型
     */
    public int subFloorAnimation;
    /**
     * 动画播放速度
     */
    public int animationSpeed;
    /**
     * 右上角icon
     */
    public String rightCornerImg;
    /**
     * 子楼层模板类型
     */
    public int tplType;
    /**
     * 跳转各应用
     */
    public JumpEntity jump;

    public HomeFloorNewElements(JDJSONObject floorElements) {
        tpl = JsonUtils.getString(floorElements, "tpl", "");
        clickNum = JsonUtils.getString(floorElements, "clickNum", "0");
        // When the data key is absent, data stays null, so callers of getData must handle null.
        if (floorElements.getJSONArray("data") != null) {
            data = HomeFloorNewElement.toList(floorElements.getJSONArray("data"));
        }
        sourceValue = JsonUtils.getString(floorElements, "sourceValue", "");
        height = JsonUtils.getInt(floorElements, "height", 0);
        subFloorAnimation = JsonUtils.getInt(floorElements, "subFloorAnimation", 0);
        animationSpeed = JsonUtils.getInt(floorElements, "animationSpeed", 0);
        rightCornerImg = JsonUtils.getString(floorElements, "rightCornerImg", "");
        tplType = JsonUtils.getInt(floorElements, "tplType", 0);
        // Any failure while converting the jump object is swallowed, which leaves jump null and
        // sourceValue as read above.
        try {
            JDJSONObject jumpObj = floorElements.getJSONObject("jump");
            jump = (jumpObj == null) ? null : jumpObj.toJavaObject(JumpEntity.class);
        } catch (Exception exe) {
        }
        // A parsed jump replaces the sourceValue read earlier with its srv value.
        if (jump != null) {
            sourceValue = jump.getSrv();
        }
    }

    public String getTpl() {
        return tpl;
    }

    public ArrayList<HomeFloorNewElement> getData() {
        return data;
    }

    /**
     * 楼层元素组
     */
    public static ArrayList<HomeFloorNewElements> toList(JDJSONArray elements) {
        // Null or empty input yields null, not an empty list.
        if (elements == null || elements.size() == 0) {
            return null;
        }
        ArrayList<HomeFloorNewElements> keys = new ArrayList<HomeFloorNewElements>();
        try {
            for (int i = 0; i < elements.size(); i++) {

                // Null entries are skipped, and an exception mid-loop ends it, returning the
                // entries built so far.
                if (elements.getJSONObject(i) != null) {
                    keys.add(new HomeFloorNewElements(elements.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            // 解析出错时返回已解析的元素
        }
        return keys;
    }

    /**
     * 子楼层元素是否有效
     */
    public boolean isValidElements() {
        // A nonzero tplType counts as valid even without elements; for example, tplType 0 with an
        // empty data list is invalid.
        return (tplType != 0 || (data != null && data.size() > 0));
    }
}
