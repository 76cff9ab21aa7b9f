/*
 * Bundles a process status, a layer flag, a description, a position and a nested pay
 * configuration.
 */
package com.weltetia.app.mall.productdetail.entity.coupon;

public class PDCouponReceiveEntry {

    public int processStatus;

    public boolean isFromLayer;
    public String e;
    public String desc;
    public int position;
    public PDCouponReceivePayEntry payConfig;

}
