/*
 * Forwards browse-history switch settings, loaded through AuthHttpManager, to the adapter of a
 * JDPersonalFragment. It holds no state of its own beyond the fragment reference.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;

final class BrowseHistorySwitchListener implements AuthHttpManager.BrowseHistoryListener {
    final JDPersonalFragment fragment;

    BrowseHistorySwitchListener(final JDPersonalFragment ownerparams) {
        this.fragment = ownerparams;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.app.mall.personel.home.content.AuthHttpManager.
     * BrowseHistoryListener#onSwitchesLoaded(com.weltetia.common.entity.personal
     * .BrowseHistorySwitches)
     */
    @Override
    public final void onSwitchesLoaded(final BrowseHistorySwitches switches) {
        // The switches are passed to the fragment's adapter field as received, with no null check
        // on the value.
        fragment.adapter.setSwitches(switches);
    }
}
