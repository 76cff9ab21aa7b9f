package com.weltetia.app.mall.settlement.address.view.activity;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

/**
 * Joins the region picker to the address editor: it loads each level through the editor and
 * writes a finished pick back to it.
 */
final class AddressSelectHelper implements JDAddressSelectView.AddressHelper {
    final NewAddressBaseActivityNew activity;

    AddressSelectHelper(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void loadAddress(int type, String action, AddressGlobal global, JDAddressSelectView.OnAddressLoadCompletedListener listener) {
        // The listener and type are kept so that onAddressLoaded can answer this load.
        activity.addressLoadListener = listener;
        activity.addressLoadType = type;
        activity.loadAddressLevel(type, action, global, listener);
    }

    /**
     * A pick is under way from the first level on; the town level (5) ends it.
     */
    @Override
    public final void onAddressSelected(int level, AddressGlobal global) {
        activity.addressLoading = true;
        if (level == 5) {
            activity.addressInfo.setAddressGlobal(global);
            activity.applyLoadedAddress();
        }
    }

    @Override
    public final boolean onThirdAddressSelected(int level, AddressBaseMode mode) {
        return true;
    }

    @Override
    public final boolean onThirdAddressHasNext(int level, AddressBaseMode mode) {
        return true;
    }

    /**
     * Closed without a finished pick: the editor keeps the region it showed.
     */
    @Override
    public final void close() {
        activity.addressInfo.setAddressGlobal(activity.mAddressGlobal);
        activity.notifyAddressHelper();
    }
}
