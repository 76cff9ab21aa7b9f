package com.weltetia.app.mall.personel.wallet.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/** A personal-centre page: it shows its top notice bar when its presenter refreshes. */
public interface PersonalView extends IBaseUI {
    void updateNoticeBar();
}
