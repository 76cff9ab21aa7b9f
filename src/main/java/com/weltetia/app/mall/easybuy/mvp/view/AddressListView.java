package com.weltetia.app.mall.easybuy.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;

import java.util.ArrayList;

/**
 * The easy-buy address list as its presenter fills it: the user's addresses with the list's limit,
 * the result of setting a default (type 0: the request failed) or of a delete, and the blank view
 * when the list can't be loaded.
 */
public interface AddressListView extends IBaseUI {

    void showAddresses(ArrayList<NewEasyBuyAddress> addresses, int limit, boolean isOpenLocate, boolean openAreaFlag);

    void showOperationResult(int type, boolean isSuc);

    void showDeleteResult(boolean isSucceed, EasyBuyDeleteAddress result);

    void showBlankView();
}
