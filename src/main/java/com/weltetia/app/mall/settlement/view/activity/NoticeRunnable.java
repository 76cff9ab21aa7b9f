/*
 * Defers a card-page notice: when run, it calls showNoticeView with the stored text and the
 * activity's currentOrder, which is read at run time.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * Show notice view runnable
 */
class NoticeRunnable implements Runnable {

    final EditJDCardActivity activity;
    final String noticeText;

    NoticeRunnable(EditJDCardActivity activity, String noticeText) {
        this.activity = activity;
        this.noticeText = noticeText;
    }

    @Override
    public void run() {
        activity.showNoticeView(activity.currentOrder, noticeText);
    }
}
