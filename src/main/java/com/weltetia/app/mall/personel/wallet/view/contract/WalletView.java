package com.weltetia.app.mall.personel.wallet.view.contract;

import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.utils.PersonalInfoManager;

import java.util.HashMap;

/** The wallet page: its config's groups, the grid's badges and the info row's amounts. */
public interface WalletView extends PersonalView {
    void renderWalletConfig();

    void updateUserInfo(ExtUserInfoResponse userInfo);

    void updateAmounts(HashMap<String, PersonalWalletInfoItem> viewMap, PersonalInfoManager infoManager);
}
