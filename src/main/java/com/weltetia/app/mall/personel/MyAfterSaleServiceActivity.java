/*
 * Shows the after-sale service menu with three rows: returns and exchanges, phone appointment and
 * online service. Each tap is routed to a task handed to LoginUser.executeLoginRunnable. A stored
 * preference, "onlineService", is true until the online row is first tapped, and it decides
 * whether the tip badge beside that row is visible. The two static query helpers build the same
 * asynchronous request to the "jdHomeShowItem" function on the personal host. They differ only in
 * the listener that receives the reply.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;

/**
 * 售后服务页
 */
public class MyAfterSaleServiceActivity extends MyActivity implements View.OnClickListener {

	private RelativeLayout myBackExchangeLayout;
	private RelativeLayout myAppointPhoneLayout;
	private RelativeLayout myOnlineServiceLayout;
	private ImageView myOnlineServiceTip;

	/**
	 * Takes the activity as a parameter so code outside the class can start the request. The
	 * ExceptionReporter wraps the same setting and is passed to the listener together with the
	 * activity.
	 */
	static void queryOnlineAppointment(MyAfterSaleServiceActivity activity) {
		if (Log.D) {
			Log.d("MyAfterSaleServiceActivity", " queryOnlineAppointment -->>  : ");
		}
		if (Log.D) {
			Log.d("MyAfterSaleServiceActivity", " queryAccountSecurity -->> ");
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_host"));
		setting.setFunctionId("jdHomeShowItem");
		ExceptionReporter reporter = new ExceptionReporter(setting);
		setting.setListener(new AfterSaleImListener(activity, reporter));
		setting.setNotifyUser(true);
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Builds the same request as queryOnlineAppointment, so only AfterSaleTbisListener sets the
	 * two apart, and the reply is handled on its own path.
	 */
	static void queryAccountSecurity(MyAfterSaleServiceActivity activity) {
		if (Log.D) {
			Log.d("MyAfterSaleServiceActivity", " queryAccountSecurity -->> ");
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_host"));
		setting.setFunctionId("jdHomeShowItem");
		ExceptionReporter reporter = new ExceptionReporter(setting);
		setting.setListener(new AfterSaleTbisListener(activity, reporter));
		setting.setNotifyUser(true);
		activity.getHttpGroupaAsynPool().add(setting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ImageUtil.inflate(R.layout.my_after_sale_service, null));
		
		TextView title = (TextView)findViewById(R.id.titleText);
		title.setText(R.string.personel_service_after_sale);
		ImageView back = (ImageView) findViewById(R.id.title_back);
		setTitleBack(back);
		
		myBackExchangeLayout = (RelativeLayout)findViewById(R.id.my_back_exchange);
		myAppointPhoneLayout = (RelativeLayout)findViewById(R.id.my_appoint_phone_service);
		myOnlineServiceLayout = (RelativeLayout)findViewById(R.id.my_online_service);
		myOnlineServiceTip = (ImageView)findViewById(R.id.my_online_service_tip);		
		
		myBackExchangeLayout.setOnClickListener(this);
		myAppointPhoneLayout.setOnClickListener(this);
		myOnlineServiceLayout.setOnClickListener(this);
		
		
		String openId = this.getIntent().getStringExtra("eventType");
		if(!TextUtils.isEmpty(openId)){
		}
				
		// The flag defaults to true, so the badge shows on a first visit. Only the online-service
		// click below sets it to false, and after that the badge stays hidden on every later
		// visit.
		boolean onlineService = CommonUtil.getBooleanFromPreference("onlineService", true);
		if(onlineService){
			myOnlineServiceTip.setVisibility(View.VISIBLE);
		}else{
			myOnlineServiceTip.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each row builds its task around this activity and passes it to executeLoginRunnable
		// instead of running it directly, so every action goes through the login helper.
		switch(view.getId()){
		case R.id.my_back_exchange:
			OpenBackExchangeTask openBackExchangeTask = new OpenBackExchangeTask(MyAfterSaleServiceActivity.this);
			LoginUser.getInstance().executeLoginRunnable(MyAfterSaleServiceActivity.this, openBackExchangeTask);
			break;
		case R.id.my_appoint_phone_service:
				RefreshAfterSaleTask refreshAfterSaleTask = new RefreshAfterSaleTask(MyAfterSaleServiceActivity.this);
				LoginUser.getInstance().executeLoginRunnable(MyAfterSaleServiceActivity.this, refreshAfterSaleTask);
			break;
		case R.id.my_online_service:
			// The badge is hidden and the flag cleared before the task is handed over, so the tip
			// is dismissed whatever the task then does.
			myOnlineServiceTip.setVisibility(View.GONE);
			CommonUtil.putBooleanToPreference("onlineService",false);  // 红点只显示一次
			ReloadAfterSaleTask reloadAfterSaleTask = new ReloadAfterSaleTask(MyAfterSaleServiceActivity.this);
			LoginUser.getInstance().executeLoginRunnable(MyAfterSaleServiceActivity.this, reloadAfterSaleTask);
			break;
		}
	}
}
