/*
 * Event with a code and a single int argument; the code-only constructor leaves the argument at
 * zero, Java's default for int.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class IntArgEvent extends BaseEvent {

    private int arg;


    public IntArgEvent(String s) {
        super(s);
    }

    public IntArgEvent(String s, int i) {
        super(s);
        arg = i;
    }

    public int getArg() {
        return arg;
    }
}
