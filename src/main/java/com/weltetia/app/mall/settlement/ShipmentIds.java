/*
 * Holds four shipment-method ids, each -1 until set.
 */
package com.weltetia.app.mall.settlement;

public class ShipmentIds  {

    private int jdShipmentId = -1;
    private int selfPickShipmentId = -1;

    private int sopJdShipmentId = -1;
    private int sopOtherShipmentId = -1;

    /**
     * Updates only the ids that are not -1, so one call can change a subset. The single setters
     * below assign any value, including -1, which resets an id to unset.
     */
    public void setIds(int jdShipmentId,int selfPickShipmentId,
                       int sopJdShipmentId,
                       int sopOtherShipmentId) {

        if (jdShipmentId != -1) {
            setJdShipmentId(jdShipmentId);
        }
        if (selfPickShipmentId != -1) {
            setSelfPickShipmentId(selfPickShipmentId);
        }
        if (sopJdShipmentId != -1) {
            setSopJdShipmentId(sopJdShipmentId);
        }
        if (sopOtherShipmentId != -1) {
            setSopOtherShipmentId(sopOtherShipmentId);
        }

    }



    public int getJdShipmentId() {
        return jdShipmentId;
    }

    public void setJdShipmentId(int jdShipmentId) {
        this.jdShipmentId = jdShipmentId;
    }

    public int getSelfPickShipmentId() {
        return selfPickShipmentId;
    }

    public void setSelfPickShipmentId(int selfPickShipmentId) {
        this.selfPickShipmentId = selfPickShipmentId;
    }

    public int getSopJdShipmentId() {
        return sopJdShipmentId;
    }

    public void setSopJdShipmentId(int sopJdShipmentId) {
        this.sopJdShipmentId = sopJdShipmentId;
    }

    public int getSopOtherShipmentId() {
        return sopOtherShipmentId;
    }

    public void setSopOtherShipmentId(int sopOtherShipmentId) {
        this.sopOtherShipmentId = sopOtherShipmentId;
    }
}
