/*
 * Runnable that moves the owner's pager to a fixed position without animation; it is posted so the
 * jump runs after the current scroll callback returns.
 */
package com.weltetia.app.mall.utils.ui.view;

class PagerJumpTask implements Runnable {
    final PagerPageChangeListener owner;
    final int position;

    PagerJumpTask(PagerPageChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.pager.setCurrentItem(position, false);
    }
}
