/*
 * Shows the message settings: a category list loaded by requestMessageCenterSetting, a sound
 * switch, an entry to the blocked accounts screen and a clear-all button. onCreate builds the
 * views, then loadSettings sends the request with a SettingCategoriesCallback bound to this
 * activity. showCategories puts the categories list into a ListView that fitListViewHeight
 * stretches to its full content height. Taps are routed through onClick, and clearing goes through
 * a confirmation dialog whose buttons get their own listeners.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.adapter.MessageCategoryAdapter;
import com.weltetia.app.mall.messagecenter.model.SubscribeChannel;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.RomTypeUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public class MessageCenterSettingActivity extends MyActivity implements View.OnClickListener {

    private RelativeLayout
            categoryFilterLayout,
            addSubscriptionLayout,
            soundSwitchLayout;
    private TextView titleText, receiveTimeText;
    private ListView categoryListView;
    private Button cleanMessageButton;
    private Button retryButton;
    private ImageView titleBack, tipImage;
    private SimpleDraweeView soundImage;
    View noWifiView;
    ScrollView settingScrollView;
    JDDialog confirmDialog;
    int categoryPosition;
    int categoryState;
    int retryCount, retryLimit; // startTime / endTime of the reply (SettingCategoriesCallback)

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor preferencesEditor;
    private MessageCategoryAdapter categoryAdapter;
    /**
     * Defaults to on, and is read from CommonUtil only when the sound switch is shown.
     */
    private boolean soundOn = true;
    ArrayList<SubscribeChannel> categories;

    /**
     * Created with the activity on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_setting_activity);
        // initView must run first, because bindListeners and showCategories use the views it looks
        // up.
        initView();
        loadSettings();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void bindListeners() {
        // The other click listeners are set in initView.
        cleanMessageButton.setOnClickListener(this);
    }

    final void loadSettings() {
        // The preferences and their editor are opened before the request goes out.
        sharedPreferences = CommonUtil.getJdSharedPreferences();
        preferencesEditor = sharedPreferences.edit();
        MessageCenterRequests.requestMessageCenterSetting(new SettingCategoriesCallback(this));
    }

    final void showCategories() {
        // The adapter is built once around the categories list. Later calls reuse it, re-attach it
        // to the list and re-measure the list height.
        if (categoryAdapter == null) {
            categoryAdapter = new MessageCategoryAdapter(categories,
                    MessageCenterSettingActivity.this);
        }
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setVisibility(View.VISIBLE);
        fitListViewHeight(categoryListView);
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(R.string.setting_message);
        titleText.setVisibility(View.VISIBLE);

        addSubscriptionLayout = (RelativeLayout) findViewById(R.id.message_setting_add_subscription_rl);
        addSubscriptionLayout.setOnClickListener(this);

        receiveTimeText = (TextView) findViewById(R.id.message_setting_receive_time_tv);
        // The spans cover offsets 10 to 15 and 16 to 20 of this text, which are the two clock
        // times, with exclusive ends. Any change to the wording must move those offsets too.
        String receiveTimeString = "为了您的夜间休息，在22:00至7:00之间将不会推送以上消息。";
        SpannableStringBuilder builder = new SpannableStringBuilder(receiveTimeString);
        // Two span objects are needed because setSpan with the same object moves it to the new
        // range instead of adding a second one.
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFFF15353);
        ForegroundColorSpan highlightSpan2 = new ForegroundColorSpan(0xFFF15353);
        // 高亮两个时间点
        builder.setSpan(highlightSpan, 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(highlightSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        receiveTimeText.setText(builder);

        categoryListView = (ListView) findViewById(R.id.message_setting_listview);
        titleBack = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBack);

        cleanMessageButton = (Button) findViewById(R.id.message_setting_clean_message_btn);
        settingScrollView = (ScrollView) findViewById(R.id.message_setting_scrollView);
        categoryFilterLayout = (RelativeLayout) findViewById(R.id.message_setting_category_filter);

        noWifiView = findViewById(R.id.message_setting_no_wifi);
        tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        tipImage.setBackgroundResource(R.drawable.y_03);
        ((TextView) findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
        retryButton = (Button) findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new SettingClickListener(this));

        soundSwitchLayout = (RelativeLayout) findViewById(R.id.message_setting_sound_switch);
        TextView soundSwitchText = (TextView) findViewById(R.id.tv_message_sound);
        // 该 ROM 类型下隐藏消息提示音开关
        if (RomTypeUtil.getRomType() == 1) {
            soundSwitchLayout.setVisibility(View.GONE);
            soundSwitchText.setVisibility(View.GONE);
        } else {
            soundSwitchLayout.setVisibility(View.VISIBLE);
            soundSwitchText.setVisibility(View.VISIBLE);
            soundOn = CommonUtil.getMessageSoundSwitch();
            soundImage = (SimpleDraweeView) findViewById(R.id.message_setting_sound_image);
            // button_h_01 marks the sound on and button_h_02 marks it off, matching the toggle in
            // onClick.
            if (soundOn) {
                soundImage.setBackgroundResource(R.drawable.button_h_01);
            } else {
                soundImage.setBackgroundResource(R.drawable.button_h_02);
            }
            soundImage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 声音提示的开关按键
            case R.id.message_setting_sound_image:
                if (soundOn) { // 关
                    soundImage.setBackgroundResource(R.drawable.button_h_02);
                    soundOn = false;
                } else { // 开
                    soundImage.setBackgroundResource(R.drawable.button_h_01);
                    soundOn = true;
                }
                // The new state is stored on every tap, so the saved switch always matches the
                // image.
                CommonUtil.putMessageSoundSwitch(soundOn);
                break;
            case R.id.message_setting_add_subscription_rl:
                JDMtaUtils.onClick(getBaseContext(),  "MessageSetting_AddButton",this.getClass().getName());
                // Opens the blocked accounts screen.
                Intent subscriptionIntent = new Intent(MessageCenterSettingActivity.this, MessageCenterShieldSubscriptionNumberActivity.class);
                startActivity(subscriptionIntent);
                break;
            // 提示删除内容
            case R.id.message_setting_clean_message_btn:
            	JDMtaUtils.onClick(getBaseContext(),  "MSGOption_ClearMessage",this.getClass().getName());
                // The right button gets SettingClickListener2 and the left gets
                // SettingDismissListener. Being cancelable, the dialog can also be closed with
                // back.
                confirmDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MessageCenterSettingActivity.this,
                        getString(R.string.clean_messages_content),
                        getString(R.string.cancel), getString(R.string.delete));
                confirmDialog.setCancelable(true);
                confirmDialog.show();
                confirmDialog.setOnRightButtonClickListener(new SettingClickListener2(this));
                confirmDialog.setOnLeftButtonClickListener(new SettingDismissListener(this));
                break;
        }
    }

    final void loadShieldStatus() {
        // Sends the delete-all-messages request with a SettingHttpListener bound to this activity.
        MessageCenterRequests.deleteAllMessages(new SettingHttpListener(this));
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows, so the list shows every row at full height. For example, three rows of 100 px with a 2
     * px divider give 300 + 2 × 2 = 304. With zero or one row, the layout height is left as it is.
     */
    public void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            int allHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
                // Passing null as convertView builds a fresh view for every row.
                listItem.measure(0, 0);
                allHeight = allHeight + listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = allHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

}
