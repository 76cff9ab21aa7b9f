/*
 * Adds the flight list activity's footer view to its list, reaching the activity through the
 * SearchSuccessRunnable that created it.
 */
package com.weltetia.common.jdtravel;

final class AddFooterRunnable implements Runnable {
    final SearchSuccessRunnable successRunnable;

    AddFooterRunnable(SearchSuccessRunnable runnable) {
        successRunnable = runnable;
    }

    @Override
    public final void run() {
        // With false the footer rows are not selectable, and null attaches no data object to them.
        successRunnable.responseListener.listActivity.mList.addFooterView(successRunnable.responseListener.listActivity.footerView, null, false);
    }
}
