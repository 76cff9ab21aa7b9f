/*
 * Plain holder of an order state code and a jump URL.
 */
package com.weltetia.common.entity.personal;

public class PersonalFlyOrderInfo {

    // 当前状态
    public int state;
    // 跳转地址
    public String url;
}
