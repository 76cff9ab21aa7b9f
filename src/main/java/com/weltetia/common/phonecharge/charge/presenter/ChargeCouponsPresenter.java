package com.weltetia.common.phonecharge.charge.presenter;

import android.os.Bundle;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeCouponsView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Presenter of the coupon screen (ChargeCouponsActivity): keeps the chosen coupon (or coupons, which
 * may not go on once they cover the amount to pay), asks before confirming coupons worth more than
 * that amount, and hands the choice to the charge page as an event of type COUPONS_SELECTED (bundle:
 * "coupon", "selectedCoupons", "couponType"), then closes the screen.
 */
public class ChargeCouponsPresenter extends BasePresenter<ChargeCouponsView> {
    public static final String COUPONS_SELECTED = "chargeCouponsSelected";

    private int couponType;
    private double amount;
    private Coupons selectedCoupon;
    private ArrayList<Coupons> selectedCoupons;

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void selectCoupon(Coupons coupon) {
        selectedCoupon = coupon;
    }

    /** The last coupon of the list is taken back out when those before it already cover the amount. */
    public void selectCoupons(ArrayList<Coupons> coupons) {
        if (coupons != null && !coupons.isEmpty() && amount > 0
                && discount(coupons) - coupons.get(coupons.size() - 1).discount >= amount) {
            coupons.remove(coupons.size() - 1);
            getUI().showOverLimitToast();
        }
        selectedCoupons = coupons;
    }

    public void confirmCoupons() {
        double total = selectedCoupons != null ? discount(selectedCoupons) : selectedCoupon != null ? selectedCoupon.discount : 0;
        if (amount > 0 && total > amount) {
            getUI().showAlertDialog2("所选优惠券金额大于应付金额<font color='#f23030'>" + amount + "</font>元，差额不予退回，确定使用吗？");
        } else {
            useCoupons();
        }
    }

    public void useCoupons() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("coupon", selectedCoupon);
        bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
        bundle.putInt("couponType", couponType);
        EventBus.getDefault().post(new BaseEvent(COUPONS_SELECTED, bundle));
        getUI().closeScreen();
    }

    private static double discount(ArrayList<Coupons> coupons) {
        double total = 0;
        for (Coupons coupon : coupons) {
            total += coupon.discount;
        }
        return total;
    }

    @Override
    protected ChargeCouponsView createNullObject() {
        return new ChargeCouponsView() {
            public void showOverLimitToast() {
            }

            public void showAlertDialog2(String alertText) {
            }

            public void closeScreen() {
            }

            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void showToast(String message) {
            }

            public boolean isRetain() {
                return false;
            }
        };
    }

    @Override
    protected void onAttach(ChargeCouponsView ui) {
    }

    @Override
    protected void onDetach(ChargeCouponsView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
