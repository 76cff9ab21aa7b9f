/*
 * Posted task that tells the pull-to-refresh list in ChargeRecordFragment that its refresh is
 * complete.
 */
package com.weltetia.common.phonecharge.game;

class ChargeRecordRefreshTask implements Runnable {
    final ChargeRecordFragment fragment;

    ChargeRecordRefreshTask(ChargeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
