/*
 * Receives draw-timing callbacks and writes them into the text views held by a TimeCounter. The
 * countdown is shown as minutes and seconds, and the current issue appears as a label that is also
 * passed on to the TimeCounter's optional listener; previous-issue updates are ignored.
 */
package com.jd.lottery.lib.ui.common;

import android.text.Html;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;

import java.util.Calendar;
import java.util.SimpleTimeZone;

class TimeCounterUpdater implements HighFrequency.HighFrequencyListener {

    final TimeCounter timeCounter;

    TimeCounterUpdater(TimeCounter timeCounter) {
        this.timeCounter = timeCounter;
    }

    @Override
    public void updateTimer(final long endTime, final boolean isEnded) {
        // A non-positive endTime shows the default text instead of a countdown.
        if (endTime <= 0) {
            timeCounter.mTextViewTimeCounter.setText(R.string.time_counter_default);
        } else {
            int resId = isEnded ? R.string.time_counter_startnew3 : R.string.time_counter2;
            // endTime is read as a duration through a zero-offset GMT calendar. For example,
            // 125000 ms gives minute 2, second 5, and any whole hours are dropped.
            final Calendar c = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
            c.setTimeInMillis(endTime);
            String content = timeCounter.mContext.getString(resId, c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
            final CharSequence text = Html.fromHtml(content);
            timeCounter.mTextViewTimeCounter.setText(text);
        }
    }

    @Override
    public void updatePrevIssue(LotteryEntity entity, final String issueFull, final String issue) {
    }

    @Override
    public void updateCurrIssue(LotteryEntity bean, final String issueFull) {
        // only the part after the first 8 characters of the issue is shown
        timeCounter.mTextViewCurrentPeriod.setText(timeCounter.mContext.getString(R.string.curr_issue_peroid, issueFull.substring(8, issueFull.length())));
        // issueFull needs at least 8 characters or substring throws; the listener is notified only
        // when set, after the label changes.
        if (timeCounter.mListener != null) {
            timeCounter.mListener.updateCurrIssue(bean, issueFull);
        }
    }
}
