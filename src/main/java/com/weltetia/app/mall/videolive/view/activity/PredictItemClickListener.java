/*
 * One listener serves every goods row: it reads the good from the clicked view's tag, forwards it
 * to LivePredictNavigator and reports the click.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.app.mall.videolive.model.entity.LivePredictMiaoShaEntity;
import com.weltetia.app.mall.videolive.presenter.navigator.LivePredictNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A good of the flash-sale preview (the row's tag) opens its page.
 */
class PredictItemClickListener implements View.OnClickListener {
    final MiaoShaLivePredictActivity activity;
    final LivePredictEntity entity;

    PredictItemClickListener(MiaoShaLivePredictActivity activity, LivePredictEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A view whose tag is null or of any other type does nothing on click.
        if (v.getTag() instanceof LivePredictMiaoShaEntity) {
            LivePredictMiaoShaEntity sku = (LivePredictMiaoShaEntity) v.getTag();
            ((LivePredictNavigator) activity.getNavigator()).navigateToSku(activity.getThisActivity(), sku);
            // Reported even when the good has no jump and the navigator does nothing. For example,
            // event_param "a1_9_T_2" and skuId "100" give "a1_9_T_2_100".
            JDMtaUtils.onClick(activity.getThisActivity(), "SecLiveVideo_ForeProduct",
                    MiaoShaLivePredictActivity.class.getName(), activity.event_param + "_" + sku.skuId);
        }
    }
}
