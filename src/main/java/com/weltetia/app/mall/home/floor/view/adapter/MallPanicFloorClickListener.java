/*
 * Click handler that reports a whole-floor click to its MallPanicFloorAdapter's listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallPanicFloorClickListener implements View.OnClickListener {

    final MallPanicFloorAdapter adapter;

    MallPanicFloorClickListener(MallPanicFloorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the adapter's listener is null.
        if (adapter.listener != null) {
            adapter.listener.onFloorClick();
        }
    }

}
