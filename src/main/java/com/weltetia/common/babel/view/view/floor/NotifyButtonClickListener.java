/*
 * Handles taps on the reminder button over a composed ad, choosing the action by the button's
 * current style. Cancel removes the reminder keyed by the picture's push time and url. Remind sets
 * one with the push message. Look follows the picture's jump. After a successful change, the
 * decorator redraws the button through updateNotifyStyle, and the click is reported under the
 * floor's activity and page ids with the jump's srv. A failure only shows a toast.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import android.widget.Toast;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NotifyEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.view.view.BabelActivityNotifyButton;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * The composed ad's notify button: by its style it cancels the ad's reminder, sets one (or, once the push time has
 * passed, shows the look style), or follows the ad's jump.
 */
class NotifyButtonClickListener implements View.OnClickListener {
    final BabelAdViewDecorator adView;
    final PicEntity picEntity;
    final NotifyEntity notifyEntity;
    final String cancelEventId;
    final FloorEntity floorEntity;
    final String remindEventId;

    NotifyButtonClickListener(BabelAdViewDecorator adView, PicEntity picEntity, NotifyEntity notifyEntity, String cancelEventId, FloorEntity floorEntity, String remindEventId) {
        this.adView = adView;
        this.picEntity = picEntity;
        this.notifyEntity = notifyEntity;
        this.cancelEventId = cancelEventId;
        this.floorEntity = floorEntity;
        this.remindEventId = remindEventId;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is cast to BabelActivityNotifyButton, so the listener must be set on
        // that button. A style other than the three checked below does nothing.
        BabelActivityNotifyButton.NotifyStyle style = ((BabelActivityNotifyButton) v).getStyle();
        if (style == BabelActivityNotifyButton.NotifyStyle.Cancel) {
            if (JDReminderUtils.cancelReminder(JDReminderUtils.Type.BABEL, picEntity.push_time, picEntity.push_url)) {
                JDToast.makeText(adView.getContext(), adView.getContext().getString(R.string.babel_activity_notify_cancel_success), Toast.LENGTH_LONG).show();
                // The button is redrawn only after the reminder store reports success, so a failed
                // cancel keeps the Cancel style.
                adView.updateNotifyStyle(notifyEntity, picEntity, false);
                JDMtaUtils.onClick(adView.getContext(), cancelEventId, floorEntity.p_activityId, picEntity.jump.getSrv(), floorEntity.p_pageId);
            } else {
                JDToast.makeText(adView.getContext(), adView.getContext().getString(R.string.babel_activity_notify_cancel_fail), Toast.LENGTH_LONG).show();
            }
        } else if (style == BabelActivityNotifyButton.NotifyStyle.Remind) {
            // Once the push time has been reached, no reminder is set. The button is redrawn with
            // true instead, with no toast and no report.
            if (adView.isPushTimeReached(picEntity.push_time)) {
                adView.updateNotifyStyle(notifyEntity, picEntity, true);
            } else if (JDReminderUtils.setReminder(JDReminderUtils.Type.BABEL, picEntity.push_msg, picEntity.push_time, picEntity.push_url)) {
                JDToast.makeText(adView.getContext(), adView.getContext().getString(R.string.babel_activity_notify_remind_success), Toast.LENGTH_LONG).show();
                adView.updateNotifyStyle(notifyEntity, picEntity, false);
                // As with cancel, only a successful set is reported, here under remindEventId.
                JDMtaUtils.onClick(adView.getContext(), remindEventId, floorEntity.p_activityId, picEntity.jump.getSrv(), floorEntity.p_pageId);
            } else {
                JDToast.makeText(adView.getContext(), adView.getContext().getString(R.string.babel_activity_notify_remind_fail), Toast.LENGTH_LONG).show();
            }
        } else if (style == BabelActivityNotifyButton.NotifyStyle.Look) {
            JumpUtil.execJump(adView.getContext(), picEntity.jump, 6);
        }
    }
}
