/*
 * Runs when the response is null or carries an error code. After setProgressVisible and
 * setLoadingState with true, it opens a confirm dialog with two button labels and a message.
 */
package com.weltetia.common.jdtravel;

final class SearchNoResultRunnable implements Runnable {
    final FlightListResponseListener responseListener;

    SearchNoResultRunnable(FlightListResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public final void run() {
        FlightListActivity.setProgressVisible(responseListener.listActivity, true);
        responseListener.listActivity.setLoadingState(true);
        FlightListActivity.showConfirmDialog(responseListener.listActivity, "重试", "取消", "搜索不成功，没有搜索到符合条件的航班。");
    }
}
