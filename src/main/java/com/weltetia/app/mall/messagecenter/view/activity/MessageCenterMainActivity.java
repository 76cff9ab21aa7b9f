/*
 * Hosts the message center, where a two-tab bottom panel swaps a MessageFragment and a
 * MessageSubFragment inside one container. Tab taps arrive in onTabSelected and go to showTab,
 * which opens a fresh FragmentTransaction. switchFragment then hides the fragments, shows or adds
 * the chosen one, commits, and records the static currentTag. Hide and show don't run fragment
 * lifecycle methods, so the code calls onPause and onResume on the fragments itself. The calendar
 * button stores its click time in the default preferences, and requestMessageTimeStamp later sends
 * that time with the red-dot request.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.localreminder.LocalReminderHelper;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.view.fragment.MessageFragment;
import com.weltetia.app.mall.messagecenter.view.fragment.MessageSubFragment;
import com.weltetia.app.mall.messagecenter.view.ui.BottomControlPanel;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Date;

/**
 * 消息中心主界面
 */
public class MessageCenterMainActivity extends MyActivity implements
        View.OnClickListener, BottomControlPanel.BottomCallback {

    public static boolean isRefresh = true;
    public static boolean redPointVisible = false;
    /**
     * Tag of the last committed tab. Being static, it is shared by every instance and cleared only
     * in onDestroy. While it is empty, switchFragment skips hiding fragments.
     */
    public static String currentTag = "";

    private MessageFragment messageFragment;
    private MessageSubFragment messageSubFragment;

    ImageView titleRedPoint;
    public BottomControlPanel bottomPanel = null;
    private FragmentManager fragmentManager = null;
    /**
     * Pending transaction shared by showTab, switchFragment and its helpers. It is set to null
     * after a non-empty commit so the next tab switch starts a new one.
     */
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Count taps in a row on each tab. Selecting one tab resets the other's count, so only the
     * first tap in a row switches fragments and logs a click.
     */
    public int messageTabCount = 0;
    public int subscriptionTabCount = 0;

    private ImageView titleBack, settingButton, calendarButton;
    private TextView titleText;

    /**
     * Calendar click time read back from preferences, or 0 when none was stored.
     */
    private long timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity_main);
        setPageId("MessageCenter_Home");
        initBottomBar();
        fragmentManager = getSupportFragmentManager();
        // selectTab uses fragmentManager and bottomPanel, so it must come after both are set. The
        // screen opens on the message tab.
        selectTab("消息");
    }

    private void initBottomBar() {
        initTitleView();
        bottomPanel = (BottomControlPanel) findViewById(R.id.message_bottom_layout);
        if (bottomPanel != null) {
            bottomPanel.initBottomPanel();
            bottomPanel.setBottomCallback(this);
        }
    }

    @Override
    public String getPageParam() {
        return "new";
    }

    private void initTitleView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBack);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText("消息中心");
        settingButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_frist);
        settingButton.setImageResource(R.drawable.message_center_title_setting);
        settingButton.setOnClickListener(this);

        calendarButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_second);
        calendarButton.setImageResource(R.drawable.message_calendars);
        calendarButton.setOnClickListener(this);

        titleRedPoint = (ImageView) findViewById(R.id.msg_title_right_img_point);
        titleRedPoint.setImageResource(R.drawable.msg_frist_box_red_point);
        titleRedPoint.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_center_title_Right_Button_second:
                // Logs the click, opens the local reminder screen and stores the current time in
                // milliseconds under messageCenterTimeStamp. commit writes synchronously, so a
                // later requestMessageTimeStamp reads the new value.
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_Calendar",this.getClass().getName() , "MessageCenter_Home");
                LocalReminderHelper.launch(this, null);
                // 记录下点击日历的时间
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putLong("messageCenterTimeStamp", new Date().getTime()).commit();
                post(new MainActivityHideRunnable(this));
                break;
            case R.id.message_center_title_Right_Button_frist:
                // isFastClick keeps a quick double tap from opening the settings screen twice. The
                // mustFreshMessage flag is raised before the launch.
                if (!JumpUtil.isFastClick()) {
                    Constants.mustFreshMessage = true;
                    JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_MSGOption",this.getClass().getName(), "new" , "MessageCenter_Home");
                    startActivityForResult(new Intent(MessageCenterMainActivity.this,
                            MessageCenterSettingActivity.class), 0);
                }
                break;
        }
    }

    private void updateSettingButtonVisibility() {
        if (LoginUser.hasLogin()) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user can't use the subscription tab. So on each resume without login, the
        // panel is reset and the message tab and its title are forced back.
        if (!LoginUser.hasLogin()) {
            bottomPanel.initBottomPanel();
            selectTab("消息");
            titleText.setText("消息中心");
        }
        updateSettingButtonVisibility();
        // run is called directly, so the load runnable executes synchronously on the main thread
        // on every resume.
        runnable.run();
    }

    Runnable runnable = new MainActivityLoadRunnable(this);

    final void requestMessageTimeStamp() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the time written by the calendar button, defaulting to 0 when it was never
        // clicked. The value is sent as a decimal string, so 0 becomes "0".
        timeStamp = sharedPreferences.getLong("messageCenterTimeStamp", 0);
        String timeStampString = String.valueOf(timeStamp);
        MessageCenterRequests.requestRedDot(timeStampString, new MainActivityPopupCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static tag, so the next instance's first switch skips hiding fragments.
        currentTag = "";
    }

    @Override
    public void onTabSelected(int tabId) {
        String tag = "";
        String title = "";
        // Tab ids are tested as bit flags, and bit 1 is checked first, so an id of 3 takes the
        // message branch. Tapping the message tab twice gives counts 1 then 2: only the first tap
        // logs and calls showTab, while the title is set both times.
        if ((tabId & 1) != 0) {  //点击消息tab
            title = "消息中心";
            messageTabCount++;
            subscriptionTabCount = 0;
            if (messageTabCount <= 1) {
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_MessageTab", this.getClass().getName(), "MessageCenter_Home");
                tag = "消息";
                showTab(tag);
            }
        } else if ((tabId & 2) != 0) {  //点击订阅号tab
            // When logged out, the title stays on the message center and a toast asks the user to
            // log in.
            if (LoginUser.hasLogin()) {

                title = "订阅号";
            } else {
                title = "消息中心";
                ToastUtils.showToastInCenter(MessageCenterMainActivity.this, (byte) 1, "登录之后才能查看更多精彩哦", 0);
            }
            subscriptionTabCount++;
            messageTabCount = 0;
            if (subscriptionTabCount <= 1) {
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_SubscriptionTab", this.getClass().getName(), "MessageCenter_Home");
                bottomPanel.mSubBtn.redPoint(false, this);
                // When logged out, the tag stays empty and the count goes back to 0. showTab then
                // matches no tab, and the next tap counts as a first tap again.
                if (LoginUser.hasLogin()) {
                    tag = "订阅号";
                } else {
                    subscriptionTabCount = 0;
                }
                showTab(tag);
            }
        }
        titleText.setText(title);
    }

    /**
     * Shows the fragment, then checks the default button on the bottom panel.
     */
    private void selectTab(String tag) {
        showTab(tag);
        bottomPanel.defaultBtnChecked();
    }

    /**
     * An empty transaction is neither committed nor cleared, and currentTag keeps its value.
     * commitAllowingStateLoss lets the commit run even after the activity's state would have been
     * saved.
     */
    private void commitTransaction(String tag) {
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commitAllowingStateLoss();
            currentTag = tag;
            fragmentTransaction = null;
        }

    }

    /**
     * Creates a transaction only when none is pending. Otherwise the existing one is reused so all
     * steps land in one commit.
     */
    private FragmentTransaction getOrCreateTransaction() {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        return fragmentTransaction;
    }

    private void showOrAddFragment(int contanerId, Fragment fragment, String tag) {
        // An added fragment was only hidden, so showing it again needs a manual onResume. A new
        // fragment is added and shown in the same transaction. The add branch depends on showTab
        // having already opened fragmentTransaction.
        if (fragment.isAdded()) {
            getOrCreateTransaction();
            fragmentTransaction.show(fragment);
            fragment.onResume();
        } else {
            try {
                fragmentTransaction.add(contanerId, fragment, tag);
                fragmentTransaction.show(fragment);
            } catch (Throwable e) {
            }

        }
    }

    /**
     * Hides both fragments, including the one about to be shown, because showOrAddFragment shows
     * it again in the same transaction. Only fragments other than except get onPause, so the
     * target isn't paused just before its onResume.
     */
    private void hideOtherFragments(BaseFragment except) {
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
            if (!(except instanceof MessageFragment))
                messageFragment.onPause();
        }
        if (messageSubFragment != null) {
            fragmentTransaction.hide(messageSubFragment);
            if (!(except instanceof MessageSubFragment))
                messageSubFragment.onPause();
        }
    }

    private void switchFragment(String tag, BaseFragment fragment) {
        // Before the first commit, currentTag is empty and nothing is hidden.
        if (currentTag != null && !currentTag.equals("")) {
            hideOtherFragments(fragment);
        }
        showOrAddFragment(R.id.fragment_content, fragment, tag);
        commitTransaction(tag);
    }

    public void showTab(String tag) {
        // Each call starts a new transaction. Fragments are created once and reused. A tag other
        // than the two tab tags leaves the transaction uncommitted and changes nothing on screen.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (TextUtils.equals(tag, "消息")) { //消息tab
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
            }
            switchFragment(tag, messageFragment);
        } else if (TextUtils.equals(tag, "订阅号")) { //订阅号tab
            if (messageSubFragment == null) {
                messageSubFragment = new MessageSubFragment();
            }
            switchFragment(tag, messageSubFragment);
        }
    }

}
