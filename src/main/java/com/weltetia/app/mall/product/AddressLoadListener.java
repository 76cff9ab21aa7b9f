/*
 * Handles the result of an address HTTP request made for AddressFilterLayout and reports it to an
 * OnAddressLoadCompletedListener. A non-empty usualAddresses list is reported as a full address
 * load. A null addressList hands AddressClearTask to the owner's activity. Otherwise addressList
 * is parsed and reported as a third-level load. Errors report failure with a null list, and start
 * and progress events are ignored.
 */
package com.weltetia.app.mall.product;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class AddressLoadListener implements HttpGroup.OnAllListener {

    final AddressFilterLayout owner;
    final JDAddressSelectView.OnAddressLoadCompletedListener listener;
    /**
     * Request kind that is echoed back to the listener, except that onEnd reports a value of 1 as
     * 2.
     */
    final int flag;
    /**
     * Address that AddressClearTask reads later to decide whether the owner's address gets
     * cleared.
     */
    final AddressGlobal addressGlobal;

    AddressLoadListener(
            AddressFilterLayout owner,
            JDAddressSelectView.OnAddressLoadCompletedListener listener,
            int flag,
            AddressGlobal addressGlobal) {
        this.owner = owner;
        this.listener = listener;
        this.flag = flag;
        this.addressGlobal = addressGlobal;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int downloadSizeOrId, int totalSizeOrUsedTime) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        listener.onThirdAddressLoadCompleted(false, flag, null);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy data = response.getJSONObject();
        ArrayList result =
                owner.parseAddressList(data.getJSONArrayOrNull("usualAddresses"));

        // Usual addresses take priority, so addressList is only read when this parse gives null or
        // an empty list.
        if (result != null && !result.isEmpty()) {
            listener.onFullAddressLoadCompleted(true, result);
            // Tracking value "1" marks a result from usual addresses, while the other branch sends
            // "0".
            JDMtaUtils.sendCommonData(owner.activity, "Searchfilter_DeliveryTo", "1",
                    "onClick", owner.activity, owner.deviceId, "", "");
        } else if (data.isNull("addressList")) {
            // Handed to the owner's activity through post instead of clearing here, and nothing is
            // reported to the listener on this path.
            owner.activity.post(new AddressClearTask(this));
        } else {
            if (flag == 1
                    && owner.mAddressGlobal != null) {
                // Only for flag 1 and a user address: the id, where text and the four region ids
                // are zeroed before the new list is reported.
                if (owner.mAddressGlobal.getIsUserAddress()) {
                    owner.mAddressGlobal.setId(0L);
                    owner.mAddressGlobal.setWhere("");
                    owner.mAddressGlobal.setIdProvince(0);
                    owner.mAddressGlobal.setIdCity(0);
                    owner.mAddressGlobal.setIdArea(0);
                    owner.mAddressGlobal.setIdTown(0);
                }
            }

            JDMtaUtils.sendCommonData(owner.activity, "Searchfilter_DeliveryTo", "0",
                    "onClick", owner.activity, owner.deviceId, "", "");

            ArrayList<AddressBaseMode> addressList =
                    AddressBaseMode.toList(data.getJSONArrayOrNull("addressList"), 0);
            // Example: flag 1 is reported as what 2, while flag 3 is reported as 3.
            final int what = flag == 1
                    ? 2
                    : flag;
            listener.onThirdAddressLoadCompleted(true, what, addressList);
        }
    }
}
