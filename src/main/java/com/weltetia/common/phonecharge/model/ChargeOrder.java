package com.weltetia.common.phonecharge.model;

import java.io.Serializable;

/**
 * 话费充值订单 (rechargeOrder of the reply, read by JDJSON). Amounts are in fen; phoneNo comes
 * DES-encrypted; payback is the pay-back URL the reply gives beside the order.
 */
public class ChargeOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    public String orderId;
    public long money;
    public long origin;
    public long facePrice;
    public long jingdou;
    public long dxqMoney;
    public String payType;
    public String payTypeShow;
    public String rechargeType;
    public String rechargeName;
    public String phoneNo;
    public String areaName;
    public String created;
    public int orderStatus;
    public String orderStatusName;
    public String payback;
}
