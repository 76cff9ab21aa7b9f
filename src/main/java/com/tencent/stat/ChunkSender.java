/*
 * Splits a send request into chunks of at most StatConfig.getMaxEvents() events and passes each
 * chunk size to StatStore.access$6500 on the owner.
 */
package com.tencent.stat;

final class ChunkSender implements Runnable {
    final StatStore owner;
    final int chunkSize;

    ChunkSender(StatStore instance, int size) {
        this.owner = instance;
        this.chunkSize = size;
    }

    public final void run() {
        int maxEvents = StatConfig.getMaxEvents();
        // -1 means every stored event
        int i = this.chunkSize == -1 ? this.owner.storedEventCount : this.chunkSize;
        // With maxEvents 30 and 75 events, count is 2 and the remainder is 15, giving calls with
        // 30, 30, then 15.
        int count = i / maxEvents;
        i %= maxEvents;
        for (int j = 0; j < count; j++) {
            StatStore.access$6500(this.owner, maxEvents);
        }
        if (i > 0)
            StatStore.access$6500(this.owner, i);
    }
}
