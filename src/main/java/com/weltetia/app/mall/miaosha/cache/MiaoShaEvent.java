/*
 * An EventBus event made of a type string plus an optional message, integer code and extra string.
 * MiaoShaActivity switches on the type and parses the message as JSON for the style event.
 */
package com.weltetia.app.mall.miaosha.cache;

import com.weltetia.cleanmvp.common.BaseEvent;

public class MiaoShaEvent extends BaseEvent {
    /**
     * Stays 0 when the constructor takes no code; extra likewise stays null when no extra is
     * given.
     */
    public int code;
    private String extra;

    public MiaoShaEvent(String type) {
        super(type);
    }

    public MiaoShaEvent(String type, String msg) {
        super(type, msg);
    }

    public MiaoShaEvent(String type, int code) {
        super(type);
        this.code = code;
    }

    public MiaoShaEvent(String type, String msg, String extra) {
        super(type, msg);
        this.extra = extra;
    }

    public MiaoShaEvent(String type, int code, String extra) {
        super(type);
        this.code = code;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

}
