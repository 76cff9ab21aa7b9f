/*
 * Defers handing a FloorEntity to the ChannelActivity's floatFragment: the floor is captured at
 * construction and passed to updateFloor when the runnable runs.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.common.channel.model.entity.FloorEntity;

final class FloorUpdateRunnable implements Runnable {
    final ChannelActivity activity;
    final FloorEntity floor;

    FloorUpdateRunnable(ChannelActivity channelActivity, FloorEntity floorEntity) {
        this.activity = channelActivity;
        this.floor = floorEntity;
    }

    @Override
    public final void run() {
        this.activity.floatFragment.updateFloor(this.floor);
    }
}
