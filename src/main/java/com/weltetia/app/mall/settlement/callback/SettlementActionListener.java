/*
 * Callback pair for the settlement screen's refresh and reset actions.
 */
package com.weltetia.app.mall.settlement.callback;

public interface SettlementActionListener
{
    void onRefresh();

    void onReset();
}
