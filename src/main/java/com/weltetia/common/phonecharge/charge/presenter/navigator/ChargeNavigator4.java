/*
 * Starts the two screens the QQ and game tabs lead to: the game list as a plain start, and the
 * coupon screen for a result, passing the tab's usable, unusable and already-chosen coupons with
 * multiple choice switched on.
 */
package com.weltetia.common.phonecharge.charge.presenter.navigator;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeCouponsActivity;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeGameListActivity;

import java.util.ArrayList;

/**
 * The jumps of the QQ and game tabs (QQGameChargeFragment): the game list, and the coupon screen
 * with the tab's coupons (coupon type 2 QQ, 3 game).
 */
public class ChargeNavigator4 extends BaseNavigator {

    public void toGameList(Activity activity) {
        activity.startActivity(new Intent(activity, ChargeGameListActivity.class));
    }

    public void toCouponList(Activity activity, ArrayList<Coupons> usable, ArrayList<Coupons> unusable,
                             ArrayList<Coupons> selected, String selectedIds, int account) {
        // Started for a result with request code 101, the same code PhoneFlowChargeNavigator uses
        // for the coupon screen; account goes out as coupon_type, and selectedIds is sent as a
        // string beside the selected list.
        activity.startActivityForResult(new Intent(activity, ChargeCouponsActivity.class)
                .putParcelableArrayListExtra("CanUseCoupons", usable)
                .putParcelableArrayListExtra("NotUseCoupons", unusable)
                .putParcelableArrayListExtra("selectedCoupons", selected)
                .putExtra("selectedIds", selectedIds)
                .putExtra("coupon_type", account)
                .putExtra("multiCouponsEnabled", true), 101);
    }
}
