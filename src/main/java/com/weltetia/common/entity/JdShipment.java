/*
 * Carries the delivery promise for one shipment group: date, time range, service text, promise
 * type, icons, and the mid/small and big item dates and messages. It adds these fields to
 * BaseBigGoodsShipment and overrides three of its getters. There is no parsing code and the fields
 * are public. String getters turn null or empty into "", and the two object getters never return
 * null, though only getMidSmallPromise keeps the object it creates.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

    public  class JdShipment extends BaseBigGoodsShipment{
        public String promiseDate;//日期
        public String promiseTimeRange;//时段
        public String promiseSendPay;//配置服务信息
        public String iconUrl;
        public int promiseType;//送货类型：1：普通送货，2：次日达，3：当日达
        public int codeTimeId;
        public boolean hasSelectedTime ;//用户是否做过选时间操作
        public boolean isSplitTime ;//是否需要拆单 默认不拆单 false 1拆单
        public String promiseTagType;//promiseTagType：标记类型：0次日即将售罄，1海外直采热卖，2次日热销
        public boolean isBigAndMid;//是否需要大件和中小件同时拆分
        public String bigIconUrl;
        public String midSmallDate;//中小件自营仓库日期
        public String midSmallMessage;
        public BigItemSaveInfo bigItemSaveInfo;
        public String  midSmallInstallDate;//安装信息
        public String jdShipmentMessage;//散件特殊信息提示
        public String bigItemShipDateT;//大件物流的 大件 配货时间
        public String bigItemInstallDateT;//大件物流的大件的安装时间
        public int midSmallBatchId;
        public DeliveryInfoNew.MidSmallPromise midSmallPromise;


    public String getPromiseDate() {
        return TextUtils.isEmpty(promiseDate) ? "" : promiseDate;
    }

    public String getIconUrl() {
        return TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
    }

    public String getPromiseTimeRange() {
        return TextUtils.isEmpty(promiseTimeRange) ? "" : promiseTimeRange;
    }

    public String getPromiseSendPay() {
        return TextUtils.isEmpty(promiseSendPay) ? "" : promiseSendPay;
    }

    /**
     * Overrides the superclass getter to read this class's own field, returning "" for null or
     * empty.
     */
    @Override
    public String getBigItemInstallDateT() {
        return TextUtils.isEmpty(bigItemInstallDateT) ? "" : bigItemInstallDateT;
    }

    @Override
    public String getBigItemShipDateT() {
        return TextUtils.isEmpty(bigItemShipDateT) ? "" : bigItemShipDateT;
    }

    @Override
    public String getJdShipmentMessage() {
        return TextUtils.isEmpty(jdShipmentMessage) ? "" : jdShipmentMessage;
    }

    public String getMidSmallMessage() {
        return TextUtils.isEmpty(midSmallMessage) ? "" : midSmallMessage;
    }

    public String getMidSmallDate() {
        return TextUtils.isEmpty(midSmallDate) ? "" : midSmallDate;
    }

    /**
     * 0 when never assigned, the int default.
     */
    public int getMidSmallBatchId() {
        return midSmallBatchId;
    }

    /**
     * A new BigItemSaveInfo is returned on each call while the field is null and is not stored, so
     * changes made to it are lost.
     */
    public BigItemSaveInfo getBigItemSaveInfo(){
        return bigItemSaveInfo == null ? new BigItemSaveInfo() : bigItemSaveInfo;
    }

    /**
     * Creates and stores the object on the first call, so later calls return the same instance and
     * changes to it persist.
     */
    public DeliveryInfoNew.MidSmallPromise getMidSmallPromise() {
            if(midSmallPromise == null){
                midSmallPromise = new DeliveryInfoNew.MidSmallPromise();
            }
        return midSmallPromise;
    }

    public String getMidSmallInstallDate() {
        return TextUtils.isEmpty(midSmallInstallDate) ? "" : midSmallInstallDate;
    }
}
