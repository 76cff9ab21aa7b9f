/*
 * Opens a preview activity's target when its image is tapped, then records a click-tracking event
 * whose id and parameter depend on the activity's numeric type. The jump runs first, so tracking
 * is sent only if the jump call returns normally. The tracking parameter is the adapter's
 * event_param followed by an underscore-joined suffix taken from the activity's jump parameters
 * and promotion id.
 */
package com.weltetia.app.mall.videolive.presenter.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.videolive.model.entity.PredictHuoDong;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HuoDongClickListener implements View.OnClickListener
{
    /**
     * Supplies event_param, the shared prefix of every tracking parameter built below.
     */
    final PredictAdapter outerAdapter;
    final PredictHuoDong huoDong;
    final SimpleDraweeView imageView;

    HuoDongClickListener(PredictAdapter outerAdapter, PredictHuoDong huoDong, SimpleDraweeView imageView) {
        this.outerAdapter = outerAdapter;
        this.huoDong = huoDong;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        try {
            JumpUtil.execJump(v.getContext(), huoDong.jump, -1);
            switch (huoDong.type) {
                case 5:
                    // With event_param "p" and a url parameter "abc", the parameter sent is
                    // "p_abc"; without a jump object the suffix is just "_".
                    String _param = huoDong.jump != null
                            ? "_" + LiveTimeUtils.toSafeString(huoDong.jump.getParamValue("url")) : "_";
                    JDMtaUtils.onClickWithPageId(imageView.getContext(), "LiveVideo_ForeOperateActivity", FaxianLivePredictActivity.class.getName(), outerAdapter.event_param + _param, "Live_Foreshow");
                    break;
                case 8:
                    _param = huoDong.jump != null
                            ? "_" + LiveTimeUtils.toSafeString(huoDong.jump.getParamValue("skuId")) : "_";
                    // The promotion id is appended as a second segment, giving
                    // prefix_sku_promotion.
                    _param += "_" + LiveTimeUtils.toSafeString(huoDong.promotionId);
                    JDMtaUtils.onClickWithPageId(imageView.getContext(), "LiveVideo_ForeOperateProduct", FaxianLivePredictActivity.class.getName(), outerAdapter.event_param + _param, "Live_Foreshow");
                    break;
                case 4:
                    // Type 4 sends event_param alone, with no suffix.
                    JDMtaUtils.onClickWithPageId(imageView.getContext(), "LiveVideo_ForeOperateCoupon", FaxianLivePredictActivity.class.getName(), outerAdapter.event_param, "Live_Foreshow");
                    break;
                case 3:
                    _param = huoDong.jump != null
                            ? "_" + LiveTimeUtils.toSafeString(huoDong.jump.getParamValue("shopId")) : "_";
                    JDMtaUtils.onClickWithPageId(imageView.getContext(), "LiveVideo_ForeOperateShop", FaxianLivePredictActivity.class.getName(), outerAdapter.event_param + _param, "Live_Foreshow");
                    break;
                // Type 2 builds the same event id and parameter as type 8.
                case 2:
                    _param = huoDong.jump != null
                            ? "_" + LiveTimeUtils.toSafeString(huoDong.jump.getParamValue("skuId")) : "_";
                    _param += "_" + LiveTimeUtils.toSafeString(huoDong.promotionId);
                    JDMtaUtils.onClickWithPageId(imageView.getContext(), "LiveVideo_ForeOperateProduct", FaxianLivePredictActivity.class.getName(), outerAdapter.event_param + _param, "Live_Foreshow");
                    break;
                // Any other type is still jumped to but not tracked.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }
}
