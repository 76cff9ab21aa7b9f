/*
 * Runnable that PhotoUploadHttpListener.onStart posts; its run method contains no statements.
 */
package com.weltetia.app.mall.personel;

final class EmptyRunnable2 implements Runnable {
	final PhotoUploadHttpListener parent;

    EmptyRunnable2(PhotoUploadHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
