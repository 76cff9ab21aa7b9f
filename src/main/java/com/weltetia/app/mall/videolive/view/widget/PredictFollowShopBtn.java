/*
 * An ImageView that shows whether the bound shop is followed and, when it is not, follows it on
 * tap. bind stores the shop, the prediction and the statistics prefix, picks the followed or
 * add-follow image from shop.followed, and registers this view as its own click handler only for
 * shops not yet followed. onClick starts the follow request through ShopFollower with a
 * FollowShopCallback and logs a click labelled with the prefix and the shop id.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.util.ShopFollower;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class PredictFollowShopBtn extends ImageView implements View.OnClickListener {
    PredictEntity predictEntity;
    PredictShop shop;
    String event_param;

    public PredictFollowShopBtn(Context context) {
        super(context);
    }

    public PredictFollowShopBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PredictShop shop, PredictEntity predictEntity, String event_param) {
        this.shop = shop;
        this.predictEntity = predictEntity;
        this.event_param = event_param;

        int resId;
        if (1 == shop.followed) {
            resId = R.drawable.faxian_predict_followed;
        } else {
            resId = R.drawable.faxian_predict_add_follow;
        }
        setImageResource(resId);
        // Only followed == 1 counts as followed; for it the handler is removed, so taps do
        // nothing, while any other value, such as 0, keeps the follow handler.
        setOnClickListener(1 == shop.followed ? null : this);
    }

    @Override
    public void onClick(View v) {
        // The context must be a BaseActivity or the cast throws ClassCastException.
        ShopFollower.followShop((BaseActivity) getContext(), predictEntity.id, shop.shopId, new FollowShopCallback(this));
        JDMtaUtils.onClickWithPageId(getContext(), "LiveVideo_ForeConcernShop",
                "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param + "_" + LiveTimeUtils.toSafeString(shop.shopId),
                "Live_Foreshow");
    }
}
