/*
 * Starts GameAreaSrvListSelectActivity with the activity's areaList under the "lists" extra, using
 * request code 400 so that the activity's result handling can match the reply.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;

class AreaListOpenerImpl implements AreaListOpener {
    final QBChargeActivity activity;

    AreaListOpenerImpl(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void open() {
        Intent intent = new Intent(this.activity.self, GameAreaSrvListSelectActivity.class);
        intent.putParcelableArrayListExtra("lists", this.activity.areaList);
        this.activity.startActivityForResult(intent, 400);
    }
}
