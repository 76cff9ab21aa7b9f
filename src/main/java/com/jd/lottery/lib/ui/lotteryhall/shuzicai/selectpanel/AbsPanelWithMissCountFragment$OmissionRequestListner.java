/*
 * Receives omission data, cached or freshly fetched, and hands the entity's omission list to the
 * owning fragment through updateMissedData. The cached and success paths behave the same, so the
 * fragment may be updated twice for one request.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import com.jd.lottery.lib.engine.jdlop.RequestManager$SimpleCachedRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataEntity;

class AbsPanelWithMissCountFragment$OmissionRequestListner extends RequestManager$SimpleCachedRequestListener {
    final AbsPanelWithMissCountFragment fragment;

    AbsPanelWithMissCountFragment$OmissionRequestListner(AbsPanelWithMissCountFragment fragment) {
        this.fragment = fragment;
    }

    // Untyped callbacks are forwarded to the typed handlers below.
    public void onCached(Object o) {
        onCached((OmissionDataEntity) o);
    }

    public void onSuccess(Object o) {
        onSuccess((OmissionDataEntity) o);
    }

    /**
     * A null entity is skipped, so no update is made and the fragment keeps the omission data it
     * already had.
     */
    public void onCached(OmissionDataEntity entity) {
        if (entity != null) {
            this.fragment.updateMissedData(entity.omissionlist);
        }
    }

    public void onSuccess(OmissionDataEntity entity) {
        if (entity != null) {
            this.fragment.updateMissedData(entity.omissionlist);
        }
    }
}
