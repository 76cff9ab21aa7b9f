/*
 * Reads the device contacts into the static phoneRecordList, which is shared by every fragment
 * instance.
 */
package com.weltetia.common.phonecharge.phone;

/**
 * 工作线程：读取通讯录号码（phonenumber/phonename）供号码匹配
 */
final class ContactsLoadRunnable implements Runnable {
    final PhoneFlowChargeFragment fragment;

    ContactsLoadRunnable(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no activity nothing is read, and the previous list stays in place.
        if (fragment.chargeActivity != null) {
            PhoneFlowChargeFragment.phoneRecordList = ContactsHelper.getContacts(fragment.chargeActivity);
        }
    }
}
