/*
 * run only posts a FirstBoxDataRunnable to the box, so the loading calls happen in a separate
 * posted task.
 */
package com.weltetia.app.mall.personel;

/**
 * 向 MessageCenterFirstBox 投递数据加载任务
 * 
 */
final class FirstBoxLoadRunnable implements Runnable {
	final MessageCenterFirstBox box;

    FirstBoxLoadRunnable(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public final void run() {
        box.post(new FirstBoxDataRunnable(this));
    }
}
