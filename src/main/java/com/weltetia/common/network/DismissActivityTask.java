/*
 * Finishes the given activity when run; the error dialog posts it with a delay of 50 after
 * cancelling. The parent reference is only stored.
 */
package com.weltetia.common.network;

import com.weltetia.common.frame.IMyActivity;

final class DismissActivityTask implements Runnable {
     DismissActivityTask(ErrorDialogClickListener parent, IMyActivity myActivity) {
        this.parent = parent;
        this.myActivity = myActivity;
    }
    final ErrorDialogClickListener parent;
    final IMyActivity myActivity;

    @Override
    public final void run() {
        myActivity.getThisActivity().finish();
    }
}
