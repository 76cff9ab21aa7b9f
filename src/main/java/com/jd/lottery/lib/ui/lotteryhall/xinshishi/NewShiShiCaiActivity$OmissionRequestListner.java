package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import com.jd.lottery.lib.engine.jdlop.RequestManager$SimpleCachedRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataEntity;

    /**
     * Stores omission data from both the cache and the network and refreshes the display each
     * time. Whichever result arrives later overwrites the earlier one.
     */
    class NewShiShiCaiActivity$OmissionRequestListner extends
            RequestManager$SimpleCachedRequestListener<OmissionDataEntity>
    {

        public void onCached(OmissionDataEntity result)
        {
            // A null result is ignored, so previously stored omission data stays in place.
            if (result != null)
            {
                activity.mOmissionDataEntity = result;
                activity.updateMissedData();
            }
        }

        public void onSuccess(OmissionDataEntity result)
        {
            if (result != null)
            {
                activity.mOmissionDataEntity = result;
                activity.updateMissedData();
            }
        }
        NewShiShiCaiActivity$OmissionRequestListner( final NewShiShiCaiActivity activity)
        {
            this.activity =activity;
        }
       final NewShiShiCaiActivity activity;
    }
