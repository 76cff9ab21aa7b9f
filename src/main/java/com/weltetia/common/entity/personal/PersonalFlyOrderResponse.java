/*
 * Response wrapper whose single info field holds one PersonalFlyOrderInfo.
 */
package com.weltetia.common.entity.personal;

public class PersonalFlyOrderResponse{
    // 返回的信息
    public PersonalFlyOrderInfo info;
}
