/*
 * When run, removes the listener's passenger from the adapter's mData, reports it through
 * onPassengerDelete, then refreshes the list.
 */
package com.weltetia.common.jdtravel.adapter;

final class RemovePassengerTask implements Runnable {
    final RemovePassengerListener owner;

    RemovePassengerTask(RemovePassengerListener removepassengerlistener) {
        owner = removepassengerlistener;
    }

    @Override
    public final void run() {
        // The contains check makes a second posted removal of the same passenger do nothing, so
        // the callback and refresh fire only once.
        if (owner.orderAdapter.mData.contains(owner.traveler)) {
            owner.orderAdapter.mData.remove(owner.traveler);
            if (owner.orderAdapter.listener != null) {
                owner.orderAdapter.listener.onPassengerDelete(owner.traveler);
            }
            owner.orderAdapter.notifyDataSetChanged();
        }
    }
}
