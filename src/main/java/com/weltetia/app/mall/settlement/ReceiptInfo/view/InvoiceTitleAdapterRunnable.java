/*
 * Runnable that wraps the activity's current titleList in a new TitleListAdapter and sets that
 * adapter on the title list view.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

/**
 * 绑定单位预选列表
 */
class InvoiceTitleAdapterRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    InvoiceTitleAdapterRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 绑定适配器
        TitleListAdapter adapter = new TitleListAdapter(activity.titleList, activity.mActivity);
        activity.titleListView.setAdapter(adapter);
        // A null titleList becomes an empty list inside the adapter, so the list shows no rows.
        adapter.notifyDataSetChanged();
    }
}
