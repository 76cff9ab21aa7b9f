/*
 * Event carrying a code, a message and optionally a floor list or up to two integer arguments;
 * each constructor fills only its own fields.
 */
package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;

import java.util.List;

public class FloorListEvent extends BaseEvent {
    /**
     * Null unless the list constructor is used, so callers of getList must handle null.
     */
    private List<FloorEntity>  list;
    /**
     * Both ints stay 0 when a constructor without them is used, so 0 cannot be told apart from
     * "not supplied".
     */
    private int arg1;
    private int arg2;

    public FloorListEvent(String code) {
        super(code);
    }
    public FloorListEvent(String code, String msg) {
        super(code,msg);
    }

    public FloorListEvent(String code, String msg, List<FloorEntity> list) {
        super(code,msg);
        this.list=list;
    }

    public FloorListEvent(String code, String msg, int arg1) {
        super(code,msg);
        this.arg1=arg1;
    }

    public FloorListEvent(String code, String msg, int arg1, int arg2) {
        super(code,msg);
        this.arg1=arg1;
        this.arg2=arg2;
    }

    public List<FloorEntity> getList() {
        return list;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }
}
