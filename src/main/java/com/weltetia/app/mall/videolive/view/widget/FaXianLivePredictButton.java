/*
 * Shows a reservation button for a live broadcast whose image and click action depend on how far
 * off its publish time is. Nothing is shown or clickable until bindPredict runs. If the broadcast
 * is more than three minutes ahead, it binds a reminder toggle keyed by the parsed id and the
 * publish time; otherwise it binds a refresh that reopens FaxianLivePredictActivity. Each reminder
 * click changes the stored reminder and then calls bindReminder again, so the image and listener
 * are re-read from checkReminder after every click.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLivePredictEntity;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 发现直播 预约按钮
 */
public class FaXianLivePredictButton extends ImageView {
	/**
	 * Kept for the click listeners, which start activities, show toasts and send analytics, and
	 * which on refresh cast it to the hosting activity.
	 */
	final Context context;
	
	public FaXianLivePredictButton(Context context) {
		super(context);
		this.context = context;
	}
	
	public FaXianLivePredictButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 发现直播预约按钮 绑定方法
	 *
	 * @param faxianLivePredictEntity 预约按钮 数据实体
	 * @param objId                   用于生成提醒key的id
	 * @param jumpFrom                跳转过来的来源
	 */
	public void bindPredict(FaxianLivePredictEntity faxianLivePredictEntity, String objId,
							String jumpFrom) {
		// publishTime is compared with System.currentTimeMillis, so it must be in epoch
		// milliseconds.
		long publishTime = faxianLivePredictEntity.publishTime;
		
		if (isMoreThanThreeMinutesAway(publishTime)) {
			// 距离开播时间大于3分钟，显示预约按钮
			long reminderKey = LiveUtils.parseIdOrDefault(objId);
			// jumpFrom is only handed along so the recursive rebinds keep it; the reminder
			// branches never read it otherwise.
			bindReminder(reminderKey, faxianLivePredictEntity, jumpFrom);
		} else {
			// 距离开播时间在3分钟以内，显示刷新按钮
			bindRefresh(objId, jumpFrom);
		}
	}
	
	/**
	 * Clicking starts a new FaxianLivePredictActivity with the same id and jumpTag extras and then
	 * finishes the current one, so the page reloads instead of leaving the old copy in the back
	 * stack.
	 */
	final void bindRefresh(final String objId, final String jumpFrom) {
		setImageResource(R.drawable.live_predict_refresh);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FaxianLivePredictActivity.class);
				intent.putExtra("id", objId);
				intent.putExtra("jumpTag", jumpFrom);
				context.startActivity(intent);
				// This cast requires the button to sit inside a FaxianLivePredictActivity; any
				// other host throws ClassCastException on click, after startActivity has already
				// run.
				FaxianLivePredictActivity activity = (FaxianLivePredictActivity) context;
				activity.finish();
			}
		});
	}
	
	/**
	 * 绑定预约逻辑
	 *
	 * @param reminderKey             对应jd reminder key
	 * @param faxianLivePredictEntity 预约按钮实体
	 * @param jumpFrom                跳转来源
	 */
	private void bindReminder(final long reminderKey, final FaxianLivePredictEntity faxianLivePredictEntity,
							  final String jumpFrom) {
		// The reminder is identified by type ZHIBO, the key and publishTime, and the same three
		// values go to check, add and remove, so they must stay consistent between binding and
		// clicking.
		if (JDReminderUtils.checkReminder(JDReminderUtils.Type.ZHIBO, reminderKey, faxianLivePredictEntity.publishTime)) {
			//已经有预约该商品
			setImageResource(R.drawable.live_predict_yitixing);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					JDReminderUtils.removeReminder(JDReminderUtils.Type.ZHIBO, reminderKey, faxianLivePredictEntity.publishTime);
					Toast.makeText(context, R.string.dq_toaast, Toast.LENGTH_SHORT).show();
					// Rebinding after the removal finds no reminder and switches to the tixingwo
					// image with an add listener.
					bindReminder(reminderKey, faxianLivePredictEntity, jumpFrom);
				}
			});
		} else {
			setImageResource(R.drawable.live_predict_tixingwo);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// After adding, an analytics event is sent and the button rebinds;
					// checkReminder then finds the reminder and shows the yitixing image with a
					// remove listener.
					JDReminderUtils.addReminder(context, JDReminderUtils.Type.ZHIBO, reminderKey, faxianLivePredictEntity.publishTime, faxianLivePredictEntity.url, false);
					Toast.makeText(context, R.string.yt_toaast, Toast.LENGTH_SHORT).show();
					
					// The event id ends in DoubleRow here, which separates these clicks from the
					// SingleLine event sent by the other predict button.
					JDMtaUtils.sendCommonData(context, "PredictPage_ToRemind_DoubleRow", "", "", context, faxianLivePredictEntity.url, getActivityName(), "");
					bindReminder(reminderKey, faxianLivePredictEntity, jumpFrom);
				}
			});
		}
	}
	
	/**
	 * Supplies the page class name used as an analytics argument.
	 */
	final String getActivityName() {
		return FaxianLivePredictActivity.class.getName();
	}
	
	final boolean isMoreThanThreeMinutesAway(long publishTime) {
		boolean isMoreThanThreeMinutesAway = false;
		// This is 180000 ms. With the current time at T, a publishTime of T+200000 gives true;
		// T+180000 gives false, because the test is strictly greater; any past time gives a
		// negative difference and false.
		long difference = 3 * 60 * 1000;
		long currentTime = System.currentTimeMillis();
		
		long publishDate = publishTime;
		
		if ((publishDate - currentTime) > difference) {
			isMoreThanThreeMinutesAway = true;
		}
		return isMoreThanThreeMinutesAway;
	}
}
