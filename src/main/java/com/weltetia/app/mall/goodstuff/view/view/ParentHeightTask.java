/*
 * Runnable that applies a height captured by ParentHeightListener to that listener's owner layout
 * when the posted work runs.
 */
package com.weltetia.app.mall.goodstuff.view.view;

class ParentHeightTask implements Runnable {
    final ParentHeightListener owner;
    final int mHeight;

    ParentHeightTask(ParentHeightListener parentHeightListener, int parentHeight) {

        this.owner = parentHeightListener;
        this.mHeight = parentHeight;
    }

    @Override
    public void run() {
        owner.owner.setHeight(mHeight);
    }
}
