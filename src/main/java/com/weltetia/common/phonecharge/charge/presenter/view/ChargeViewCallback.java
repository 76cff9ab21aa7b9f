/*
 * Lists the calls the charge page's presenter makes on the page: banners and tabs from the config,
 * scrolling and keyboard control, the price and total text of the bottom bar, and dialogs for too
 * many coupons, the pay password, custom amounts and strange or similar numbers.
 */
package com.weltetia.common.phonecharge.charge.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.phonecharge.charge.engin.entity.Banner;
import com.weltetia.common.phonecharge.charge.engin.entity.PczConfig;
import com.weltetia.common.phonecharge.charge.presenter.CustomInputCallback;

import java.util.List;

/**
 * The charge page (ChargeActivity) as its presenter (ChargePresenter) sees it: tabs, banners,
 * notice, the bottom bar with the total, and the password and number dialogs.
 */
public interface ChargeViewCallback extends IBaseUI {
    void showGuide();

    void showTitleLeftImage(String url);

    void updateBanner(List<Banner.BannersListBean> bannersBeans, boolean userLevel);

    void updateTab2(List<PczConfig.TabListBean> tabList);

    void onConfigUpdated(PczConfig config);

    void scrollBelowBanner();

    void scrollToPosition(int top);

    void hideSoftInput();

    void updateBottomBar(boolean editAvailable);

    void setPriceText(CharSequence text);

    void setTotalText(CharSequence text);

    void showCouponOverLimitDialog();

    void showSafetyDialog2(boolean isShort, boolean needOpen, String findPasswordUrl, String openUrl, String tips);

    void showPasswordError(String tips);

    /**
     * DeliveryFilterTwoItemFirstClick is a Runnable that calls the activity's hideSoftInput,
     * suited to being posted with a delay.
     */
    void hideSoftInputDelayed(int delayMillis);

    void dismissSafetyDialog();

    /**
     * The dialog reports back through the presenter's CustomInputCallback rather than through this
     * interface.
     */
    void showCustomInputDialog2(int type, int price, CustomInputCallback callback);

    void showPasswordTipDialog(String message);

    void showStrangeNumberDialog(String phoneNumber);

    void showSimilarNumberDialog(String strangeNumber);

    void setPhoneNumber(String mobile);
}
