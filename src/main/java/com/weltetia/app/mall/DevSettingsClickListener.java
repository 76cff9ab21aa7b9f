/*
 * Click handler that opens the system developer-options screen from the held activity.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.view.View;

class DevSettingsClickListener  implements  View.OnClickListener{
    final MainFrameActivity activity;

    DevSettingsClickListener(MainFrameActivity mainFrameActivity){
        activity=mainFrameActivity;
    }

    @Override
    public void onClick(View view){
        // Exceptions from the launch, such as no screen handling this action, are dropped and the
        // click does nothing.
        try{
            Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
            activity.startActivity(intent);
        }catch (Exception exception){}
    }
}
