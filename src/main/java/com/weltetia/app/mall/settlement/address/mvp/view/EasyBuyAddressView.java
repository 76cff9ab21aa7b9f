/*
 * Adds the easy-buy answers to the editor's view; EasyBuyAddressPresenter calls them only when its
 * attached view implements this interface.
 */
package com.weltetia.app.mall.settlement.address.mvp.view;

import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.settlement.EasyBuyAddAddressAllInfo;

/**
 * The easy-buy address editor as its presenter sees it.
 */
public interface EasyBuyAddressView extends AddressView {
    void onEasyBuyInfoLoaded(boolean show);

    void onSaveResult(boolean success, EasyBuyAddAddressAllInfo info);

    void onDeleteResult(boolean success, EasyBuyDeleteAddress result);
}
