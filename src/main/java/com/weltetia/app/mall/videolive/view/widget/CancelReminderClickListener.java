/*
 * Logs a click event for a forecast's reminder button, then either cancels the reminder or, when
 * the button's time check on publishTime fails, switches the button to its refresh state and
 * toasts that the broadcast starts soon. Cancelling clears both the ZHIBO and MIAOSHAZHIBO
 * reminder types for the id, marks the id as not reminded in the ReminderManager cache, toasts
 * success and redraws the button.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CancelReminderClickListener implements View.OnClickListener {

	final PredictRemindButton remindButton;
	
	final String pageParam;
	
	final PredictEntity entity;
	
	final long id;
	
	CancelReminderClickListener(PredictRemindButton remindButton, String pageParam, PredictEntity entity, long id){
		this.remindButton = remindButton;
		this.pageParam = pageParam;
		this.entity = entity;
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(
				remindButton.context, 
				"LiveVideo_ForeReminded", 
				remindButton.getActivityClassName(), 
				pageParam, 
				"Live_Foreshow");
		if(remindButton.isMoreThanThreeMinutesAway(entity.publishTime)){
            JDReminderUtils.cancelReminder(JDReminderUtils.Type.ZHIBO, id, entity.publishTime);//取消直播提醒
            JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHAZHIBO, id, entity.publishTime);//取消秒杀直播提醒
            // The cache is keyed by the id as a string, so id 42 becomes "42".
            ReminderManager.getInstance().updateCache(id+"", false);
            Toast.makeText(remindButton.context, "取消提醒成功", Toast.LENGTH_SHORT).show();
            remindButton.updateReminderState(id, entity, pageParam);
        }else {
            remindButton.applyRefreshState(id+"", pageParam);
            Toast.makeText(remindButton.context, "直播马上开始啦！", Toast.LENGTH_SHORT).show();
        }
	}
}
