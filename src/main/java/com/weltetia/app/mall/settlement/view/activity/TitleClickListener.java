/*
 * Holds the self-pickup list page and forwards each click to its openMap, without using the
 * clicked view.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * 自提点列表标题栏右侧“地图”：在地图上看自提点
 */
final class TitleClickListener implements View.OnClickListener {
    final SelfPickShipmentListActivity activity;

    TitleClickListener(SelfPickShipmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMap();
    }
}
