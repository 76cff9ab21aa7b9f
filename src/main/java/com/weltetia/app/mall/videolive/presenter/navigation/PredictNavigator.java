/*
 * Sends the user from the live prediction screens to a product, a shop, a live room or any other
 * jump target, through the shared jump utility. Failed jumps are caught and printed, so the user
 * stays on the current screen.
 */
package com.weltetia.app.mall.videolive.presenter.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.videolive.launcher.LiveNavigator;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.AdvertUtils;

/**
 * 跳转
 */
public class PredictNavigator extends BaseNavigator{

    /**
     * Does nothing for an empty sku. When the entry has a unionId, it first generates the unpl
     * value, which needs the context to be a BaseActivity.
     */
    public void navigateToSku(Context context, PredictSkuEntity skuEntity, PredictEntity entity) {
        if(!TextUtils.isEmpty(skuEntity.sku)) {
            if (!TextUtils.isEmpty(entity.unionId)) {
                UnplInteractor.generateUnpl((BaseActivity) context, skuEntity.sku, entity.unionId, entity.pin, AdvertUtils.getAdvertSi());
            }
            try {
                JumpUtil.execJump(context, skuEntity.jump, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openUrl(Context context, String url) {
        // Opens the live room for url directly, without the jump utility or its exception
        // handling.
        LiveNavigator.startVideoLiveRoom(context, url);
    }

    /** A recommended live's jump; a failed jump is printed and leaves the user here. */
    public void jumpToUrl(Context context, JumpEntity jump) {
        try {
            JumpUtil.execJump(context, jump, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void navigateToShop(Context context, PredictShop shop) {
        try {
            JumpUtil.execJump(context, shop.jump, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
