/*
 * Hides the red-dot image on the box held by the owning CalendarClickListener.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

// 隐藏红点
final class HideTipRunnable implements Runnable {
    final CalendarClickListener owner;

    HideTipRunnable(CalendarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.box.redPointImage.setVisibility(View.GONE);
    }
}
