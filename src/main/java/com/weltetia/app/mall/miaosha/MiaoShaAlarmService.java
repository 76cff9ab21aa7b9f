/*
 * Handles each start in one of three ways: a boot start looks up the reminded wares and, if any
 * exist, sends a request without stopping here; a panic-buying action opens the seckill activity
 * with the same extras and then stops; any other start just stops. Binding returns an AlarmBinder
 * built around this service.
 */
package com.weltetia.app.mall.miaosha;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

import java.util.List;

/**
 * 秒杀提醒的后台服务。开机广播（text_boot_completed）后按本地已设提醒的商品重新取它们的开抢时间，
 * 由 AlarmFetchListener 重新设定提醒；提醒弹框点确定时打开秒杀页。做完即停止。
 */
public class MiaoShaAlarmService extends Service {

	private final AlarmBinder binder = new AlarmBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips both branches' work and only reaches stopSelf.
		if (intent != null && intent.getBooleanExtra("text_boot_completed", false)) {
			getPanicBuyingList();
		} else {
			if (intent != null && "com.weltetia.app.mall.panicbuying".equals(intent.getAction())) {
				Intent open = new Intent(this, com.weltetia.app.mall.miaosha.activity.MiaoShaActivity.class);
				if (intent.getExtras() != null) {
					open.putExtras(intent.getExtras());
				}
				// Required because the activity is started from a service context rather than from
				// an activity.
				open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(open);
			}
			stopSelf();
		}
		// Not sticky, so if the process is killed the system does not recreate the service for
		// this start.
		return START_NOT_STICKY;
	}

	/**
	 * 已设提醒的商品（wareId 列表）的秒杀信息，与“我的关注”同一接口。
	 */
	final void getPanicBuyingList() {
		if (Log.D) Log.d("MiaoShaAlarmService", " -->> getPanicBuyingList()");
		List ids = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
		// With no reminders there is nothing to look up, so the service stops without sending a
		// request.
		if (ids == null || ids.isEmpty()) {
			stopSelf();
			return;
		}
		JSONArray wareIds = new JSONArray();
		for (Object id : ids) {
			// Each id is added in string form, e.g. ids 123 and 456 give the array ["123","456"].
			wareIds.put("" + id);
		}
		JSONObjectProxy params = new JSONObjectProxy();
		try {
			params.put("wareId", wareIds);
		} catch (Exception e) {
			if (Log.D) e.printStackTrace();
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("seckillMyAttention");
		setting.setHost(Configuration.getPortalHost());
		setting.setJsonParams(params);
		setting.setListener(new AlarmFetchListener(this, new ExceptionReporter(setting)));
		HttpGroup.getHttpGroup(HttpGroupUtils.createNewSettings()).add(setting);
	}
}
