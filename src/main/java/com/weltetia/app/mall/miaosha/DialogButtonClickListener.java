/*
 * Handles the two buttons of MiaoShaDialogActivity: cancel just closes the dialog, while OK starts
 * MiaoShaAlarmService with the dialog's launch extras and action before closing it.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class DialogButtonClickListener implements android.view.View.OnClickListener {

    final MiaoShaDialogActivity activity;

    DialogButtonClickListener(MiaoShaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panicbuying_cancel:
                activity.finish();
                break;
            case R.id.panicbuying_ok:
                // Forwarding the extras and action gives the service the same request the dialog
                // was opened with; a click on any other view id does nothing.
                Intent intent = new Intent(activity, MiaoShaAlarmService.class);
                intent.putExtras(activity.intent.getExtras());
                intent.setAction(activity.intent.getAction());
                activity.startService(intent);
                Log.d("MiaoShaDialogActivity", "秒杀新开界面刷新");
                activity.finish();
                break;
        }
    }
}
