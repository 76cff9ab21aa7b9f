package com.weltetia.common.channel.view.activity;

import com.weltetia.common.channel.model.entity.FloorEntity;

/**
 * Deferred call that hands the given floor to the float menu; floatFragment must exist when it runs.
 */
class ChannelFloorTask implements Runnable {

    final ChannelActivity activity;
    final FloorEntity entity;

    ChannelFloorTask(ChannelActivity activity, FloorEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        activity.floatFragment.updateFloor(entity);
    }
}
