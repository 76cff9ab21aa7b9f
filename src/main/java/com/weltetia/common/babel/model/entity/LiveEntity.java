/*
 * Describes one live stream item and builds lists of them from a JSON array. While building, it
 * copies the floor's colour, config and page identifiers onto each item. isShowAth later reads the
 * copied config.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class LiveEntity extends BabelExtendEntity{

    public String id;   /** 直播id */
    public String title; /** 标题 */
    public String img;  /** 背景图url */
    public String views; /** 浏览 */
    public String onlines; /** 在线 */
    public String status; /** 直播状态 */
    public String athId;    /** 主播id */
    public String athName;  /** 主播name */
    public String athPic;   /** 主播pic */
    public String tag;     /** 直播标签 */
    public JumpEntity jump; /** 跳转 */
    public String pubTime;  /** 预览时间 */
    public String pubSTime; /** 预览开始时间 */
    public String sTime;    /** 开始时间 */

    public int p_sameColor; // 与页面背景一致 1 一致，0 不一致
    public String p_backgroundColor; // hex rgb
    public ConfigEntity p_configEntity;

    /**
     * Author info shows only when a config is attached and its showAth is exactly "Y".
     */
    public boolean isShowAth(){
        return (p_configEntity !=null && "Y".equals(p_configEntity.showAth));
    }
    /**
     * styleId is not read here. The method never returns null.
     */
    public static ArrayList<LiveEntity> toList(JDJSONArray array, String styleId, ConfigEntity p_configEntity , int sameColor, String backgroundColor) {
        ArrayList<LiveEntity> list = new ArrayList<>();

        // A null or empty array gives a new empty list.
        if (array == null || array.size() <= 0) {
            return list;
        }

        for (int i = 0; i < array.size(); i++) {
            JDJSONObject object = array.optJSONObject(i);
            // Entries that are not objects are skipped, as are those that parse to null. The list
            // can therefore be shorter than the array.
            if (object == null) {
                continue;
            }
            // Each entry is serialized back to text and parsed into a fresh LiveEntity.
            LiveEntity entity = JDJSON.parseObject(object.toString(), LiveEntity.class);
            if (entity != null) {
                entity.p_sameColor = sameColor;
                entity.p_backgroundColor = backgroundColor;
                entity.p_configEntity = p_configEntity;
                // With no config, the three page ids become "" rather than null.
                entity.p_babelId = p_configEntity != null ? p_configEntity.p_babelId : "";
                entity.p_activityId = p_configEntity != null ? p_configEntity.p_activityId : "";
                entity.p_pageId = p_configEntity != null ? p_configEntity.p_pageId : "";
                list.add(entity);
            }
        }
        return list;
    }
}
