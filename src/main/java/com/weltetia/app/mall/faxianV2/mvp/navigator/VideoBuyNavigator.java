/*
 * Sends product taps from the video-buy page to FaxianGoodsJumper; this is the only navigation the
 * navigator defines.
 */
package com.weltetia.app.mall.faxianV2.mvp.navigator;

import android.app.Activity;

import com.weltetia.app.mall.faxianV2.common.jump.FaxianGoodsJumper;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;

/**
 * 视频购页的导航：商品打开商品详情（先上报联盟信息）
 */
public class VideoBuyNavigator extends BaseNavigator {

    public void toProductDetail(Activity activity, String articleId, String skuId, String pin, String unionId,
                                int subPosition, int style, String channel) {
        // The activity is cast to BaseActivity, so callers must pass one. Only skuId, unionId and
        // pin are forwarded, followed by an empty last argument.
        FaxianGoodsJumper.jumpToGoods((BaseActivity) activity, skuId, unionId, pin, "");
    }
}
