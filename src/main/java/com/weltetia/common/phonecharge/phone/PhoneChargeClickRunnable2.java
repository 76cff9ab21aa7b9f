/*
 * Shows the fragment's virtual layout, then asks PhoneFlowChargeFragment to query the charge
 * record, passing the "onPhoneChargeClick" tag and the fragment's activity.
 */
package com.weltetia.common.phonecharge.phone;

final class PhoneChargeClickRunnable2 implements Runnable {

    @Override
    public final void run() {
        fragment.showVirtualLayout();
        PhoneFlowChargeFragment.queryChargeRecord("onPhoneChargeClick", fragment.chargeActivity);
    }

    final PhoneChargeFragment fragment;

    PhoneChargeClickRunnable2(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
