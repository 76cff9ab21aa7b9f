package com.weltetia.common.babel.presenter.action;

import android.content.Context;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.login.LoginUserHelper;

/**
 * A shop card's follow gift: follows the card's shop (the app's followShop request) once the user is signed in; the
 * callback gets the follow state the server answers.
 */
public class ShopCouponPresenter implements Runnable {
    private final Context context;
    private final ShopEntity shopEntity;
    private DataCallback<Boolean> callback;

    public ShopCouponPresenter(Context context, ShopEntity shopEntity) {
        this.context = context;
        this.shopEntity = shopEntity;
    }

    public void request(DataCallback<Boolean> callback) {
        this.callback = callback;
        if (context instanceof BaseActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) context, this);
        }
    }

    @Override
    public void run() {
        EvaluateApi.followShop((BaseActivity) context, shopEntity.shopId, true, callback);
    }
}
