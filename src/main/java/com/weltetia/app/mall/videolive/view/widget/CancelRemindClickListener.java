/*
 * Built for the button's remind state with everything the tap needs. On click it adds the
 * reminder, shows a toast, sends the report, and then switches the button to its reminder state.
 * The same contentType, backupTime, model and mtaParam are passed on, so the new state refers to
 * the same live.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLivePredictEntity;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The "remind me" state's tap: the live's reminder is set and the button shows it as set.
 */
class CancelRemindClickListener implements View.OnClickListener {
    final CustomLivePredictButton button;
    /**
     * Selects both the reminder's type and the page name used in the report.
     */
    final JDReminderUtils.Type contentType;
    final String mtaParam;
    final long backupTime;
    final FaxianLivePredictEntity model;

    CancelRemindClickListener(CustomLivePredictButton button, JDReminderUtils.Type contentType, String mtaParam,
                              long backupTime, FaxianLivePredictEntity model) {
        this.button = button;
        this.contentType = contentType;
        this.mtaParam = mtaParam;
        this.backupTime = backupTime;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The reminder uses the live's publishTime and url, with backupTime passed through
        // unchanged.
        JDReminderUtils.addReminder(button.context, contentType, backupTime, model.publishTime, model.url, false);
        Toast.makeText(button.context, R.string.yt_toaast, Toast.LENGTH_SHORT).show();
        // The page name comes from getPredictActivityName for this contentType, and the live's url
        // is sent along with mtaParam.
        JDMtaUtils.sendCommonData(button.context, "PredictPage_ToRemind", mtaParam, "", button.context, model.url,
                CustomLivePredictButton.getPredictActivityName(button, contentType), "");
        // Runs last, so the button changes state only after the reminder is added and reported.
        CustomLivePredictButton.showReminderState(button, contentType, backupTime, model, mtaParam);
    }
}
