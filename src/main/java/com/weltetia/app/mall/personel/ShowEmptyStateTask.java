package com.weltetia.app.mall.personel;

class ShowEmptyStateTask implements Runnable {
    final BackExchangeActivityHolder holder;

    ShowEmptyStateTask(BackExchangeActivityHolder backExchangeActivityHolder) {
        this.holder = backExchangeActivityHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Same swap: the list goes GONE (8) and the no-data view VISIBLE (0).
        this.holder.activity.listView.setVisibility(8);
        this.holder.activity.noDataView.setVisibility(0);
    }
}
