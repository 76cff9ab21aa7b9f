/*
 * Starts the font settings screen, passing the bundle's "functionId" string along as an intent
 * extra. It then calls the inherited finishInterfaceActivity with the same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.font.FontSettingActivity;
import com.weltetia.app.mall.libs.Des;

@Des
public class JumpToFontSetting extends FontHandlerBase {
    @Override
    public void forward(Context context, Bundle params) {
        Intent intent = new Intent(context, FontSettingActivity.class);
        intent.putExtra("functionId", (String) params.get("functionId"));
        context.startActivity(intent);
        finishInterfaceActivity(context);
    }
}
