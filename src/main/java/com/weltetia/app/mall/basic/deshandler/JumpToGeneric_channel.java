/*
 * Opens ChannelActivity for the genericChannel destination, carrying the bundle's bid, and then
 * finishes the interface activity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.channel.view.activity.ChannelActivity;

@Des(des = "genericChannel")
public class JumpToGeneric_channel extends BaseDesHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("bid", bundle.getString("bid"));
        String functionId = bundle.getString("functionId");
        // functionId is added only when it is non-empty, so a null or "" value leaves the extra
        // out entirely instead of setting it to that value.
        if (!TextUtils.isEmpty(functionId)) {
            intent.putExtra("functionId", functionId);
        }
        context.startActivity(intent);
        finishInterfaceActivity(context);
    }
}
