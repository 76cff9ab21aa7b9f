/*
 * Shipment choice offering two alternatives, each with an availability flag, numeric id and
 * display name, plus a shipment type description, built on BaseShipment.
 */
package com.weltetia.common.entity.settlement.global;

import com.weltetia.common.entity.BaseShipment;
import com.weltetia.common.entity.DeliveryInfoNew;

public class JdAndOtherShipment extends BaseShipment {

    /**
     * isJdShipment : true
     * jdShipmentId : 3
     * jdShipmentName : 京东配送
     * isOtherShipment : true
     * otherShipmentId : 4
     * otherShipmentName : 第三方配送
     */

    public DeliveryInfoNew.ShipmentTypeDesc shipmentTypeDesc;
    public boolean isJdShipment;
    public int jdShipmentId;
    public String jdShipmentName;
    public boolean isOtherShipment;
    public int otherShipmentId;
    public String otherShipmentName;


}
