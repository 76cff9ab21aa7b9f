/*
 * Reloads the cached contacts through the fragment each time the observed content reports a
 * change.
 */
package com.weltetia.common.phonecharge.phone;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 通讯录变化时重新读取号码
 */
final class ContactsObserver extends ContentObserver {
    final PhoneFlowChargeFragment fragment;

    ContactsObserver(PhoneFlowChargeFragment fragment, Handler handler) {
        // The handler is where ContentObserver delivers onChange. With null, onChange runs on a
        // binder thread.
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fragment.loadContactsAsync();
    }
}
