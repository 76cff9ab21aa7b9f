/*
 * Runnable that carries a list from the controller into the activity's updateList, so the hand-off
 * can be posted as one deferred step.
 */
package com.weltetia.app.mall.home.slide;

import java.util.List;

class ListApplyTask implements Runnable {
    final LifeAssistantController controller;
    final List list;

    ListApplyTask(LifeAssistantController controller, List list) {
        this.controller = controller;
        this.list = list;
    }

    @Override
    public void run() {
        this.controller.activity.updateList(list);
    }
}
