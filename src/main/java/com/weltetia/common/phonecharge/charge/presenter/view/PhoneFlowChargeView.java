/*
 * Declares what the phone-bill and data-pack presenter drives on its tabs: the number field and
 * its name, the similar-number list, the phone and data nine-grids with their chosen cells, the
 * coupon and bean lines, and the real-name dialog. getPhoneNumberLength is the only call that
 * reads back from the view.
 */
package com.weltetia.common.phonecharge.charge.presenter.view;

import android.content.Context;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.phonecharge.charge.engin.entity.Contact;
import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;

import java.util.List;

/**
 * The phone-bill and data-pack tabs (PhoneFlowChargeFragment) as their presenter
 * (PhoneFlowChargePresenter) sees them.
 */
public interface PhoneFlowChargeView extends IBaseUI {
    void updatePhoneNumber(String number);

    void updatePhoneName(String number);

    void updateSimilarNumber(List<Contact.ContactBean> contacts, int position);

    void updatePhoneNineGrid(PczPriceList priceList);

    void updatePhoneNineGridSelected(PczPriceList priceList, int position);

    void updateFlowNineGrid(RscFlowProduct phoneProduct, int x, int selectedPos);

    void updateCouponsInfo(String canUseCount, String tip3, String tip, boolean needToPay);

    void updateJdBeanInfo(String msg, boolean noBelowFlag);

    void updateIconByInputState(boolean isFocus, boolean needClear);

    void showFlowList(RscFlowProduct.FaceProductsBean faceProduct);

    void setJdBeanChecked(boolean isChecked);

    void resetCouponsAndBeanUI2();

    int getPhoneNumberLength();

    void setCouponState(boolean needGray, String desc, long selectedCouponId);

    /**
     * Unlike the other methods, this one takes a Context, which the caller supplies rather than
     * the view.
     */
    void showRealNameDialog(Context context, String phoneNumber);
}
