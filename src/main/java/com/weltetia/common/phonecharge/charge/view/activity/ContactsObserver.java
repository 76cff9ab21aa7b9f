package com.weltetia.common.phonecharge.charge.view.activity;

import android.database.ContentObserver;
import android.os.Handler;

import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;

/**
 * The address book changed while the charge page is open: its numbers are read again.
 */
final class ContactsObserver extends ContentObserver {
    final ChargeActivity activity;

    ContactsObserver(ChargeActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        ((ChargePresenter) activity.getPresenter()).initContacts();
    }
}
