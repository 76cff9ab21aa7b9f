/*
 * Cancels the scheduled reminder for a list entry when its button is clicked, then confirms with a
 * toast and a refreshed button icon.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.LiveListItemEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.jdsdk.widget.JDToast;

class ReminderCancelClickListener implements View.OnClickListener {

    final private LiveListReminderButton button;
    final private LiveListItemEntity entity;

    ReminderCancelClickListener(LiveListReminderButton button, LiveListItemEntity entity) {
        this.button = button;
        this.entity = entity;
    }

    @Override
    public void onClick(final View v) {
    	// The hook runs before the time check, so it fires even when the cancel is refused.
    	button.onRemindRemove();
        // publishTime and the clock are both in milliseconds. An entry starting within 180000 ms,
        // or already started, only gets the refusal toast; for example, 120000 ms ahead is
        // refused.
        if (entity.publishTime - System.currentTimeMillis() <= 3 * 60 * 1000) {
            String content = button.mContext.getResources().getString(R.string.video_list_reminder_toast_no);
            JDToast.makeText(button.mContext, content, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean flag = ReminderManager.getInstance().cancelReminder(entity.id, entity.publishTime);
        // When cancelReminder returns false, no toast is shown and the icon stays as it is.
        if (flag) {
            String content = button.mContext.getResources().getString(R.string.video_list_reminder_toast_cancel);
            JDToast.makeText(button.mContext, content, Toast.LENGTH_SHORT).show();
            button.updateReminderIcon(entity);
        }
    }
}
