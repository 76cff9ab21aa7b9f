/*
 * An image view that shows and toggles a reminder for one live list item. bindItem stores the
 * item, then asks ReminderManager.check with the item's id. True gives one drawable with a cancel
 * listener; false gives the other drawable with a set listener. Subclasses supply onRemindAdd and
 * onRemindRemove.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.LiveListItemEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;

/**
 * 直播提醒按钮
 */
public abstract class LiveListReminderButton extends ImageView {

    protected final Context mContext;

    protected LiveListItemEntity listItem;

    public LiveListReminderButton(Context context) {
        super(context);
        this.mContext = context;
    }

    public LiveListReminderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bindItem(LiveListItemEntity item) {
        this.listItem = item;
        updateReminderIcon(item);
    }

    /**
     * Each call installs a new click listener over the old one, so calling it after a reminder
     * change updates both the icon and the click action.
     */
    final void updateReminderIcon(LiveListItemEntity item) {
        if (ReminderManager.getInstance().check(item.id)) {
            setImageResource(R.drawable.live_list_yitixing);
            setOnClickListener(new ReminderCancelClickListener(this,item));
        } else {
            setImageResource(R.drawable.live_list_tixingwo);
            setOnClickListener(new ReminderSetClickListener(this,item));
        }
    }

    protected abstract void onRemindAdd();
    protected abstract void onRemindRemove();
}
