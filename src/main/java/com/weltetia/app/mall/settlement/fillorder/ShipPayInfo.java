/*
 * Read-only view of the chosen shipping and payment types, each by id and display name.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface ShipPayInfo {

    int getShipTypeId();

    int getPayTypeId();

    String getShipTypeName();

    String getPayTypeName();
}
