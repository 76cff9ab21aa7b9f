/*
 * Handles taps on an activity notify button by branching on the button's current style: it cancels
 * a reminder, sets one, or opens the picture's jump target. Reminder data comes from picEntity,
 * and the view is restyled through notifyView.updateButtonStyle. Successful cancel or remind
 * actions are reported to JDMtaUtils with the matching event ID plus the floor's activity and page
 * IDs.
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

class ActivityNotifyClickListener implements View.OnClickListener {
    final BabelActivityNotifyView notifyView;
    final PicEntity picEntity;
    final NotifyEntity notifyEntity;
    final String cancelEventId;
    final FloorEntity floorEntity;
    final String remindEventId;

    ActivityNotifyClickListener(BabelActivityNotifyView notifyView, PicEntity picEntity, NotifyEntity notifyEntity, String cancelEventId,FloorEntity floorEntity,String remindEventId) {
        this.notifyView = notifyView;
        this.picEntity = picEntity;
        this.notifyEntity = notifyEntity;
        this.cancelEventId = cancelEventId;
        this.floorEntity = floorEntity;
        this.remindEventId = remindEventId;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a BabelActivityNotifyButton, or the cast throws
        // ClassCastException; a style other than Cancel, Remind or Look makes the click do
        // nothing.
        BabelActivityNotifyButton.NotifyStyle style = ((BabelActivityNotifyButton) v).getStyle();
        if(style == BabelActivityNotifyButton.NotifyStyle.Cancel){
            // The reminder is matched by push_time and push_url. Only a true result restyles the
            // button and logs the click; false just shows the failure toast.
            if(JDReminderUtils.cancelReminder(JDReminderUtils.Type.BABEL,picEntity.push_time,picEntity.push_url)){
                JDToast.makeText(notifyView.getContext(),notifyView.getContext().getString(R.string.babel_activity_notify_cancel_success), Toast.LENGTH_LONG).show();
                notifyView.updateButtonStyle(notifyEntity,picEntity,false);
                JDMtaUtils.onClick(notifyView.getContext(),cancelEventId,floorEntity.p_activityId,picEntity.jump.getSrv(),floorEntity.p_pageId);
            }else{
                JDToast.makeText(notifyView.getContext(),notifyView.getContext().getString(R.string.babel_activity_notify_cancel_fail), Toast.LENGTH_LONG).show();
            }
        }else if(style == BabelActivityNotifyButton.NotifyStyle.Remind){
            // When notifyView treats the push time as already past, no reminder is set and no
            // toast appears; the button is restyled with true rather than the false used after
            // success.
            if(notifyView.isPastTime(picEntity.push_time)){
                notifyView.updateButtonStyle(notifyEntity,picEntity,true);
            }else {
                if (JDReminderUtils.setReminder(JDReminderUtils.Type.BABEL, picEntity.push_msg, picEntity.push_time, picEntity.push_url)) {
                    JDToast.makeText(notifyView.getContext(), notifyView.getContext().getString(R.string.babel_activity_notify_remind_success), Toast.LENGTH_LONG).show();
                    notifyView.updateButtonStyle(notifyEntity, picEntity, false);
                    JDMtaUtils.onClick(notifyView.getContext(), remindEventId, floorEntity.p_activityId, picEntity.jump.getSrv(), floorEntity.p_pageId);
                } else {
                    JDToast.makeText(notifyView.getContext(), notifyView.getContext().getString(R.string.babel_activity_notify_remind_fail), Toast.LENGTH_LONG).show();
                }
            }
        }else if(style == BabelActivityNotifyButton.NotifyStyle.Look){
            // Look opens picEntity.jump directly, with no reminder change and no click report.
            JumpUtil.execJump(notifyView.getContext(), picEntity.jump, 6);
        }

    }
}
