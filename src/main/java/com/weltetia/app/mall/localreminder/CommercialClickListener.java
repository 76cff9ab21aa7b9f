/*
 * Handles a tap on a promotional item by recording a click event and then opening the item's url.
 */
package com.weltetia.app.mall.localreminder;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CommercialClickListener implements View.OnClickListener {

    final JDReminderActivity activity;
    final JSONObjectProxy clickData;

    CommercialClickListener(JDReminderActivity activity, JSONObjectProxy clickData) {
        this.activity = activity;
        this.clickData = clickData;
    }

    @Override
    public final void onClick(View view) {
        // The event label joins pos and url with an underscore, so pos "3" and url "u" give "3_u".
        // A missing pos adds nothing before the underscore.
        JDMtaUtils.onClick(activity, "MyCalendar_Activity",
				JDReminderActivity.class.getName(),
				clickData.optString("pos", "") + "_"
						+ clickData.optString("url"));
        // If url is missing, the jump gets an empty string, and no Commercial object is passed.
        CommercialJumper.jump((BaseActivity) activity,
                clickData.optString("url", ""), (Commercial) null);
    }
}
