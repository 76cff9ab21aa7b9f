/*
 * Starts the network calls for the gift-card bind screen: balance lookup by key, card binding, the
 * scan-entry switch, the input hint text and the bind help. Each method builds a request setting
 * with a function id and attaches a listener from this package. That listener writes into
 * GiftCardBindState and posts an event back through this interactor. The setting is then queued on
 * an asynchronous pool, so results arrive later as events, never as return values.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.jdsdk.config.HostConfig;

public final class GiftCardBindInteractor extends BaseInteractor {

    /**
     * Null or "" content sends nothing and posts no event, so no myGiftCardQueryResultEvent
     * follows. A whitespace-only string such as " " is not empty and is sent.
     */
    public void queryByKey(String content) {
        if (!TextUtils.isEmpty(content)) {
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

            setting.setHost(HostConfig.getInstance().getHost("personal_host"));
            setting.setFunctionId("getByKey");
            setting.putJsonParam("key", content);
            setting.setListener(new QueryBalanceListener(this));

            new HttpGroupUtil()
                    .getHttpGroupaAsynPool()
                    .add(setting);
        }
    }

    /**
     * Uses the same empty guard as queryByKey. The number goes out as the "key" parameter, and no
     * host is set here, unlike the other requests in this class.
     */
    public void bindCard(String number) {
        if (!TextUtils.isEmpty(number)) {
            OrderHttpSetting setting =  new OrderHttpSetting();
            setting.setFunctionId("bindJDCard");
            setting.putJsonParam("key", number);
            setting.setListener(new BindCardListener(this));

            new HttpGroupUtil()
                    .getHttpGroupaAsynPool()
                    .add(setting);
        }
    }

    /**
     * SwitchValueListener posts myGiftCardSweepResultEvent on both success and error, so this call
     * always yields one event when the request completes or fails.
     */
    public void loadScanEntrySwitch() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getSwitchValueByKey");
        setting.putJsonParam("key", "bindCard_saoyisao_entry");
        setting.setListener(new SwitchValueListener(this));

        new HttpGroupUtil()
                .getHttpGroupaAsynPool()
                .add(setting);
    }

    /**
     * On success TextValueListener stores the returned value in cardNo. On error nothing is
     * posted.
     */
    public void loadBindInputText() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getTextValueByKey");
        setting.putJsonParam("key", "text_bindcard_input");
        setting.setListener(new TextValueListener(this));

        new HttpGroupUtil()
                .getHttpGroupaAsynPool()
                .add(setting);
    }

    /**
     * Takes no parameters. BindHelpListener fills bindHint, sweepDone and queryHint from the
     * reply.
     */
    public void bindNewCard() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("bindNewGiftCard");
        setting.setListener(new BindHelpListener(this));

        new HttpGroupUtil()
                .getHttpGroupaAsynPool()
                .add(setting);
    }

    @Override
    public final void cancleIO() {

    }

    /**
     * The flag is passed through unchanged; its meaning is decided by GiftCardBindState.
     */
    @Override
    public final void clearState(int flag) {
        GiftCardBindState.getInstance().clearState(flag);
    }
}
