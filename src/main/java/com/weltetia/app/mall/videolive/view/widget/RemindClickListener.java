/*
 * Handles a tap on the prediction button while a reminder is set. It removes the stored reminder
 * for this live, shows a short toast, and then has the button redraw its reminder state from the
 * same content type, backup time, model and statistics key it was bound with.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLivePredictEntity;
import com.weltetia.common.utils.JDReminderUtils;

/**
 * The reminded state's tap: the live's reminder is removed and the button shows "remind me" again.
 */
class RemindClickListener implements View.OnClickListener {
    final CustomLivePredictButton button;
    final JDReminderUtils.Type contentType;
    final String mtaParam;
    final long backupTime;
    final FaxianLivePredictEntity model;

    RemindClickListener(CustomLivePredictButton button, JDReminderUtils.Type contentType, String mtaParam,
                        long backupTime, FaxianLivePredictEntity model) {
        this.button = button;
        this.contentType = contentType;
        this.mtaParam = mtaParam;
        this.backupTime = backupTime;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The removal runs before the redraw, so the state the button shows afterwards already
        // reflects it.
        JDReminderUtils.removeReminder(contentType, backupTime, model.publishTime);
        Toast.makeText(button.context, R.string.dq_toaast, Toast.LENGTH_SHORT).show();
        CustomLivePredictButton.showReminderState(button, contentType, backupTime, model, mtaParam);
    }
}
