/*
 * Posts the same in-place module refresh event as CouponLoginRunnable, but reads the floor entity
 * through a CouponClickListener3's layout field.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.event.BabelEvent;

import de.greenrobot.event.EventBus;

class ModuleRefreshRunnable implements Runnable {
    final CouponClickListener3 holder;

    ModuleRefreshRunnable(CouponClickListener3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BabelEvent("babel_module_refresh_in_same_position", holder.layout.mFloorEntity.p_babelId));
    }
}
