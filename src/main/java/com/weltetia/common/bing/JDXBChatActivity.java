/*
 * Runs the chat screen. onCreate builds the title bar, message list and input-bar fragment, then
 * sends a sendXBSignal request through an XbHttpClient. Outgoing and local messages pass through
 * addMessage, which decides on a time header, posts the message into the list shared with
 * chatAdapter, and then sends type 4 or uploads type 5. Server replies reach
 * handleReceivedMessages, which posts any xbChatMsg array for display. A Handler carries timed
 * work: onResume schedules delayed message 89, and onPause removes messages 89, 90 and 0.
 */
package com.weltetia.common.bing;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.FeedbackActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.bing.model.MessageStore;
import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.common.bing.net.XbHttpClient;
import com.weltetia.common.bing.view.InterceptWrapperView;
import com.weltetia.common.bing.view.MessageListView;
import com.weltetia.common.bing.view.MessageViewController;
import com.weltetia.common.bing.view.ResizeLayout;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JDXBChatActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	int unreadCount;
	private InterceptWrapperView interceptView;
	/**
	 * Backing list for chatAdapter; onCreate builds the adapter over this same list object, so
	 * additions made here are what the list view shows.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	InputBarFragment inputBar;
	ChatListAdapter chatAdapter = null;
	MessageListView messageList = null;

	TextView titleView = null;

	private TextView emptyView = null;

	private View shareButton;

	private View backButton;
	private View moreAnchor;

	private View cancelItem;

	private View feedbackItem;

	private View clearMsgItem;

	private PopupWindow.OnDismissListener menuDismissListener = new MenuDismissListener(this);
	PopupWindow moreMenu;
	private ProfileListener profileListener = new ProfileChangeListener(this);
	private Handler handler = new ChatHandler(this);

	private ResizeLayout resizeLayout;
	/**
	 * Reset to 10 by addMessage and onResume. When addMessage finds it at zero or below, it
	 * re-arms delayed handler message 89 first. onPause writes bing_chat_last_time only while this
	 * is above zero.
	 */
	int pollCountdown = 10;

	public XbHttpClient requestHelper = null;
	MessageStore chatSession = null;
	/**
	 * One hour in milliseconds, 3,600,000. A new message gets a time header only when its time is
	 * more than this past lastSendTime.
	 */
	long sendIntervalMs = 60 * 60 * 1000;
	/**
	 * Starts at 0, so a first message stamped 5,000,000 ms shows its header because 5,000,000 − 0
	 * exceeds 3,600,000.
	 */
	long lastSendTime = 0;
	int bulkCount = 0;
	boolean active = false;
	private boolean destroyed;
	private int mode = 0;
	private AlertDialog clearDialog = null;
	/**
	 * Delay for handler message 89, in seconds; the value 2 becomes a 2000 ms delay in
	 * scheduleHandlerMessage.
	 */
	static int msgIntervalSec = 2;
	/**
	 * Set in onCreate and cleared in onDestroy; getInstance returns it, so it is null before the
	 * first onCreate and after destruction.
	 */
	static JDXBChatActivity instance;

	/**
	 * Sets unreadCount to zero and returns 0 whatever count is passed.
	 */
	static int resetUnreadCount(JDXBChatActivity activity, int count) {
		activity.unreadCount = 0;
		return 0;
	}

	/**
	 * Attaches the message to chatAdapter. Only when isNew is true does it decide on the time
	 * header and add the message to the list. It then transmits the message according to its type.
	 */
	static void addMessage(JDXBChatActivity activity, ChatMessage message, boolean isNew) {
		// Re-arms the delayed handler message only after the countdown has run out, so a message
		// arriving while it is still positive does not queue a second one.
		if (activity.pollCountdown <= 0) {
			activity.scheduleHandlerMessage();
		}
		activity.pollCountdown = 10;
		message.setAdapter(activity.chatAdapter);
		if (isNew) {
			if (Log.E) {
				Log.e("JDXBChatActivity", "send msg:" + message.getTime() + " last" + activity.lastSendTime);
			}
			// 距上一次显示时间超过间隔时才显示时间
			if (message.getTime() - activity.lastSendTime > activity.sendIntervalMs) {
				// lastSendTime moves only when a header is shown. With a header at time T, a
				// message at T plus 30 minutes gets none, while one at T plus 61 minutes gets one.
				activity.lastSendTime = message.getTime();
				message.setShowTime(true);
			}
			activity.post(new AddMessageRunnable(activity, message));
		}
		// Type 4 is sent through requestHelper, and start() runs only on the first pass (isNew).
		// Type 5 is uploaded with progress and result listeners. Other types are only displayed.
		if (message.getType() == 4) {
			if (isNew) {
				message.start();
			}
			activity.requestHelper.send(message);
		} else if (message.getType() == 5) {
			activity.requestHelper.upload(message, new UploadProgressListener(activity, message),
					new UploadResultListener(activity, message));
		}
	}

	/**
	 * Does nothing when xbChatMsg is missing or empty; otherwise the whole array is handed to one
	 * posted runnable.
	 */
	static void handleReceivedMessages(JDXBChatActivity activity, JSONObjectProxy json) {
		Log.d("JDXBChatActivity", "json = " + json);
		JSONArrayPoxy messageArray = json.getJSONArrayOrNull("xbChatMsg");
		if (messageArray != null && messageArray.length() > 0) {
			activity.post(new ShowReceivedMessagesRunnable(activity, messageArray));
		}
	}

	/**
	 * Builds an xbShare request with 3-second read and connect timeouts. It is queued, with
	 * cookies and ShareUploadListener, only when the user is logged in. Otherwise it only gets its
	 * cookie flag set and is never sent.
	 */
	static void shareUploadPicture(JDXBChatActivity activity, String picture) {
		JSONObject params = new JSONObject();
		try {
			params.put("uploadPicture", picture);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpSetting request = new HttpSetting();
		request.setHost(Configuration.getVirtualHost());
		request.setFunctionId("xbShare");
		request.setNotifyUser(false);
		request.setEffect(1);
		request.setJsonParams(params);
		request.setReadTimeout(3000);
		request.setConnectTimeout(3000);
		Log.d("JDXBChatActivity", "LoginUserBase = " + LoginUserBase.hasLogin());
		// 仅在已登录时发送分享请求
		if (!LoginUserBase.hasLogin()) {
			request.setUseCookies(false);
		} else {
			request.setUseCookies(true);
			request.setListener(new ShareUploadListener(activity));
			activity.getHttpGroupaAsynPool().add(request);
		}
	}

	/**
	 * Requests getXBConfig with xbConType "2". Unlike shareUploadPicture, it is sent whether or
	 * not the user is logged in; only the cookie flag follows the login state. ConfigLoadListener
	 * receives the result.
	 */
	static void loadXBConfig(JDXBChatActivity activity) {
		JSONObjectProxy params = new JSONObjectProxy();
		try {
			params.put("xbConType", "2");
		} catch (JSONException e) {
		}
		HttpSetting request = new HttpSetting();
		request.setHost(Configuration.getVirtualHost());
		request.setFunctionId("getXBConfig");
		request.setNotifyUser(false);
		request.setEffect(1);
		request.setJsonParams(params);
		Log.d("JDXBChatActivity", "LoginUserBase = " + LoginUserBase.hasLogin());
		if (!LoginUserBase.hasLogin()) {
			request.setUseCookies(false);
		} else {
			request.setUseCookies(true);
		}
		request.setListener(new ConfigLoadListener(activity));
		activity.getHttpGroupaAsynPool().add(request);
	}
	
	/**
	 * instance is set and handler message 0 is sent before the layout is inflated. The static
	 * setup then runs in order: ChatMessage.reset comes before the adapter is built, handler
	 * message 90 follows setup, and the sendXBSignal request goes last with listener path 10.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler.sendEmptyMessage(0);
		setContentView(R.layout.bing_chat_main);
		requestHelper = new XbHttpClient(this);
		Log.d(JDXBChatActivity.class.getSimpleName(), "init UI");

		moreAnchor = findViewById(R.id.more_anchor);
		moreAnchor.setVisibility(View.VISIBLE);
		moreAnchor.setOnClickListener(this);

		shareButton = findViewById(R.id.share_button);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(this);

		emptyView = (TextView) findViewById(R.id.empty_view);
		titleView = (TextView) findViewById(R.id.bing_title);
		String name = BingConfig.getInstance().getName();
		if (!TextUtils.isEmpty(name)) {
			titleView.setText(name);
		}
		// The same TouchInterceptListener instance is given to both the intercept wrapper and the
		// input bar.
		final TouchInterceptListener touchListener = new TouchInterceptListener(this);
		interceptView = (InterceptWrapperView) findViewById(R.id.intercept_view);
		interceptView.setTouchListener(touchListener);
		messageList = (MessageListView) findViewById(R.id.messages_list);
		messageList.setCacheColorHint(0);
		emptyView.setOnTouchListener(new EmptyViewTouchListener(this));
		// The list switches to emptyView while the adapter has no items; emptyView has its own
		// touch listener set just above.
		messageList.setEmptyView(emptyView);
		messageList.setTouchListener(new MessageListTouchListener(this));
		messageList.setOnTouchListener(new MessageListTapListener(this));
		messageList.setOnScrollListener(new MessageListScrollListener(this));
		inputBar = new InputBarFragment();
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.add(R.id.append_input_panel, inputBar);
		tran.commit();
		// The sender is set on the fragment object right after commit; the commit itself is
		// carried out by the fragment manager later.
		inputBar.setChatSender(new ChatMessageSender(this));
		
		inputBar.setAnchorView(messageList);
		inputBar.setTouchListener(touchListener);
		resizeLayout = (ResizeLayout) findViewById(R.id.front_data_panel);
		// Size changes of the front data panel are reported to the input bar fragment, which is
		// the resize listener.
		resizeLayout.setOnResizeListener(inputBar);
		ChatMessage.reset();
		chatAdapter = new ChatListAdapter(this, messages);
		messageList.setAdapter(chatAdapter);
		messageList.setOnItemClickListener(this);
		this.post(new RemindPosListener(this));
		handler.sendEmptyMessage(90);
		
		Log.d("JDXBChatActivity", "===sendXBSignal===");
		JSONObjectProxy params = new JSONObjectProxy();
		try {
			params.put("msg_id", ChatIdentity.getMsgId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Path 10 in createCommonListener yields RemindCheckedListener for the sendXBSignal
		// response.
		requestHelper.request("sendXBSignal", params, 1, createCommonListener(10));
	}

	/**
	 * After onDestroy sets destroyed, no further delayed message 89 is queued, so the re-arming in
	 * addMessage and onResume stops there.
	 */
	final void scheduleHandlerMessage() {
		Log.d(JDXBChatActivity.class.getSimpleName(), "handlerMsg inteval = " + msgIntervalSec);
		if (!destroyed) {
			handler.sendEmptyMessageDelayed(89, msgIntervalSec * 1000);
		}
	}

	/**
	 * Maps 4 to ImIntentHandler, 3 to XbCommonListener and 10 to RemindCheckedListener; any other
	 * path returns null.
	 */
	public final HttpGroup.OnCommonListener createCommonListener(int path) {
		HttpGroup.OnCommonListener hl = null;
		switch (path) {
		default:
			break;
		case 4:
			hl = new ImIntentHandler(this);
			break;
		case 3:
			hl = new XbCommonListener(this);
			break;
		case 10:
			hl = new RemindCheckedListener(this);
		}
		return hl;
	}

	public final boolean isActive() {
		return active;
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * Only request code 0 is handled. It re-fetches getXBProfile whatever the resultCode, with
	 * user notification on and cookies only when logged in. ProfileLoadListener receives the
	 * ProfileManager singleton.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		default:
			break;
		case 0:
			ProfileManager profile = ProfileManager.getInstance();
			Log.d("ProfileManager", "===loadXBProfile===");
			JSONObjectProxy params = new JSONObjectProxy();
			try {
				params.put("msg_id", ChatIdentity.getMsgId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpSetting request = new HttpSetting();
			request.setHost(Configuration.getVirtualHost());
			request.setFunctionId("getXBProfile");
			request.setNotifyUser(true);
			request.setEffect(0);
			request.setJsonParams(params);
			if (!LoginUserBase.hasLogin()){
				request.setUseCookies(false);
			}else{
				request.setUseCookies(true);
			}
			ProfileLoadListener listener = new ProfileLoadListener(profile, this);
			request.setListener(listener);
			getHttpGroupaAsynPool().add(request);
		}
	}

	/**
	 * Restarts the countdown and schedules message 89. It also registers the profile listener,
	 * which onPause unregisters, so the two calls stay paired across resume/pause cycles.
	 */
	protected void onResume() {
		super.onResume();
		pollCountdown = 10;
		scheduleHandlerMessage();
		ProfileManager.getInstance().register(profileListener);
	}

	protected void onPause() {
		super.onPause();
		handler.removeMessages(89);
		handler.removeMessages(90);
		handler.removeMessages(0);
		if (Log.E) {
			Log.e(JDXBChatActivity.class.getSimpleName(), "onPause times = " + pollCountdown);
		}
		// The countdown is only reset in addMessage and onResume, so the time is stored only while
		// it is above zero.
		if (pollCountdown > 0) {
			CommonUtil.getJdSharedPreferences().edit().putLong("bing_chat_last_time", System.currentTimeMillis()).commit();
		}
		ProfileManager.getInstance().unregister(profileListener);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Set first so scheduleHandlerMessage stops queuing before the static controllers, list
		// instance and session are released.
		destroyed = true;
		if (handler.hasMessages(0)) {
			handler.removeMessages(0);
		}
		MessageViewController.current = null;
		MessageViewController.reset();
		BingCleanup.clear();
		MessageListView.clearInstance();
		unreadCount = 0;
		instance = null;
		BingSessionManager.release(this);
	}

	/**
	 * 获得当前聊天对话的单例对象
	 */
	public static JDXBChatActivity getInstance() {
		return instance;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.more_anchor:
			// The menu is inflated once and reused. Its three items click back into this method
			// under their own ids.
			if (moreMenu == null) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View contentView = inflater.inflate(R.layout.bing_chat_menu, null);
				clearMsgItem = contentView.findViewById(R.id.delete_all_msg);
				clearMsgItem.setOnClickListener(this);
				feedbackItem = contentView.findViewById(R.id.feedback_msg);
				feedbackItem.setOnClickListener(this);
				cancelItem = contentView.findViewById(R.id.cancel_menu);
				cancelItem.setOnClickListener(this);
				moreMenu = new PopupWindow(contentView);
				moreMenu.setWindowLayoutMode(-2, -2);
				moreMenu.setBackgroundDrawable(new BitmapDrawable());
				moreMenu.setOnDismissListener(menuDismissListener);
			}
			// A menu that is already showing is dismissed and then shown again at the anchor.
			if (moreMenu.isShowing()) {
				dismissMoreMenu();
			}
			moreMenu.showAsDropDown(moreAnchor, 0, 0);
			moreMenu.update();
			JDMtaUtils.sendCommonData(getBaseContext(), "Xiaobing_XiaobingMore","","",this, "","","","Xiaobing_ChatMain","");
			break;
		case R.id.feedback_msg:
			if (Log.D) {
				Log.d(JDXBChatActivity.class.getSimpleName(), "onClick feedback_msg");
			}
			JDMtaUtils.sendCommonData(getBaseContext(), "XiaobingMore_Suggestion","","",this, "",FeedbackActivity.class.getName(),"","Xiaobing_ChatMain","");
			startActivity(new Intent(this, FeedbackActivity.class));
		// The feedback case has no break: after starting FeedbackActivity it falls into this case
		// and the menu is dismissed.
		case R.id.cancel_menu:
			dismissMoreMenu();
			break;
			
		case R.id.share_button:
			JDMtaUtils.sendCommonData(getBaseContext(), "XiaobingChat_TopRightShare","","",this, "","","","Xiaobing_ChatMain","");
			
			inputBar.closeInputMethod();
			//获取当前屏幕截图
			View decorView = getWindow().getDecorView();
			Handler showShareBoardHandler = new Handler();
			
			// The screenshot runnable runs 300 ms later, after closeInputMethod, on a new Handler.
			showShareBoardHandler.postDelayed(new ShareScreenshotRunnable(this, decorView), 300);
			break;
		case R.id.delete_all_msg:
			if (Log.D) {
				Log.d(JDXBChatActivity.class.getSimpleName(), "onClick delete_all_msg");
			}
			JDMtaUtils.sendCommonData(getBaseContext(), "XiaobingMore_Cleanup","","",this, "","","","Xiaobing_ChatMain","");
            // The confirm dialog is built once and reused on later taps; the menu is dismissed
            // right after showing it.
            if (clearDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.bing_chat_dialog_delete);
                builder.setPositiveButton(android.R.string.ok, new ClearConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel, new ClearCancelListener(this));
                clearDialog = builder.create();
            }
            clearDialog.show();
            dismissMoreMenu();
			break;
		}
	}

	/**
	 * Only logs the tapped message's type.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Log.d(JDXBChatActivity.class.getSimpleName(), "item = " + ((ChatMessage) chatAdapter.getItem(position)).getType());
	}

	public final void dismissMoreMenu() {
		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
	}

	/**
	 * Closes, in order, the more menu, any shown message view, then the input bar's sub-menu. Returns false
	 * only when none of them was open.
	 */
	final boolean handleBackPressed() {
		boolean consumed = true;
		if (moreMenu != null && moreMenu.isShowing()) {
			dismissMoreMenu();
		} else if (!MessageViewController.dismissIfShowing()) {
			if (inputBar.isMenuShowing()) {
				inputBar.hideMenuIfShown();
			} else {
				consumed = false;
			}
		}
		return consumed;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. A first, non-repeated press is consumed when
		// handleBackPressed closed something or the input bar dismissed its fun panel. Any other
		// key or repeat goes to default handling.
		if (keyCode != 4 || event.getRepeatCount() != 0 || !handleBackPressed() && (inputBar == null || !inputBar.dismissFunPanelIfShown())) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;
		}
	}
}
