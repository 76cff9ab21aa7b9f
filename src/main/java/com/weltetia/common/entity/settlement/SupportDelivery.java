package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * Serializable delivery option. charge is a whole number, while chargeStr carries the ready-made
 * display text, as in the sample above.
 */
public class SupportDelivery implements Serializable {
    /**
     * id : 2
     * description : 支持货到付款、POS机刷卡
     * name : 京准达（极速达）
     * charge : 15
     * chargeStr : （运费 15.00元）
     */

    public long id;
    public String description;
    public String name;
    public int charge;
    public String chargeStr;
}
