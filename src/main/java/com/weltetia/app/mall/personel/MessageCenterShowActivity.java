/*
 * Shows one message container's list, paged from the server with the secondLvlMsgList request. The
 * container id, name, type and bubble count come from the launching intent, and each request sends
 * the type, bubble count, page and lastMsgId. ScrollLoadListener asks for the next page when
 * scrolling stops at the end of a full page. onResume can clear everything and reload from page 1
 * when needsRefresh is set. refreshLoginButton shows the login button only while no user is logged
 * in.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.MyActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JumpDispatcher;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

public class MessageCenterShowActivity extends MyActivity {

	LinearLayout noWifiLayout;
	LinearLayout listLayout;
	ListView messageListView;
	ArrayList<MessageCenterSecondType> messages = new ArrayList<MessageCenterSecondType>();
	MessageAdapter messageAdapter;
	FrameLayout loginButtonLayout;
	Button loginButton;
	public String containerName;
	public String containerId;
	public String containerType;
	public String bubblesCount;
	public static int login;
	public Handler refreshHandler;

	/**
	 * Page threshold: another page is requested only after loadedCount reaches 15.
	 */
	private int pageSize = 15;
	int page = 1;
	int loadedCount = 0;
	boolean isLoading = false;
	boolean needsRefresh = false; // 是否需要刷新的标记
	/**
	 * null on the first page, and reset to null whenever a refresh starts over.
	 */
	String lastMsgId;

	RelativeLayout noDataLayout;
	private Button retryButton;

	final void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		noWifiLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears needsRefresh whether or not a user is logged in.
	 */
	final void refreshLoginButton() {
		needsRefresh = false;
		if (LoginUser.hasLogin()) {
			loginButtonLayout.setVisibility(View.GONE);
		} else {
			loginButtonLayout.setVisibility(View.VISIBLE);
			// Drawable alpha runs from 0 to 255, so 180 draws the button background partly
			// transparent.
			loginButton.getBackground().setAlpha(180);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("MessageCenter_MessageMerge");
		setContentView(R.layout.message_center_show);
		getWindow().setBackgroundDrawable(null);
		containerId = getIntent().getStringExtra("containerId");
		containerName = getIntent().getStringExtra("containerName");
		containerType = getIntent().getStringExtra("containerType");
		bubblesCount = getIntent().getStringExtra("bubblesCount");
		((TextView) findViewById(R.id.titleText)).setText(containerName);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		noDataLayout = (RelativeLayout) findViewById(R.id.rel_message_no_data);
		noWifiLayout = (LinearLayout) findViewById(R.id.lin_message_no_wifi);
		((ImageView) findViewById(R.id.jd_tip_image))
				.setBackgroundResource(R.drawable.y_03);
		retryButton = (Button) findViewById(R.id.jd_tip_button);
		retryButton.setText(R.string.loading_error_again);
		((TextView) findViewById(R.id.jd_tip_tv1))
				.setText(R.string.cart_error_fail);
		((TextView) findViewById(R.id.jd_tip_tv2))
				.setText(R.string.reloadbyClickBtn);
		listLayout = (LinearLayout) findViewById(R.id.lin_list_layout);
		messageListView = (ListView) findViewById(R.id.lv_message_list);
		loginButtonLayout = (FrameLayout) findViewById(R.id.lay_login_btn);
		loginButton = (Button) findViewById(R.id.btn_login);
		// The first page is requested before the scroll listener is attached, with page 1 and a
		// null lastMsgId.
		loadMessageList();
		messageListView.setOnScrollListener(new ScrollLoadListener());
	}
	
	
	@Override
    public String getPageParam() {
        // Plain concatenation: type "2" gives "new_2", and a missing extra gives "new_null".
        return "new_"+containerType;
    }

	@Override
	protected void onResume() {
		super.onResume();

		if (needsRefresh) { // 判断是否需要刷新数据
			// The adapter is told about the cleared list before the reload, so stale rows do not
			// stay on screen while it waits.
			messages.clear();
			if (messageAdapter != null) {
				messageAdapter.notifyDataSetChanged(); // 数据源改变通知
			}
			lastMsgId = null; // item id置空
			page = 1;
			// Calls run() directly, so the runnable runs on the main thread inside onResume rather
			// than being posted.
			runnable.run();
		}
		// A new handler and new click listeners are installed on every resume, replacing the
		// previous ones.
		refreshHandler = new RefreshHandler(this);
		onClick();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JumpDispatcher.getInstance().onActivityDestroyed(this);
	}

	private void onClick() {
		retryButton.setOnClickListener(new RetryListClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Fields are read into locals when the request is built, so the request carries the page and
	 * lastMsgId as they were at this call.
	 */
	final void loadMessageList() {
		String containerTypeStr = this.containerType;
		String bubblesCountStr = this.bubblesCount;
		String lastMsgIdStr = this.lastMsgId;
		int pageNumber = this.page;
		MessageListListener messageListListener = new MessageListListener(this);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("secondLvlMsgList");
		httpSetting.setPost(true);
		httpSetting.setHost(HostConfig.getInstance().getHost(
				"new_msg_center_host"));
		httpSetting.setEffect(1);
		httpSetting.putJsonParam("bubblesCount", bubblesCountStr);
		httpSetting.putJsonParam("containerType", containerTypeStr);
		httpSetting.putJsonParam("lastMsgId", lastMsgIdStr);
		httpSetting.putJsonParam("page", pageNumber);
		httpSetting.setListener(messageListListener);
		httpSetting.setNotifyUser(false);
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Built during construction with this activity, and used by onResume to start the reload.
	 */
	Runnable runnable = new MessageLoadRunnable(this);

	/**
	 * onScrollStateChanged gets no positions, so the latest values from onScroll are cached here
	 * for it to use.
	 */
	private final class ScrollLoadListener implements AbsListView.OnScrollListener {

		private int totalItemCount;
		private int visibleItemCount;
		private int firstVisibleItem;

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}

		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {

			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

				// Example: 15 rows loaded with rows 5 to 14 visible gives 5 + 10 = 15, so page 2
				// is requested. A shorter first page, or a load still in flight, blocks the
				// request.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& loadedCount >= pageSize && !isLoading) {
					// isLoading is set before the request is queued, so another idle event cannot
					// fire a second request for the same page.
					isLoading = true;
					page++;
					loadMessageList();
                    // The same "new_" + containerType value that getPageParam returns is sent with
                    // the load-more event.
                    String pageParam = "new_"+containerType;
                    JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_LoadMessage", MessageCenterShowActivity.this.getClass().getName(),pageParam, "MessageCenter_MessageMerge");
				}

				break;

			default:

				break;
			}
		}
	}

}
