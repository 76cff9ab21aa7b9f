/*
 * Single-method interface; JumpUtils holds at most one registered implementation at a time.
 */
package com.weltetia.common.utils.pay;

/**
 * 支付方式拉起后交回给收银台页的数据
 */
public interface PayDataCallback {
    void onData(String data);
}
