/*
 * Mutable holder for one integer payment state, defaulting to zero.
 */
package com.weltetia.common.utils.pay;

public final class PayState {

    private int state;
    public final int getState() {
        return state;
    }
    public final void setState(int state){
        this.state = state;
    }

}
