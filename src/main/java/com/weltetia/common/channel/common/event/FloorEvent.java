/*
 * Carries either a list of FloorEntity items or up to two int arguments, along with the what and
 * bizKey values handed to BaseEvent. Each constructor sets only its own fields, so an unset list
 * reads as null and an unset int as 0.
 */
package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;

import java.util.List;

public final class FloorEvent extends BaseEvent {
    private List<FloorEntity> list;
    private int arg1;
    private int arg2;

    public FloorEvent(String bizKey) {
        super(bizKey);
    }

    public FloorEvent(String what, String bizKey) {
        super(what, bizKey);
    }

    public FloorEvent(String what, String bizKey, List<FloorEntity> list) {
        super(what, bizKey);
        this.list = list;
    }

    public FloorEvent(String what,String bizKey, int arg1) {
        super(what,bizKey);
        this.arg1 = arg1;
    }

    /**
     * This is the only constructor that sets arg2, so events built any other way report 0 from
     * getArg2.
     */
    public FloorEvent(String what,String bizKey, int arg1, int arg2) {
        super(what,bizKey);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public final List<FloorEntity> getList() {
        return list;
    }

    public final int getArg1() {
        return arg1;
    }

    public final int getArg2() {
        return arg2;
    }
}
