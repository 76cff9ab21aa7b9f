/*
 * Reports reminder clicks for a list item as click events. The label is built from the item id,
 * title, a fixed 0 and position, and the same text is logged when Log.D is set.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class MiaoshaLiveListReminderButton extends LiveListReminderButton {

    /**
     * The list position used in the event label; the caller sets it, and it stays 0 until then.
     */
    public int position;

    public MiaoshaLiveListReminderButton(Context context) {
        super(context);
    }

    public MiaoshaLiveListReminderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRemindAdd() {
        JDMtaUtils.onClickWithPageId(mContext, "SecLiveVideo_ListRemind" , "SHVPSSSListViewController", listItem.id + "_" + listItem.title + "_0_" + position, "SecLive_List");
        if (Log.D) {
            Log.d("HHHMTA" , "SecLiveVideo_ListRemind,SHVPSSSListViewController, " + listItem.id + "_" + listItem.title + "_0_" + position + ",SecLive_List");
        }
    }

    @Override
    protected void onRemindRemove() {
        JDMtaUtils.onClickWithPageId(mContext, "SecLiveVideo_ListReminded" , "SHVPSSSListViewController", listItem.id + "_" + listItem.title + "_0_" + position, "SecLive_List");
        if (Log.D) {
            Log.d("HHHMTA" , "SecLiveVideo_ListReminded,SHVPSSSListViewController, " + listItem.id + "_" + listItem.title + "_0_" + position + ",SecLive_List");
        }
    }
}
