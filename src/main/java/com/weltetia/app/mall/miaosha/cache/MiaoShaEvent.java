package com.weltetia.app.mall.miaosha.cache;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * code stays 0 and extra stays null when a constructor that doesn't take them is used.
 */
public class MiaoShaEvent extends BaseEvent {
    public int code;
    private String extra;

    public MiaoShaEvent(String type) {
        super(type);
    }

    public MiaoShaEvent(String type, String msg) {
        super(type, msg);
    }

    public MiaoShaEvent(String type, int i) {
        super(type);
        this.code = i;
    }

    public MiaoShaEvent(String type, String msg, String extra) {
        super(type, msg);
        this.extra = extra;
    }

    public MiaoShaEvent(String type, int i, String extra) {
        super(type);
        this.code = i;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

}
