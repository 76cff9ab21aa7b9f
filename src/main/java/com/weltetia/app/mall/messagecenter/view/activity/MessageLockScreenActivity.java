/*
 * Shows a pushed notification summary over the lock screen and turns the screen on, letting the
 * user open it or dismiss it. onCreate reads the summary from the intent, sets window flags,
 * inflates the layout and binds the text and image. onNewIntent rebinds a newer summary in the
 * same activity, waking the screen first if it is off. Tapping the card dismisses the keyguard,
 * opens the full message page and cancels the matching system notification. Every click and any
 * bind failure finishes the activity, and onStart finishes it at once when the device is not
 * locked.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.view.ui.SlidingRelativeLayout;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.common.utils.JDImageUtils;

public class MessageLockScreenActivity extends MyActivity implements View.OnClickListener{

	private Window window;
	@SuppressWarnings("unused")
	private String TAG = "MessageLockScreen";
	private SimpleDraweeView lockScreenPic;
	private ImageView cancelButton;
	private TextView titleView,contentView;
	private NotificationMessageSummary summary; 
	private int flag; 
	SlidingRelativeLayout slidingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent!=null){	
			// Incoming keys carry a 2 suffix; onClick forwards the summary under summary and
			// messageFlag instead.
			summary = intent.getParcelableExtra("summary2");
			flag = intent.getIntExtra("messageFlag2", -1);
			window = getWindow();
			// These flags let the window show above the keyguard and switch the display on when it
			// appears.
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			statusBarTintEnable = false;
			setContentView(R.layout.msg_lock_screen);
			setPageId("Push_LockScreenMessage");
			init();
		}
	}

	private void init() {
		slidingLayout = (SlidingRelativeLayout) findViewById(R.id.rl_lock_screen_msg);
		lockScreenPic = (SimpleDraweeView) findViewById(R.id.sdv_lock_screen_pic);
		cancelButton = (ImageView) findViewById(R.id.iv_lock_screen_msg_cancel);
		titleView = (TextView) findViewById(R.id.tv_lock_msg_title);
		contentView = (TextView) findViewById(R.id.tv_lock_msg_content);
		bindSummary(summary);
		slidingLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		slidingLayout.setSlideDismissListener(new SlideDismissListener(this));
	}	

	private void bindSummary(NotificationMessageSummary summary){
		try {
			// Both title and alert must be non-empty; a null summary throws here and the catch
			// finishes the activity.
			if(!TextUtils.isEmpty(summary.title)&!TextUtils.isEmpty(summary.alert)){
				titleView.setText(summary.title);
				contentView.setText(summary.alert);
				JDImageUtils.displayImage(summary.sqImgPath, lockScreenPic, new JDDisplayImageOptions().setPlaceholder(17));
			}else{
				this.finish();
			}
		}catch (Exception e) {
			this.finish();
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_lock_screen_msg:
			// Asks the system to dismiss the keyguard before the detail page is started.
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			Intent intent = new Intent(MessageLockScreenActivity.this,MessageNotificationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("summary",summary);
			bundle.putInt("messageFlag",100);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityInFrame(intent);
			cancelNotification();
			break;
		}
		// Reached for both the card and the cancel button, so any click closes this screen.
		this.finish();
	}

	private void cancelNotification(){
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(!TextUtils.isEmpty(summary.containerType)){
			// The id is the numeric containerType plus the base id, so "3" cancels 65626; a
			// non-numeric value throws NumberFormatException.
			manager.cancel(Integer.parseInt(summary.containerType) + 65623);
		}else{
			manager.cancel(65623);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
			if (!pm.isScreenOn()) {
				@SuppressWarnings("deprecation")
				PowerManager.WakeLock wakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
				wakelock.acquire();
				wakelock.release();
			}
			summary = intent.getParcelableExtra("summary2");
			flag = intent.getIntExtra("messageFlag2", -1);
			try {
				bindSummary(summary);
			} catch (Exception e) {
				return;
			}
			super.onNewIntent(intent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On an unlocked device the screen closes as soon as it starts.
		if(!isScreenLocked(MessageLockScreenActivity.this)){
			finish();
		}
	}

	private static boolean isScreenLocked(Context c) {
		try {
			android.app.KeyguardManager mKeyguardManager = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
			// API 17 and above use isKeyguardLocked, and older releases fall back to
			// inKeyguardRestrictedInputMode; any exception counts as not locked.
			if (Build.VERSION.SDK_INT > 16) {
				if (mKeyguardManager.isKeyguardLocked()){//处于锁屏状态
					return true;
				}
				return false;
			}
			if (mKeyguardManager.inKeyguardRestrictedInputMode()){
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
