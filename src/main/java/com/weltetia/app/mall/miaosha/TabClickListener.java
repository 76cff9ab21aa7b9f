/*
 * Posts an EventBus event when a tab is tapped while its matching fragment is visible. The event
 * depends on the view id: id 1 with listFragment posts MiaoShaEvent "6", id 2 with brandFragment
 * posts "7", and id 3 with liangfanFragment posts "8" with -1. A tap whose fragment is hidden, or
 * any other id, posts nothing.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import de.greenrobot.event.EventBus;

final class TabClickListener implements View.OnClickListener {
    final MiaoShaActivity activity;

    TabClickListener(MiaoShaActivity miaoShaActivity) {
        this.activity = miaoShaActivity;
    }

    public final void onClick(View view) {
        // The cases compare raw view ids, so the tab views must use ids 1, 2 and 3 for any event
        // to be posted.
        switch (view.getId()) {
            case 1:
                if (this.activity.listFragment.isVisible()) {
                    EventBus.getDefault().post(new MiaoShaEvent("6"));
                    return;
                }
                return;
            case 2:
                if (this.activity.brandFragment.isVisible()) {
                    EventBus.getDefault().post(new MiaoShaEvent("7"));
                    return;
                }
                return;
            case 3:
                if (this.activity.liangfanFragment.isVisible()) {
                    EventBus.getDefault().post(new MiaoShaEvent("8", -1));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
