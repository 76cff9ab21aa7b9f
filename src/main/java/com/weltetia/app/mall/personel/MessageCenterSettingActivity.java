/*
 * Shows the message-center settings screen and queues the settings request when a user is logged
 * in. onCreate looks up every view, sets the night-time notice text and the retry and click
 * listeners, then calls requestMessageSetting, whose listener receives this activity.
 * showCategoryList wraps categories in an adapter and stretches the list to its full height inside
 * the scroll view. The clean button opens a confirm dialog whose button listeners hold this
 * activity. requestDeleteMessages queues the deleteMsg call on the same asynchronous pool and host
 * key as the settings request.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.MessageCenterCategory;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

/**
 * The activity is its own click listener for the subscription row and the clean button; the retry
 * button and the dialog buttons get separate listener objects that hold this activity.
 */
public class MessageCenterSettingActivity extends MyActivity implements View.OnClickListener {
    
    private TextView titleText;
    private ImageView titleBackButton;
    private RelativeLayout addSubscriptionLayout;
    private TextView receiveTimeText;
    private Button cleanMessageButton;
    /**
     * Both preference fields are assigned in requestMessageSetting, not in onCreate, so they stay
     * null until that method first runs.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    ArrayList<MessageCenterCategory> categories;
    ListView categoryListView;
    CategoryAdapter categoryAdapter;
    JDDialog cleanDialog;
    private RelativeLayout categoryFilterLayout;
    /**
     * 程序无wifi提示
     */
    View noWifiView;
    /**
     * 出错提示
     */
    private ImageView tipImage;
    private Button retryButton;
    ScrollView scrollView;
    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * the main thread's Looper.
     */
    Handler handler = new Handler();
    int scrollOffset;
    int scrollPosition;

    final void showCategoryList() {
        // The adapter is built on the first call only; later calls reuse it together with the list
        // object it was built with.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(categories, this);
        }
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setVisibility(View.VISIBLE);
        // The list sits inside a ScrollView, so size it to show all rows
        ListAdapter adapter = categoryListView.getAdapter();
        // With zero or one row, the list keeps the height from its layout.
        if (adapter != null && adapter.getCount() > 1) {
            int totalHeight = 0;
            for (int position = 0; position < adapter.getCount(); position++) {
                View itemView = adapter.getView(position, null, categoryListView);
                // measure(0, 0) passes UNSPECIFIED specs of size zero, so each newly inflated row
                // reports its natural height.
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = categoryListView.getLayoutParams();
            // Rows plus the dividers between them: three rows of 50px with a 1px divider give 2 *
            // 1 + 150 = 152px.
            layoutParams.height = categoryListView.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
            categoryListView.setLayoutParams(layoutParams);
            categoryListView.requestLayout();
        }
    }

    /**
     * Queues the deleteMsg call with user notification off; what happens on success or failure is
     * decided by DeleteMessageListener, which receives this activity.
     */
    final void requestDeleteMessages() {
        DeleteMessageListener deleteMessageListener = new DeleteMessageListener(this);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("deleteMsg");
        httpSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(deleteMessageListener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_setting_activity);
        titleText = (TextView)findViewById(R.id.titleText);
        titleText.setText(R.string.setting_message);
        titleText.setVisibility(View.VISIBLE);
        addSubscriptionLayout = (RelativeLayout)findViewById(R.id.message_setting_add_subscription_rl);
        addSubscriptionLayout.setOnClickListener(this);
        receiveTimeText = (TextView)findViewById(R.id.message_setting_receive_time_tv);
        String receiveText = "为了您的夜间休息，在22:00至7:00之间将不会推送以上消息。";
        SpannableStringBuilder style=new SpannableStringBuilder(receiveText);   
        // Offsets are character indexes into receiveText, with the end index excluded: 10 to 15
        // covers "22:00" and 16 to 20 covers "7:00". If the sentence is edited, these indexes must
        // be recounted.
        style.setSpan(new ForegroundColorSpan(0xFFF15353),10,15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xFFF15353),16,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        receiveTimeText.setText(style);
        categoryListView = (ListView)findViewById(R.id.message_setting_listview);
        titleBackButton = (ImageView)findViewById(R.id.title_back);
        setTitleBack(titleBackButton);
        cleanMessageButton = (Button) findViewById(R.id.message_setting_clean_message_btn);
        scrollView = (ScrollView)findViewById(R.id.message_setting_scrollView);
        categoryFilterLayout = (RelativeLayout)findViewById(R.id.message_setting_category_filter);
        // The error view's image, both texts and the retry button are set up here, so they are
        // ready whenever that view is shown.
        noWifiView = (View) findViewById(R.id.message_setting_no_wifi);
		tipImage = ((ImageView) findViewById(R.id.jd_tip_image));
		tipImage.setBackgroundResource(R.drawable.y_03);
		((TextView) findViewById(R.id.jd_tip_tv1))
				.setText(R.string.cart_error_fail);
		((TextView) findViewById(R.id.jd_tip_tv2))
				.setText(R.string.reloadbyClickBtn);
		retryButton = (Button) findViewById(R.id.jd_tip_button);
		retryButton.setText(R.string.loading_error_again);
		retryButton.setOnClickListener(new RetryClickListener(this));
		// All view fields are assigned before the request is queued, so they are set by the time
		// the response listener can reach this activity.
		requestMessageSetting();	
        cleanMessageButton.setOnClickListener(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        
    }
    
    final void requestMessageSetting() {
        // Reads from this package's CommonUtil. The device token below comes from the common.utils
        // CommonUtil.
        prefs = CommonUtil.getJdSharedPreferences();
        prefsEditor = prefs.edit();
        MessageSettingListener messageSettingListener = new MessageSettingListener(this);
        // An empty token is sent when the stored key is missing. A user who is not logged in gets
        // no request at all and no change on screen.
        String deviceToken = "";
        if(LoginUserBase.hasLogin()) {
            deviceToken = com.weltetia.common.utils.CommonUtil.getJdSharedPreferences().getString("msg_auto_device_token", "");
        	if (Log.D) {
            	Log.d("MessageCenterInterfaceUtils", " getDeviceTokenFromLocal : " + deviceToken);
            }
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("msgCenterSetting");
            httpSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
            httpSetting.setEffect(1);
            httpSetting.setNotifyUser(false);
            httpSetting.putJsonParam("devicetoken", deviceToken);
            httpSetting.setListener(messageSettingListener);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.message_setting_add_subscription_rl:
            JDMtaUtils.onClick(getBaseContext(), "MessageSetting_AddButton" , getClass().getName());
            Intent intent = new Intent(MessageCenterSettingActivity.this, MessageCenterShieldSubscriptionNumberActivity.class);
            startActivity(intent);
            break;
            
        case R.id.message_setting_clean_message_btn:
            JDMtaUtils.onClick(getBaseContext(), "MSGOption_ClearMessage", getClass().getName());
            // Each tap builds a new dialog and overwrites cleanDialog. The right-hand button is
            // Delete and the left-hand button is Cancel.
            cleanDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MessageCenterSettingActivity.this,
                    getString(R.string.clean_messages_content),
                    getString(R.string.cancel),
                    getString(R.string.delete));
            
            // Because the dialog is cancelable, back or an outside tap can close it without
            // pressing either button.
            cleanDialog.setCancelable(true);
            cleanDialog.show();
            // The button listeners are attached after show(), so they are in place before the user
            // can tap either button.
            cleanDialog.setOnRightButtonClickListener(new ConfirmCleanListener(this));
            cleanDialog.setOnLeftButtonClickListener(new CancelCleanListener(this));
            break;
        default:
            break;
        }
    }

}
