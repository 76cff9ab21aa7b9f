/*
 * A gift bag tap opens the bag's web link from the personal info manager's gift bag config.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.widget.GiftBagFloatView;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * 点击礼包：打开礼包链接
 */
class GiftBagClickCallback implements GiftBagFloatView.ClickCallback {

    final JDPersonalFragment fragment;

    GiftBagClickCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftBagClick() {
        // The url is read only when the fragment has its activity and hasGiftBag() agrees.
        // Otherwise the tap does nothing.
        if (fragment.thisActivity != null && fragment.hasGiftBag()) {
            DeepLinkMHelper.startWebActivity(fragment.thisActivity, fragment.personalInfoManager.giftBagConfig.giftBagUrl);
        }
    }
}
