/*
 * Receives the result of an address data load and, on success, sends one level's sub-area list
 * back to the owning activity. The index picks the level: 11 reads getProvices(), 12 getCity(), 13
 * getArea() and 14 getTown(). Each branch stores that level's flag in the activity's
 * locateCityClosed, converts the level's areas only when the flag is set, and passes the list to
 * the activity's addressLoadListener. Only levels 13 and 14 then ask the activity whether to reset
 * the region.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressDataLoader;
import com.weltetia.common.entity.JDAddress;

import java.util.ArrayList;

final class AddressAreaLoadListener implements AddressDataLoader.AddressResultCallback
{
    final NewAddressBaseActivity activity;

    AddressAreaLoadListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFinish3(final JDAddress address, final int index, final boolean accessOk)
    {
        // A null address or failed access returns before any activity state changes, so
        // locateCityClosed keeps its previous value and no listener is notified.
        if (address == null || !accessOk)
        {
            return;
        }

        // Stays null when the level's flag is false, so the listener then receives null rather
        // than an empty list.
        ArrayList areaList = null;
        // Any index outside 11 to 14 matches no case and the call does nothing.
        switch (index)
        {
            case 11:
                activity.locateCityClosed = address.getProvices().isFlag();
                if (activity.locateCityClosed)
                {
                    areaList = activity.toBaseModes(address.getProvices().getAreas());
                }
                if (activity.addressLoadListener != null)
                {
                    // A locateState of 1 is reported as 2, and any other value passes through
                    // unchanged, e.g. 0 stays 0 and 3 stays 3; the first argument is true in every
                    // branch.
                    activity.addressLoadListener.onThirdAddressLoadCompleted(true,
                            (activity.locateState != 1) ? activity.locateState : 2, areaList);
                }
                break;
            case 12:
                activity.locateCityClosed = address.getCity().isFlag();
                if (activity.locateCityClosed)
                {
                    areaList = activity.toBaseModes(address.getCity().getAreas());
                }
                if (activity.addressLoadListener != null)
                {
                    activity.addressLoadListener.onThirdAddressLoadCompleted(true,
                            (activity.locateState != 1) ? activity.locateState : 2, areaList);
                }
                break;
            case 13:
                activity.locateCityClosed = address.getArea().isFlag();
                if (activity.locateCityClosed)
                {
                    areaList = activity.toBaseModes(address.getArea().getAreas());
                }
                if (activity.addressLoadListener != null)
                {
                    activity.addressLoadListener.onThirdAddressLoadCompleted(true,
                            (activity.locateState != 1) ? activity.locateState : 2, areaList);
                }
                // This check runs only for the last two levels, and only after the listener has
                // already received the new list.
                if (activity.shouldResetRegion())
                {
                    activity.resetAddressAreas();
                }
                break;
            case 14:
                activity.locateCityClosed = address.getTown().isFlag();
                if (activity.locateCityClosed)
                {
                    areaList = activity.toBaseModes(address.getTown().getAreas());
                }
                if (activity.addressLoadListener != null)
                {
                    activity.addressLoadListener.onThirdAddressLoadCompleted(true,
                            (activity.locateState != 1) ? activity.locateState : 2, areaList);
                }
                if (activity.shouldResetRegion())
                {
                    activity.resetAddressAreas();
                }
                break;
        }
    }

}
