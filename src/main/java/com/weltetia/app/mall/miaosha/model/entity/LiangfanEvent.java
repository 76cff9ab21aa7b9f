/*
 * Event for the Liangfan page that always carries a pageId and a type string, plus whichever
 * payload its constructor fills in. The payload can be remaining time with activity and module
 * ids, a floor list, or a message. The type and message fields are inherited from BaseEvent.
 * Fields a constructor does not set keep their defaults, null or 0.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public class LiangfanEvent extends BaseEvent {

    /**
     * Type strings share the LIANGFAN.EVENT prefix and are grouped here as lifecycle, data,
     * refresh and scroll events.
     */
    public static final String EVENT_ONRESUME = "LIANGFAN.EVENT.ONRESUME";
    public static final String EVENT_ONPAUSE = "LIANGFAN.EVENT.ONPAUSE";
    public static final String EVENT_LIANGFAN_INFO = "LIANGFAN.EVENT.LIANGFAN.INFO";
    public static final String EVENT_SHOW_FLOORS = "LIANGFAN.EVENT.SHOW.FLOORS";
    public static final String EVENT_LOAD_COUPONS = "LIANGFAN.EVENT.LOAD.COUPONS";
    public static final String EVENT_TIME_EXPIRED = "LIANGFAN.EVENT.TIME.EXPIRED";

    public static final String EVENT_REFRESH_DATA = "LIANGFAN.EVENT.REFRESH.DATA";
    public static final String EVENT_REFRESH_FAIL = "LIANGFAN.EVENT.REFRESH.FAIL";
    public static final String EVENT_REFRESH_COMPLETE = "LIANGFAN.EVENT.REFRESH.COMPLETE";
    
    public static final String EVENT_SCROLLING = "LIANGFAN.EVENT.SCROLLING";
    public static final String EVENT_SCROLL_STOP = "LIANGFAN.EVENT.SCROLL.STOP";

    /**
     * All payload fields are public and mutable. Only the ones set by the constructor that was
     * used carry meaning.
     */
    public int pageId;
    public long timeRemain;
    public String activityId;
    public String moduleId;
    public List<LiangfanFloorEntity> floorList;

    /**
     * The fullest form: it sets the ids and the remaining time, while floorList stays null.
     */
    public LiangfanEvent(int pageId, String eventType, String activityId, String moduleId, long timeRemain) {
        this.pageId = pageId;
        this.type = eventType;
        this.activityId = activityId;
        this.moduleId = moduleId;
        this.timeRemain = timeRemain;
    }

    /**
     * With this form activityId and moduleId stay null.
     */
    public LiangfanEvent(int pageId, String eventType, long timeRemain) {
        this.pageId = pageId;
        this.type = eventType;
        this.timeRemain = timeRemain;
    }

    public LiangfanEvent(int pageId, String eventType, int flags, int index) {
        this.pageId = pageId;
        this.type = eventType;
    }

    public LiangfanEvent(int pageId, String eventType) {
        this.pageId = pageId;
        this.type = eventType;
    }

    /**
     * The list reference is stored as passed in, and timeRemain stays 0.
     */
    public LiangfanEvent(int pageId, String eventType, List<LiangfanFloorEntity> floorList) {
        this.pageId = pageId;
        this.type = eventType;
        this.floorList = floorList;
    }

    /**
     * message is the field inherited from BaseEvent, set here the same way as type.
     */
    public LiangfanEvent(int pageId, String eventType,String message){
    	this.pageId = pageId;
        this.type = eventType;
        this.message = message;
    }
}
