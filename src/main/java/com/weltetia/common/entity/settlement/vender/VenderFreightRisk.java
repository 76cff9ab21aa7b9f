/*
 * Freight-risk option for one vendor: display type and text, a selection flag, the service id sent
 * onward, and the fee.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderFreightRisk implements Serializable {
    public String venderId;             //商家id
    public String venderName;           //商家名
    public int type;                    //是否显示虚假icon
    public String description;          //提示语
    public boolean selected;            //是否选中：true：选中，false：未选中
    public int insuranceType;           //传服务ID给订单中心
    public String insuranceFee;         //触点费用
}
