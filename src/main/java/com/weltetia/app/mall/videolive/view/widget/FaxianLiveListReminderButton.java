/*
 * A reminder button for the live list that reports reminder clicks to the click-tracking utility.
 * Adding and removing a reminder each send one event under the same page name. The payload is the
 * bound item's id, title and type, joined by underscores and ending in "_0". With debug logging
 * on, the same values are written to the log.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FaxianLiveListReminderButton extends LiveListReminderButton {

    public FaxianLiveListReminderButton(Context context) {
        super(context);
    }

    public FaxianLiveListReminderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRemindAdd() {
        JDMtaUtils.onClickWithPageId(mContext,"LiveVideo_ListRemind","SHVPFinderListViewController",listItem.id + "_" + listItem.title + "_" + listItem.type + "_0", "Live_List");
        if (Log.D) {
            Log.d("HHHMTA", "LiveVideo_ListRemind, SHVPFinderListViewController, " + listItem.id + "_" + listItem.title + "_" + listItem.type + "_0");
        }
    }

    @Override
    protected void onRemindRemove() {
        // Same payload and page as onRemindAdd; only the event name differs.
        JDMtaUtils.onClickWithPageId(mContext,"LiveVideo_ListReminded","SHVPFinderListViewController",listItem.id + "_" + listItem.title + "_" + listItem.type + "_0", "Live_List");
        if (Log.D) {
            Log.d("HHHMTA", "LiveVideo_ListReminded, SHVPFinderListViewController, " + listItem.id + "_" + listItem.title + "_" + listItem.type + "_0");
        }
    }
}
