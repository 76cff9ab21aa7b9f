/*
 * Lists the message-center accounts the user has blocked. onCreate sets up the title, the list,
 * the empty view and the error view with its retry button, then queues the getShieldList POST with
 * a listener that holds this activity. requestShieldList queues the same request again.
 * showShieldList and showNoData each leave one of the list or the empty view visible and hide the
 * other two views. Unlike the settings screen, this request has user notification turned on.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.MyActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.MessageCenterShieldSubscriptionType;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

public class MessageCenterShieldSubscriptionNumberActivity extends MyActivity {
    ListView shieldListView;
    /**
     * Starts as an empty list, so it is never null even before any response arrives.
     */
    ArrayList<MessageCenterShieldSubscriptionType> shieldList = new ArrayList<MessageCenterShieldSubscriptionType>();
    ShieldAdapter shieldAdapter;
    LinearLayout noDataLayout;
    /**
     * 程序无wifi提示
     */
    View noWifiView;
    /**
     * 出错提示
     */
    private ImageView tipImage;
    private Button retryButton;

	/**
	 * Builds the same request that onCreate sends, through the activity's own pool getter, with
	 * user notification on.
	 */
	final void requestShieldList() {
		ShieldListListener shieldListListener = new ShieldListListener(this);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("getShieldList");
		httpSetting.setPost(true);
		httpSetting.setHost(HostConfig.getInstance().getHost(
				"new_msg_center_host"));
		httpSetting.setEffect(1);
		httpSetting.setListener(shieldListListener);
		httpSetting.setNotifyUser(true);
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Hides both the empty view and the no-network view so that only the list shows.
	 */
	final void showShieldList() {
		noDataLayout.setVisibility(View.GONE);
		noWifiView.setVisibility(View.GONE);
		shieldListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opposite of showShieldList: the empty view shows, and the list and the error view are
	 * hidden.
	 */
	final void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
		noWifiView.setVisibility(View.GONE);
		shieldListView.setVisibility(View.GONE);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_shield_subscription_list);
		// Removing the window background means the layout's own background is the only one drawn.
		getWindow().setBackgroundDrawable(null);
		((TextView) findViewById(R.id.titleText)).setText("已屏蔽账号");
		setTitleBack((ImageView) findViewById(R.id.title_back));
		shieldListView = (ListView) findViewById(R.id.message_subscription_list);
		noDataLayout = (LinearLayout) findViewById(R.id.lin_message_no_data);		
		noWifiView = (View) findViewById(R.id.message_no_wifi);
		tipImage = ((ImageView) findViewById(R.id.jd_tip_image));
		tipImage.setBackgroundResource(R.drawable.y_03);
		((TextView) findViewById(R.id.jd_tip_tv1))
				.setText(R.string.cart_error_fail);
		((TextView) findViewById(R.id.jd_tip_tv2))
				.setText(R.string.reloadbyClickBtn);
		retryButton = (Button) findViewById(R.id.jd_tip_button);
		retryButton.setText(R.string.loading_error_again);
		retryButton.setOnClickListener(new RetryShieldClickListener(this));
		// The request is built inline here with the same settings as requestShieldList rather than
		// by calling it.
		ShieldListListener shieldListListener = new ShieldListListener(this);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("getShieldList");
		httpSetting.setPost(true);
		httpSetting.setHost(HostConfig.getInstance().getHost(
				"new_msg_center_host"));
		httpSetting.setEffect(1);
		httpSetting.setListener(shieldListListener);
		httpSetting.setNotifyUser(true);
		getHttpGroupaAsynPool().add(httpSetting);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
