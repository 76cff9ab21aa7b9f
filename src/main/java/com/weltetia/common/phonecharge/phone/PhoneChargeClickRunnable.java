package com.weltetia.common.phonecharge.phone;

final class PhoneChargeClickRunnable
    implements Runnable
{

    PhoneChargeClickRunnable(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    /**
     * showVirtualAndRefresh runs before the recharge-record query, which uses the same activity.
     */
    public final void run()
    {
        fragment.showVirtualAndRefresh();
        PhoneFlowChargeFragment.queryChargeRecord("onPhoneChargeClick", fragment.chargeActivity);
    }

    final FlowChargeFragment fragment;
}
