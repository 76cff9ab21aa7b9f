/*
 * Sends the cancelShield request for one row of the shield subscription list when that row's add
 * button is clicked. The row index comes from the clicked view's tag, which
 * ShieldSubscriptionAdapter.getView sets on addButton. CancelShieldListener handles the reply.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.MessageCenterShieldSubscriptionType;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.HostConfig;

final class CancelShieldClickListener implements View.OnClickListener {
    final ShieldSubscriptionAdapter adapter;
    final ShieldSubscriptionAdapter.ShieldViewHolder holder;

    CancelShieldClickListener(ShieldSubscriptionAdapter shieldAdapter, ShieldSubscriptionAdapter.ShieldViewHolder shieldViewHolder) {
        this.adapter = shieldAdapter;
        this.holder = shieldViewHolder;
    }

    public final void onClick(View view) {
        // The tag must hold an Integer row index, because a null tag would throw when it is
        // unboxed here.
        int position = ((Integer) view.getTag()).intValue();
        int id = view.getId();
        MessageCenterShieldSubscriptionType subscription = this.adapter.subscriptions.get(position);
        String subTypeId = subscription.getSubTypeId();
        String subId = subscription.getSubId();
        String venderId = subscription.getVenderId();
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        hs.setFunctionId("cancelShield");
        hs.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        hs.setNotifyUser(false);
        hs.putJsonParam("subTypeId", subTypeId);
        hs.putJsonParam("subId", subId);
        hs.putJsonParam("venderId", venderId);
        hs.setEffect(1);
        // The view id goes along with the request, so the success step can check whether the add
        // button was the view clicked.
        hs.setListener(new CancelShieldListener(this, id, position, subscription));
        HttpGroupUtils.getHttpGroupaAsynPool().add(hs);
    }
}
