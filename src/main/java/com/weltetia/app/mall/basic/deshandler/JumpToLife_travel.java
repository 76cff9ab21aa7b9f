/*
 * Handles the "lifetravel" link by opening LifeAssistantActivity with the home life-assistant
 * title and then calling finishInterfaceActivity. The link's bundle is not passed to the activity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.slide.LifeAssistantActivity;
import com.weltetia.app.mall.libs.Des;

@Des(des = "lifetravel")
public class JumpToLife_travel extends BaseDeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LifeAssistantActivity.class);
        intent.putExtra("title", context.getString(R.string.home_life_assistant));
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        context.startActivity(intent);
        finishInterfaceActivity(context);
    }
}
