/*
 * Runnable that keeps a list given at construction and, when run, passes it with the host's
 * activity to LifeAssistantActivity.access$6400.
 */
package com.weltetia.app.mall.home.slide;

import java.util.List;

final class ListUpdateTask implements Runnable {
    final ListHost host;
    final List items;

    ListUpdateTask(ListHost holder, List list) {
        this.host = holder;
        this.items = list;
    }

    @Override
    public final void run() {
        LifeAssistantActivity.access$6400(host.activity, this.items);
    }
}
