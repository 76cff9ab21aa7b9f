/*
 * Runnable posted by GroupRequestListener that binds parsed group items into that listener's
 * fragment, passing along the listener's source.
 */
package com.weltetia.app.mall.miaosha;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable {
    final GroupRequestListener groupListener;
    final ArrayList items;

    ListUpdateRunnable(GroupRequestListener groupListener, ArrayList items) {
        this.groupListener = groupListener;
        this.items = items;
    }

    @Override
    public final void run() {
        // Null or empty lists skip binding, so bindGroupList is never called with no items.
        if (items != null && !items.isEmpty()) {
            MiaoShaLiangfanFragment.bindGroupList(groupListener.fragment, items, groupListener.source);
        }
    }
}
