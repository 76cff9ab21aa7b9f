/*
 * Live-broadcast reservation button with two states: a refresh when the publish time is three
 * minutes away or less, and a reminder toggle when it is further off. bindPredict picks the state
 * from publishTime. The refresh click reopens MiaoShaLivePredictActivity with the same id and
 * jumpTag and finishes the current one. The toggle adds or removes a MIAOSHAZHIBO reminder keyed
 * by the parsed id and publishTime, then rebinds itself so that its image and listener match
 * checkReminder again.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.view.activity.MiaoShaLivePredictActivity;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 秒杀直播 预约按钮
 */
public class MiaoShaLivePredictButton extends ImageView {
	/**
	 * Used by every click listener; the refresh click also requires it to be a
	 * MiaoShaLivePredictActivity.
	 */
	final Context context;
	
	public MiaoShaLivePredictButton(Context context) {
		super(context);
		this.context = context;
	}
	
	public MiaoShaLivePredictButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 秒杀直播预约按钮 绑定方法
	 *
	 * @param livePredictEntity 预约按钮 数据实体
	 * @param objId             用于生成提醒key的id
	 * @param jumpFrom          跳转过来的来源
	 */
	public void bindPredict(LivePredictEntity livePredictEntity, String objId,
							String jumpFrom) {
		// Must be in epoch milliseconds, since it is compared against System.currentTimeMillis.
		long publishTime = livePredictEntity.publishTime;
		
		if (isMoreThanThreeMinutesAway(publishTime)) {
			// 距离开播时间大于3分钟，显示预约按钮
			long reminderKey = LiveUtils.parseIdOrDefault(objId);
			// jumpFrom travels into bindReminder only so that the rebinds after each click can
			// pass it on.
			bindReminder(reminderKey, livePredictEntity, jumpFrom);
		} else {
			// 距离开播时间在3分钟以内，显示刷新按钮
			bindRefresh(objId, jumpFrom);
		}
	}
	
	final void bindRefresh(final String objId, final String jumpFrom) {
		setImageResource(R.drawable.live_predict_refresh);
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MiaoShaLivePredictActivity.class);
				intent.putExtra("id", objId);
				intent.putExtra("jumpTag", jumpFrom);
				context.startActivity(intent);
				// In any other host this cast throws ClassCastException, and only after the new
				// activity has been started.
				MiaoShaLivePredictActivity activity = (MiaoShaLivePredictActivity)context;
				activity.finish();
			}
		});
	}
	
	/**
	 * 绑定预约逻辑
	 *
	 * @param reminderKey       对应jd reminder key
	 * @param livePredictEntity 预约按钮实体
	 * @param jumpFrom          跳转来源
	 */
	private void bindReminder(final long reminderKey, final LivePredictEntity livePredictEntity,
							  final String jumpFrom) {
		
		// The same type, key and publishTime are passed to check, add and remove, so these values
		// must not change between binding and a later click.
		if (JDReminderUtils.checkReminder(JDReminderUtils.Type.MIAOSHAZHIBO, reminderKey, livePredictEntity.publishTime)) {
			//已经有预约该商品
			setImageResource(R.drawable.live_predict_yitixing);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					JDReminderUtils.removeReminder(JDReminderUtils.Type.MIAOSHAZHIBO, reminderKey, livePredictEntity.publishTime);
					Toast.makeText(context, R.string.dq_toaast, Toast.LENGTH_SHORT).show();
					// After the removal, the rebind finds no reminder and shows the tixingwo image
					// with an add listener.
					bindReminder(reminderKey, livePredictEntity, jumpFrom);
				}
			});
		} else {
			setImageResource(R.drawable.live_predict_tixingwo);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					JDReminderUtils.addReminder(context, JDReminderUtils.Type.MIAOSHAZHIBO, reminderKey, livePredictEntity.publishTime, livePredictEntity.url, false);
					Toast.makeText(context, R.string.yt_toaast, Toast.LENGTH_SHORT).show();
					
					// The analytics event for this button ends in SingleLine and carries the
					// entity url and this page's class name.
					JDMtaUtils.sendCommonData(context, "PredictPage_ToRemind_SingleLine", "", "", context, livePredictEntity.url, getActivityName(), "");
					bindReminder(reminderKey, livePredictEntity, jumpFrom);
				}
			});
		}
	}
	
	final String getActivityName() {
		return MiaoShaLivePredictActivity.class.getName();
	}

	
	final boolean isMoreThanThreeMinutesAway(long publishTime) {
		boolean isMoreThanThreeMinutesAway = false;
		// Strictly more than 180000 ms ahead counts: a publish time of now+180001 gives true,
		// while now+180000 or any past time gives false.
		long difference = 3 * 60 * 1000; //三分钟差值
		long currentTime = System.currentTimeMillis();      //当前时间
		
		long publishDate = publishTime;
		
		if ((publishDate - currentTime) > difference) {
			isMoreThanThreeMinutesAway = true;
		}
		return isMoreThanThreeMinutesAway;
	}
}
