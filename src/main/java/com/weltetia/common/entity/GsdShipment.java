/*
 * BaseShipment subtype adding date text, an icon URL, promise details and flags for a pre-selected
 * or split time.
 */
package com.weltetia.common.entity;

public class GsdShipment extends BaseShipment {

    public String midSmallDate;
    /**
     * 是否已经被选择好了（回显）
     */
    public boolean hasSelectedTime;
    /**
     * 图标地址
     */
    public String iconUrl;
    public DeliveryInfoNew.MidSmallPromise midSmallPromise;
    public boolean isSplitTime;
}
