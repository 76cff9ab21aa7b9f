package com.weltetia.app.mall.videolive.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Near the start the button reopens the live's preview page (the discovery one for roomType 0, else the
 * flash-sale one) with its id, and the page it stands on closes.
 */
class RefreshClickListener implements View.OnClickListener {
    final CustomLivePredictButton button;
    final int roomType;
    final String mtaParam;
    final String backupId;

    RefreshClickListener(CustomLivePredictButton button, int roomType, String mtaParam, String backupId) {
        this.button = button;
        this.roomType = roomType;
        this.mtaParam = mtaParam;
        this.backupId = backupId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent().setClassName(button.context, CustomLivePredictButton.getPredictActivityName(button,
                CustomLivePredictButton.getReminderType(button, roomType)));
        intent.putExtra("id", backupId);
        intent.putExtra("jumpTag", mtaParam);
        button.context.startActivity(intent);
        if (button.context instanceof Activity) {
            ((Activity) button.context).finish();
        }
    }
}
