/*
 * Second step of loading the message center box: it logs getFirstTypeData, then calls
 * MessageCenterFirstBox.access$6400 and then access$6600 on the same box.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.corelib.utils.Log;

final class FirstBoxDataRunnable implements Runnable {
	final FirstBoxLoadRunnable parent;

    FirstBoxDataRunnable(FirstBoxLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Log.e("MessageCenterFirstBox", "getFirstTypeData");
        MessageCenterFirstBox.access$6400(this.parent.box);
        MessageCenterFirstBox.access$6600(this.parent.box);
    }
}
