package com.weltetia.common.phonecharge.phone;

final class PhoneChargeClickRunnable
    implements Runnable
{

    PhoneChargeClickRunnable(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    /**
     * prepareCharge runs before the recharge-record query, which uses the same activity.
     */
    public final void run()
    {
        fragment.prepareCharge();
        PhoneFlowChargeFragment.queryRechargeRecord("onPhoneChargeClick", fragment.chargeActivity);
    }

    final FlowChargeFragment fragment;
}
