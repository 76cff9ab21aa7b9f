/*
 * Handles the server reply to an address-list request for the fill-order activity. It shows a
 * loading task when the request is ready, if alertLoading is set, and hides it again when the
 * request ends or fails. On success it parses addressList into AddressGlobal entries and records
 * their count in activity.addressCount. When the selected address is a user address and easy-buy
 * is inactive, it finds the entry with the same id and stores it on currentOrder. The finally
 * block calls the presenter's fetchOrder, so an order reload follows the lookup even after an
 * early return or an exception.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.Iterator;
import java.util.List;

class AddressListCallback implements HttpGroup.OnCommonListener {
    final AddressGlobal selectedAddress;
    final NewFillOrderActivity activity;
    final boolean alertLoading;

    AddressListCallback(final NewFillOrderActivity activity, final AddressGlobal addressGlobal, boolean alertLoading) {
        this.activity = activity;
        this.selectedAddress = addressGlobal;
        this.alertLoading = alertLoading;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The loading task is hidden before any parsing, so it closes even if reading the response
        // throws.
        hideLoading();
        try {
            JSONArrayPoxy jSONArrayOrNull = httpResponse.getJSONObject().getJSONArrayOrNull("addressList");
            // A missing list leaves addressCount at its previous value, and the finally block
            // still fetches the order.
            if (jSONArrayOrNull == null) {
                return;
            }
            // If the parse returns null, both the count update and the matching step are skipped.
            List parseArray = JDJSON.parseArray(jSONArrayOrNull.toString(), AddressGlobal.class);
            if (parseArray != null) {
                // The count is set whether or not a selected address exists;
                // ProblemDialogClickListener reads it to choose between the default address type
                // and the address page.
                this.activity.addressCount = parseArray.size();
                // Mark the listed address matching the selected one as the user's address
                if (this.selectedAddress != null && this.selectedAddress.getIsUserAddress() && !this.activity.easyBuyActive) {
                    Iterator it = parseArray.iterator();
                    // The loop leaves in one of two ways: by break on the first id match, or by
                    // return once the iterator runs out. Both paths run the finally block.
                    while (true) {
                        if (it.hasNext()) {
                            AddressGlobal addressGlobal = (AddressGlobal) it.next();
                            if (addressGlobal != null) {
                                long id = addressGlobal.getId();
                                // Ids are compared as primitive longs. If several listed entries
                                // share the id, only the first one is marked.
                                if (this.selectedAddress.getId() == id) {
                                    addressGlobal.setIsUserAddress(true);
                                    // The flag and the matched entry are stored on currentOrder
                                    // before the break, ahead of the fetchOrder in the finally
                                    // block.
                                    this.activity.currentOrder.setIsAddressGlobal(true);
                                    this.activity.currentOrder.setAddressGlobal(addressGlobal);
                                    break;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        } finally {
            ((OrderPresenter) this.activity.getPresenter()).fetchOrder();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // A failed list request still reloads the order, and addressCount keeps whatever value it
        // held before.
        hideLoading();
        ((OrderPresenter) this.activity.getPresenter()).fetchOrder();
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // alertLoading shows the loading dialog while the address list is fetched.
        if (alertLoading) {
            activity.post(new PostLoadingTask(activity, true));
        }
    }

    /**
     * This mirrors onReady: it posts the hide task only when the show task was posted, so a
     * callback built with alertLoading false never touches the loading state.
     */
    private void hideLoading() {
        if (alertLoading) {
            activity.post(new PostLoadingTask(activity, false));
        }
    }
}
