/*
 * Sets the push-time title to the text that TimeRangeFormatter builds from the stored hour and
 * minute. It is a Runnable so it can be posted, and it is skipped while titleText is null.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.TimeRangeFormatter;

class PushTimeTitleUpdater implements Runnable {

    final PushTimeSettingActivity pushTimeActivity;
    final int hour;
    final int minute;

    PushTimeTitleUpdater(PushTimeSettingActivity pushTimeActivity, int hour, int minute) {

        this.pushTimeActivity = pushTimeActivity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void run() {
        if (this.pushTimeActivity.titleText != null) {
            this.pushTimeActivity.titleText.setText(TimeRangeFormatter.formatTimeRange(this.hour, this.minute));
        }
    }
}
