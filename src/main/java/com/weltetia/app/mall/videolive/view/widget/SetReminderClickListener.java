/*
 * Logs a click event for a forecast's reminder button, then, if the button's time check on
 * publishTime passes, sets a ZHIBO reminder with the entity's title and start time. It also marks
 * the id as reminded in the ReminderManager cache, toasts success, and redraws the button. If the
 * check fails, no reminder is set: the button switches to its refresh state and a toast says the
 * broadcast starts soon.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SetReminderClickListener implements View.OnClickListener {

	final PredictRemindButton remindButton;
	
	final String pageParam;
	
	final PredictEntity entity;
	
	final long id;
	
	SetReminderClickListener(PredictRemindButton remindButton, String pageParam, PredictEntity entity, long id){
		this.remindButton = remindButton;
		this.pageParam = pageParam;
		this.entity = entity;
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(
				remindButton.context, 
				"LiveVideo_ForeRemind", 
				remindButton.getActivityClassName(), 
				pageParam, 
				"Live_Foreshow");
		if(remindButton.isMoreThanThreeMinutesAway(entity.publishTime)){
            JDReminderUtils.setReminder(JDReminderUtils.Type.ZHIBO, id, entity.title, entity.publishTime);//设置直播提醒
            ReminderManager.getInstance().updateCache(id+"", true);
            Toast.makeText(remindButton.context, "设置提醒成功", Toast.LENGTH_SHORT).show();
            remindButton.updateReminderState(id, entity, pageParam);
        }else {
            remindButton.applyRefreshState(id+"", pageParam);
            Toast.makeText(remindButton.context, "直播马上开始啦！", Toast.LENGTH_SHORT).show();
        }
	}
}
