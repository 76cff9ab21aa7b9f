/*
 * Issues the two requests for the gift-card list screen: a paged card list and the rule text. Each
 * queues an asynchronous request whose listener writes into GiftCardListState and posts an event
 * through this interactor. loadGiftCardList reads currentPage and pageSize from that same state,
 * so the page must be set there before calling.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;

public final class GiftCardListInteractor extends BaseInteractor {

    public void loadGiftCardList() {
        if (Log.D) {
            Log.d("MyGiftCard", " getGiftECardList -->> ");
        }

        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setEffect(0);
        setting.setFunctionId("myGiftCardList");
        // Numbers are sent as strings, for example currentPage 2 and pageSize 10 become "2" and
        // "10".
        setting.putJsonParam("page", "" + GiftCardListState.getInstance().currentPage);
        setting.putJsonParam("pageSize", "" + GiftCardListState.getInstance().pageSize);
        setting.setListener(new GiftCardListListener(this));
        setting.setEffect(0);

        new HttpGroupUtil()
                .getHttpGroupaAsynPool()
                .add(setting);
    }

    /**
     * RuleListener stores the description as the rule and posts myGiftCardGetRuleEvent. On error
     * nothing is posted.
     */
    public void loadRule() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("giftCardRule");
        setting.setListener(new RuleListener(this));
        new HttpGroupUtil()
                .getHttpGroupaAsynPool()
                .add(setting);
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int flag) {
        GiftCardListState.getInstance().clearState(flag);
    }
}
