/*
 * Builds the message push settings screen: a receive-messages switch, a category filter list, a
 * do-not-disturb hour range and a clear-all-messages action. onCreate finds the views and reads
 * the saved hours, then initSettings restores the switch state, opens the shared preference editor
 * and asks MessageCenterRequests for the categories. The static helpers act on an activity passed
 * in as an argument: showCategoryList fills the list and stretches it to fit inside the
 * ScrollView, updateTimeViews shows and stores the hour range, and deleteMessages queues a server
 * request. Hours picked in PushTimeSettingActivity are re-read in onActivityResult, mirrored into
 * the shared preferences and passed to PushMessageUtils.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.more.PushTimeSettingActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.entity.MessageCenterCategory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.common.utils.PushMessageUtils;

import java.util.ArrayList;

public class MessageSettingActivity extends MyActivity implements View.OnClickListener {
    private TextView titleView;
    private Button cleanMessageButton;
    ListView listView;
    MessageCategoryAdapter adapter;
    ArrayList<MessageCenterCategory> categories;
    private CheckBox receiveMessageCheckBox;
    RelativeLayout categoryFilterLayout;
    private RelativeLayout receiveTimeLayout;

    private SharedPreferences sp;
    SharedPreferences.Editor editor;

    private ImageView backImage;
    private ImageView tipImage;
    private Button retryButton;
    LoadingDialog cleanDialog;
    View noWifiView;
    ScrollView scrollView;
    TextView startTimeView;
    TextView endTimeView;
    /**
     * Hours of the day, shown as "H:00"; only values in 0..23 are saved.
     */
    int startTime;
    int endTime;

    /**
     * 显示免打扰时间，时间有效时保存
     */
    static void updateTimeViews(MessageSettingActivity activity) {
        // Text is set even for out-of-range hours, e.g. startTime 22 shows "22:00"; only saving is
        // guarded below.
        activity.startTimeView.setText(activity.startTime + ":00");
        activity.endTimeView.setText(activity.endTime + ":00");
        // Both hours must lie in 0..23 to be saved, so a startTime of 24 still shows "24:00" but
        // leaves the stored values unchanged.
        if (activity.startTime >= 0 && activity.endTime >= 0 && activity.startTime < 24 && activity.endTime < 24) {
            CommonUtil.putIntToPreference("setting_start_time", activity.startTime);
            CommonUtil.putIntToPreference("setting_end_time", activity.endTime);
        }
    }

    /**
     * 显示消息分类列表，并按所有子项高度撑开ListView（位于ScrollView中）
     */
    static void showCategoryList(MessageSettingActivity activity) {
        // The adapter is created once and reused on later calls, keeping the categories list it
        // was first built with.
        if (activity.adapter == null) {
            activity.adapter = new MessageCategoryAdapter(activity.categories, activity);
        }
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setVisibility(View.VISIBLE);
        ListView list = activity.listView;
        ListAdapter listAdapter = list.getAdapter();
        // Resizing happens only for two or more rows; with zero or one row the height stays as the
        // layout defines it.
        if (listAdapter != null && listAdapter.getCount() > 1) {
            int totalHeight = 0;
            for (int position = 0; position < listAdapter.getCount(); position++) {
                // Each row is inflated fresh, with no recycled view, and measured with spec 0
                // (UNSPECIFIED, no size limit), so the measured height is the row's natural
                // height.
                View item = listAdapter.getView(position, null, list);
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            // Total height is the row heights plus one divider between each pair, e.g. 3 rows of
            // 50px with 1px dividers give 150 + 1 × 2 = 152px.
            params.height = list.getDividerHeight() * (listAdapter.getCount() - 1) + totalHeight;
            list.setLayoutParams(params);
            list.requestLayout();
        }
    }

    /**
     * 请求服务端删除消息
     */
    static void deleteMessages(MessageSettingActivity activity) {
        // The request calls function "deleteMessage" on the message-center host with type "0", and
        // no user notification is shown.
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("deleteMessage");
        setting.setHost(HostConfig.getInstance().getHost(HostConstants.MSG_CENTER_HOST));
        setting.setNotifyUser(false);
        setting.putJsonParam("type", "0");
        setting.setEffect(1);
        setting.setListener(new DeleteMessageListener(activity));
        // Queued on the activity's asynchronous pool, so this returns at once and the result
        // reaches DeleteMessageListener.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_setting_activity);

        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(R.string.setting_message);
        titleView.setVisibility(View.VISIBLE);
        startTimeView = (TextView) findViewById(R.id.message_setting_show_start_time_tv);
        endTimeView = (TextView) findViewById(R.id.message_setting_show_end_time_tv);
        // Both hours default to 0 when nothing is stored.
        startTime = CommonUtil.getIntFromPreference("setting_start_time", 0);
        endTime = CommonUtil.getIntFromPreference("setting_end_time", 0);

        // Only a valid pair is shown; otherwise the time views keep their layout text.
        if(startTime < 0 || endTime < 0 || startTime >= 24 || endTime >= 24){

        }else{
            startTimeView.setText(startTime + ":00");
            endTimeView.setText(endTime + ":00");
        }

        listView = (ListView) findViewById(R.id.message_setting_listview);
        receiveTimeLayout = (RelativeLayout) findViewById(R.id.message_setting_receive_time_info_rl);
        backImage = (ImageView) findViewById(R.id.title_back);
        setTitleBack(backImage);

        cleanMessageButton = (Button) findViewById(R.id.message_setting_clean_message_btn);
        scrollView = (ScrollView)findViewById(R.id.message_setting_scrollView);
        receiveMessageCheckBox = (CheckBox) findViewById(R.id.message_setting_receive_message_cb);
        categoryFilterLayout = (RelativeLayout) findViewById(R.id.message_setting_category_filter);
        noWifiView = findViewById(R.id.message_setting_no_wifi);
        tipImage = (ImageView)findViewById(R.id.jd_tip_image);
        tipImage.setBackgroundResource(R.drawable.y_03);
        ((TextView)findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView)findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
        retryButton = (Button)findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new MessageSettingRetryClickListener(this));

        // Must run after receiveMessageCheckBox and categoryFilterLayout are found, because it
        // uses them; it also creates the editor that onActivityResult writes with.
        initSettings();

        cleanMessageButton.setOnClickListener(this);
        // Attached after initSettings, so the setChecked call made there does not fire this
        // listener.
        receiveMessageCheckBox.setOnCheckedChangeListener(new ReceiveCheckedListener(this));
        receiveTimeLayout.setOnClickListener(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void checkNetwork() {
        super.checkNetwork();
        // The time row accepts clicks only while NetUtils reports a network.
        if (!NetUtils.isNetworkAvailable()) {
            receiveTimeLayout.setClickable(false);
        } else {
           receiveTimeLayout.setClickable(true);
        }
    }

    /**
     * Created with the activity, so it is bound to the looper of the thread that builds the
     * activity.
     */
    Handler handler = new Handler();

    /**
     * 初始化消息推送设置菜单项
     */
    final void initSettings() {
        // The stored switch value wins; when none is stored, the "msgSwitch" configuration
        // property is used, and true if that is absent too.
        Boolean value = CommonUtil.getBooleanFromPreference(
                getString(R.string.msg_auto_update_switch_key), Configuration.getBooleanProperty(
                        "msgSwitch", true));
        receiveMessageCheckBox.setChecked(value);
        // The category filter is shown only while receiving is on.
        if (value) {
            categoryFilterLayout.setVisibility(View.VISIBLE);
        } else {
            categoryFilterLayout.setVisibility(View.GONE);
        }
        sp = CommonUtil.getJdSharedPreferences();
        editor = sp.edit();

        // Categories load asynchronously; the callback holds this activity to update it later.
        MessageCenterRequests.requestMessageCenterSetting(new MessageTypesCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.message_setting_receive_time_info_rl:
            //选择时间
            Intent intent1 = new Intent(MessageSettingActivity.this, PushTimeSettingActivity.class);
            // Request code 100; onActivityResult reads the new hours from preferences, not from
            // the returned Intent.
            startActivityForResult(intent1, 100);
            break;

        case R.id.message_setting_clean_message_btn:
            JDMtaUtils.onClick(getBaseContext(), "MSGOption_ClearMessage", getClass().getName());

            // A new dialog is built on each click; the confirm and cancel actions are handled by
            // listeners that hold this activity.
            cleanDialog = new LoadingDialog(this);
            cleanDialog.show();
            cleanDialog.setMessage(getString(R.string.clean_messages_content));
            cleanDialog.setPositiveButton(getString(R.string.ok), new CleanConfirmListener(this));
            cleanDialog.setNegativeButton(getString(R.string.cancel), new CleanCancelListener(this));
            break;
        default:
            break;
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Re-read, since the picker screen is expected to have stored the chosen hours;
            // missing values fall back to 0.
            startTime  = CommonUtil.getIntFromPreference("setting_start_time", 0);
            endTime = CommonUtil.getIntFromPreference("setting_end_time", 0);

            // A valid pair is copied into the shared preferences under the push-time keys; commit
            // writes synchronously.
            if(startTime < 0 || endTime < 0 || startTime >= 24 || endTime >= 24){

            }else{
                editor.putInt(this.getString(R.string.msg_auto_un_push_time_start_time_key), startTime);
                editor.putInt(this.getString(R.string.msg_auto_un_push_time_end_time_key), endTime);
                editor.commit();
            }

            // Displayed whether or not the pair was valid.
            startTimeView.setText(startTime + ":00");
            endTimeView.setText(endTime +":00");

            String start = String.valueOf(startTime);
            String end = String.valueOf(endTime);

            // Hours are passed as decimal strings, end hour first, e.g. start 22 and end 8 give
            // ("8", "22").
            PushMessageUtils.setSubscribeTime(end, start);
        }
    }

}
