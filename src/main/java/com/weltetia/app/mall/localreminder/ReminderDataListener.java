/*
 * Reads the calendar response and appends its weekly festival lists to the activity's
 * dayReminders. Whether the request fails or ends normally, festivalLoaded is set and
 * showFloorsIfLoaded is called, so the activity is told this load is done either way.
 */
package com.weltetia.app.mall.localreminder;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 将“日历”接口返回的各周数据加入活动的列表
 */
final class ReminderDataListener implements HttpGroup.OnAllListener {
	
	final JDReminderActivity activity;
	
	ReminderDataListener(JDReminderActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onProgress(int completeCount, int totalCount) {

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		// On error no weeks are added, so dayReminders stays as it was, yet the load still counts
		// as done.
		activity.festivalLoaded = true;
		activity.showFloorsIfLoaded();
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		if(null != response.getJSONObject()){
			JSONObjectProxy object = response.getJSONObject().getJSONObjectOrNull(
					"value");
			if (object != null) {
				// Lists are appended in order from wk1 to wk5, so on an empty dayReminders index 0
				// holds wk1 and index 4 holds wk5.
				ArrayList<Festival> wk1 = Festival
						.toList(object.getJSONArrayOrNull("wk1"));
				activity.dayReminders.add(wk1);
				ArrayList<Festival> wk2 = Festival
						.toList(object.getJSONArrayOrNull("wk2"));
				activity.dayReminders.add(wk2);
				ArrayList<Festival> wk3 = Festival
						.toList(object.getJSONArrayOrNull("wk3"));
				activity.dayReminders.add(wk3);
				ArrayList<Festival> wk4 = Festival
						.toList(object.getJSONArrayOrNull("wk4"));
				activity.dayReminders.add(wk4);
				ArrayList<Festival> wk5 = Festival
						.toList(object.getJSONArrayOrNull("wk5"));
				activity.dayReminders.add(wk5);
			}
		}
		activity.festivalLoaded = true;
		activity.showFloorsIfLoaded();
	}

	@Override
	public final void onStart() {
		
	}

}
