/*
 * Row type for a day's reminders, whose data is a time in milliseconds. When its holder is
 * created, the row's layout gets a JDReminderListView. Binding first reduces the time to that
 * day's midnight and then asks the reminder store whether the day has reminders, to choose between
 * the list and the no-reminder layout.
 */
package com.weltetia.app.mall.localreminder.view.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.localreminder.JDReminderListView;
import com.weltetia.app.mall.localreminder.ReminderDateUtils;
import com.weltetia.common.utils.JDReminderUtils;

import java.util.Date;

/**
 * The reminders set for the day of its data (a time in that day), or the no-reminder layout.
 */
public class ReminderListItem extends AdapterItem<Long, ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.mycalendar_reminder_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        ((ViewGroup) view).addView(new JDReminderListView(view.getContext()));
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, Context context) {
        JDReminderListView listView = (JDReminderListView) ((ViewGroup) holder.itemView).getChildAt(0);
        // data may be any time in the day; e.g. 15:30 is reduced to 00:00 of the same day, and
        // that value is used for both the check and the binding.
        long dayStartTime = ReminderDateUtils.getStartOfDayMillis(new Date(data));
        if (JDReminderUtils.isHasReminderOfOneDay(dayStartTime)) {
            listView.bindListView(dayStartTime, System.currentTimeMillis());
        } else {
            listView.bindNoReminderLayout();
        }
    }
}
