/*
 * Holds the delivery choices for an oversized-goods shipment: a ship-date group and an
 * install-date group, each with an index, two date texts and candidate date lists, plus three
 * display messages. The String getters return "" when a field is null or empty, so callers can
 * show the text without null checks; the list getters return the fields as set, which may be null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 超大件配送方式的商品列表的一个配送Item
 */
public class BaseBigGoodsShipment extends BaseShipment {

    /**
     * 长线数据
     **/
    public int bigItemShipIndex;
    public String bigItemShipDate;
    public String bigItemShipDateT;
    public List<ShipDate> bigItemShipDatesList;

    /**
     * 安装数据
     **/
    public int bigItemInstallIndex;
    public String bigItemInstallDate;
    public String bigItemInstallDateT;
    /**
     * Install dates sit one level deeper than ship dates: a list of ShipDate lists instead of one
     * flat list.
     */
    public List<List<ShipDate>> bigItemInstallDatesList;

    /**
     * 大件商品文案
     **/
    public String bigItemMessage;
    /**
     * 其他商品文案
     **/
    public String otherShipmentMessage;
    /**
     * 支持京东配送的商品文案
     **/
    public String jdShipmentMessage;

    public BaseBigGoodsShipment() {

    }

    public List<ShipDate> getBigItemShipDatesList() {
        return bigItemShipDatesList;
    }

    public void setBigItemShipDatesList(List<ShipDate> bigItemShipDatesList) {
        this.bigItemShipDatesList = bigItemShipDatesList;
    }

    public List<List<ShipDate>> getBigItemInstallDatesList() {
        return bigItemInstallDatesList;
    }

    public void setBigItemInstallDatesList(List<List<ShipDate>> bigItemInstallDatesList) {
        this.bigItemInstallDatesList = bigItemInstallDatesList;
    }

    /**
     * Follows the same rule as every String getter here; for example, a null bigItemShipDate
     * yields "" rather than null.
     */
    public String getBigItemShipDate() {
        return TextUtils.isEmpty(bigItemShipDate) ? "" : bigItemShipDate;
    }

    public String getBigItemInstallDate() {
        return TextUtils.isEmpty(bigItemInstallDate) ? "" : bigItemInstallDate;
    }

    public String getBigItemShipDateT() {
        return TextUtils.isEmpty(bigItemShipDateT) ? "" : bigItemShipDateT;
    }

    public String getBigItemInstallDateT() {
        return TextUtils.isEmpty(bigItemInstallDateT) ? "" : bigItemInstallDateT;
    }

    public String getBigItemMessage() {
        return TextUtils.isEmpty(bigItemMessage) ? "" : bigItemMessage;
    }

    public String getOtherShipmentMessage() {
        return TextUtils.isEmpty(otherShipmentMessage) ? "" : otherShipmentMessage;
    }

    public String getJdShipmentMessage() {
        return TextUtils.isEmpty(jdShipmentMessage) ? "" : jdShipmentMessage;
    }

}
