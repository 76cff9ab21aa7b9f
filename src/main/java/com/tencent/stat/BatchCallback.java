/*
 * Reports the outcome of sending a batch of stored events back to the owning StatStore: success
 * deletes the batch, while failure marks it with status 1 and adds count back to storedEventCount.
 */
package com.tencent.stat;

import java.util.List;

final class BatchCallback implements SendCallback {
    final StatStore owner;
    final List items;
    final int count;

    BatchCallback(StatStore instance, List items, int count) {
        this.owner = instance;
        this.items = items;
        this.count = count;
    }

    @Override
    public final void onSuccess() {
        this.owner.removeEvents(this.items);
    }

    @Override
    public final void onFailure() {
        this.owner.updateEventsStatus(this.items, 1);
        this.owner.storedEventCount += this.count;
    }
}
