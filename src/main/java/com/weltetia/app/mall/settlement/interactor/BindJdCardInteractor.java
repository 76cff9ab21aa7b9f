/*
 * Builds and queues the card-binding request. bindJdCard sends the entered key as an
 * OrderHttpSetting for function "bindJDCard" through the activity's async pool, and attaches a
 * BindJdCardListener tied to this interactor, which turns the reply into SettlementEvent objects.
 */
package com.weltetia.app.mall.settlement.interactor;

import java.util.Locale;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * BindJdCardInteractor 绑定京东卡
 * 
 */
public class BindJdCardInteractor extends BaseInteractor {

    @Override
    public void clearState(int index) {
    }

    @Override
    public void cancleIO() {
    }

    /**
     * 绑定京东卡
     */
    public void bindJdCard(BaseActivity activity, String jsoncardKey) {
        HttpSetting setting = new OrderHttpSetting();
        setting.setFunctionId("bindJDCard");
        // The key is upper-cased with Locale.ROOT, so "ab12" is sent as "AB12" whatever the device
        // locale. A null key would throw here; BindJdCardPresenter only calls this after a
        // TextUtils.isEmpty check.
        setting.putJsonParam("key", jsoncardKey.toUpperCase(Locale.ROOT));
        setting.setEffect(1);
        setting.setListener(new BindJdCardListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
