/*
 * Six events that selector layouts report to their host screen; the area and server events pass
 * the GameAreaSrvSelecterLay involved.
 */
package com.weltetia.common.phonecharge.game;

public interface ChargeActivityCallback {
    void onAreaSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay);

    void onLoginRequested();

    void onMessage(String str);

    void onPriceChanged(String str);

    void onRefreshRequested();

    void onServerSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay, int i);
}
