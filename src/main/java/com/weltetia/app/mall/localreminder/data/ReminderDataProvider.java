package com.weltetia.app.mall.localreminder.data;

import com.weltetia.app.mall.localreminder.view.item.ReminderListItem;

/**
 * Gives the row of a day's reminders, which the row reads from the local reminder store.
 */
public class ReminderDataProvider {

    public ReminderListItem getReminderItem(long dateTime) {
        return (ReminderListItem) new ReminderListItem().setData(dateTime);
    }
}
