/*
 * Declares what the QQ and game presenter pushes into its tabs and reads back from them: QQ brand,
 * count, purchase-number and charge-type text, the game's name, counts, charge types and form
 * rows, the coupon and bean lines, and a business picker dialog.
 */
package com.weltetia.common.phonecharge.charge.presenter.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;

import java.util.List;

/**
 * The QQ and game tabs (QQGameChargeFragment) as their presenter (ChargePresenter3) sees them.
 */
public interface ChargeView extends IBaseUI {
    void updateQQBrand(String brandName);

    void updateQQCountTitle(String qqChargeTitle);

    void showBusinessDialog(List<String> businessNames, int selectedPosition, String dialogName);

    void updateQQCount(String qqChargeCount);

    void updateQQChargeType2(boolean zhichong, boolean kami);

    void updateQQPurchaseNumText(String qqPurchaseNum);

    void updateQQChargeTypeUI2(int chargeType);

    void updateCouponsInfo2(String canUseCoupons, String ignoreTips, String restricedCoupons, boolean isTipable);

    void updateBeanInfo2(String beanInfo, boolean isEnable, boolean isUse);

    void updateGameName2(String gameName);

    void updateGameChargeCount2(String gameChargeCount);

    void updateGameChargeType2(boolean zhichong, boolean kami, int defaultType);

    void updateGameChargeTypeUI2(int chargeType);

    void updateGameKamiCount(String chargeKamiCountType);

    void clearGameFormList();

    /**
     * The index tells the view where this bean goes among the game form's rows.
     */
    void updateGameFormItem(GameRecgDetail.ResultBean.FormsListBean bean, int index);

    void updateGameAreaInfo(String content, int position);

    /**
     * isGameFormEmpty and getGameFormContent are the only calls that return view state to the
     * presenter; every other method pushes to the view.
     */
    boolean isGameFormEmpty();

    String getGameFormContent();

    void onGameServiceSelected(List<String> datas, int position);

    void setBeanSelection(boolean b, String beanCode, String beanName);
}
