/*
 * Base fragment for number-pick panels that show miss counts. The listener is built once in
 * onCreate, and each onResume asks RequestManager for this lottery type's omission data. Cached
 * and fresh results both go through updateMissedData, which passes the first entry's list to the
 * subclass's setMissCount.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import android.os.Bundle;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataEntity;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataEntity.OmissionData;

import java.util.List;

/**
 *
 * 显示遗漏的基类
 */
public abstract class AbsPanelWithMissCountFragment extends AbsPanelFragment {

    private OmissionRequestListner mRequestListner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestListner = new OmissionRequestListner(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestManager manager = RequestManager.getInstance(getActivity());
        manager.requestOmissionData(getLotteryType(), mRequestListner);
    }

    public abstract LotteryType getLotteryType();

    public abstract void setMissCount(List missCount);

    final void updateMissedData(OmissionData[] data) {
        // Results are dropped once the fragment is no longer added, because setMissCount may touch
        // views. A null or empty array is ignored.
        if (isAdded() && data != null) {
            if (data.length > 0) {
                List missData = data[0].getOmissionData();
                setMissCount(missData);
            }
        }
    }

    /**
     * It is a static nested class holding the fragment in a field, so callbacks reach it through
     * that field alone.
     */
    static class OmissionRequestListner extends RequestManager.SimpleCachedRequestListener<OmissionDataEntity> {

        final AbsPanelWithMissCountFragment fragment;

        OmissionRequestListner(
                AbsPanelWithMissCountFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCached(OmissionDataEntity entity) {
            if (entity != null) {
                // A cached entity may arrive before the fresh one; both update the same way, so
                // the fresh data overwrites the cached data.
                fragment.updateMissedData(entity.omissionlist);
            }
        }

        @Override
        public void onSuccess(OmissionDataEntity entity) {
            if (entity != null) {
                fragment.updateMissedData(entity.omissionlist);
            }
        }
    }

}
