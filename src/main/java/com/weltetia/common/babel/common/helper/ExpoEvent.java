package com.weltetia.common.babel.common.helper;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 通天塔楼层事件（曝光上报、切换页签、滚动到位置等），message 为活动的 babelId。
 * Each constructor fills only some fields; the rest stay null or 0.
 */
public class ExpoEvent extends BaseEvent {
    private Object data;
    private String extra;
    private int position;
    private int offset;

    public ExpoEvent(String type, String message) {
        super(type, message);
    }

    public ExpoEvent(String type, String message, int position) {
        super(type, message);
        this.position = position;
    }

    /**
     * scroll_to_position: position the row, offset the distance from the list's top.
     */
    public ExpoEvent(String type, String message, int position, int offset) {
        super(type, message);
        this.position = position;
        this.offset = offset;
    }

    public ExpoEvent(String type, String message, Object data) {
        super(type, message);
        this.data = data;
    }

    /**
     * send_expo_srv: data is the floor's expoSrv, extra the MTA event id.
     */
    public ExpoEvent(String type, String message, Object data, String extra) {
        super(type, message);
        this.data = data;
        this.extra = extra;
    }

    public ExpoEvent(String type, String message, Object data, int offset) {
        super(type, message);
        this.data = data;
        this.offset = offset;
    }

    /**
     * check_tab: data is the group id, position the tab, extra the floor's module id.
     */
    public ExpoEvent(String type, String message, Object data, int position, String extra) {
        super(type, message);
        this.data = data;
        this.position = position;
        this.extra = extra;
    }

    public Object getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getModuleId() {
        return extra;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }
}
