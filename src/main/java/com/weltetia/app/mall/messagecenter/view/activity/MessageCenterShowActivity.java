/*
 * Shows one message container's list, identified by the containerType, containerId, containerName
 * and bubblesCount extras, and loads further pages as the user scrolls to the bottom. onCreate
 * reads the extras and builds the title, empty, error and list views. It then asks for the first
 * page through MessageCenterRequests.requestSecondLevelMessages, whose result goes to a
 * ShowHttpListener. The paging state (pageNumber, lastMessageId, messageCount, isLoading) lives in
 * the activity and is shared by the scroll listener and by the helper objects that receive this
 * activity. onResume reloads from page one when needRefresh is set and rebinds the retry and login
 * buttons; between onStart and onStop the activity listens on EventBus so that a MessageEvent of
 * type "2" switches to the empty view.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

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
import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter2;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.model.event.MessageEvent;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MessageCenterShowActivity extends MyActivity {
    public static int login=0;
    public String containerType;
    public String containerId;
    public String containerName;
    private Button errorRetryButton;
    private Button loginButton;
    public String bubblesCount;
    RelativeLayout noDataLayout;
    LinearLayout noWifiLayout;
    LinearLayout listLayout;
    ListView messageListView ;
    /**
     * Entries shown in the list; on a refresh, onResume clears them and notifies the adapter
     * before the reload.
     */
    ArrayList<MessageEntry> list = new ArrayList<MessageEntry>();
    MessageListAdapter2 messageAdapter;

    // 消息列表的分页属性
    private int pageSize = 15;
    /**
     * One-based page index sent with each request; loadNextPage raises it before loadMessages
     * reads it, and onResume sets it back to 1 on a refresh.
     */
    int pageNumber = 1;
    /**
     * loadNextPage compares this with pageSize (15) and asks for another page only while it is at
     * least 15: a value of 15 allows page 2, while 9 stops paging.
     */
    int messageCount = 0;
    /**
     * Set to true when a next-page request starts; while it stays true, further idle stops at the
     * bottom start no new request.
     */
    boolean isLoading = false;
    FrameLayout loginBtnLayout;
    /**
     * Sent with every request along with pageNumber; a refresh sets it to null, so the reload
     * starts without it.
     */
    String lastMessageId;
    public Handler handler;
    /**
     * onResume reads this to decide on a full reload, and updateLoginState clears it.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("MessageCenter_MessageMerge");
        setContentView(R.layout.message_center_show);
        getWindow().setBackgroundDrawable(null);
        // The order matters here: initTitle needs containerName from the extras, and initList
        // needs messageListView from initListViews before it attaches the scroll listener.
        readIntentExtras();
        initTitle();
        initNoDataView();
        initErrorView();
        initListViews();
        initList();

    }

    @Override protected void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which greenrobot
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Page parameter for analytics, built by string concatenation: containerType "3" gives
     * "new_3", and a missing extra gives "new_null".
     */
    @Override public String getPageParam() {
        return "new_" + containerType;
    }

    @Override protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // On the refresh path the old entries are dropped and the adapter is told, then the
            // cursor and page are reset so the request asks for the first page again.
            list.clear();
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            lastMessageId = null;
            pageNumber = 1;
            // run() executes the runnable at once on the main thread; it is not posted to a queue.
            runnable.run();
        }
        // A new handler is made on every resume; its list adapters take it.
        handler = new com.weltetia.app.mall.personel.NoDataHandler(this);
        // The button listeners are set here rather than in onCreate; both buttons already exist,
        // because onCreate runs before the first onResume.
        onClick();
    }

    @Override protected void onStop() {
        super.onStop();
        // This mirrors onStart, so events reach the activity only between onStart and onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void readIntentExtras(){
        // getStringExtra returns null for any extra the intent lacks.
        containerId = getIntent().getStringExtra("containerId");
        containerName = getIntent().getStringExtra("containerName");
        containerType = getIntent().getStringExtra("containerType");
        bubblesCount = getIntent().getStringExtra("bubblesCount");
    }

    private void initTitle() {
        (((RelativeLayout) findViewById(R.id.common_title))).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.titleText)).setText(containerName);
        setTitleBack((ImageView) findViewById(R.id.title_back));
    }
    private void initNoDataView() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rel_message_no_data);
    }

    /**
     * Switches to the empty state by showing noDataLayout and hiding the list and error layouts;
     * initNoDataView, initErrorView and initListViews must all have run first.
     */
    public final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the login button area only when no user is logged in, and clears needRefresh so that
     * the next onResume does not reload.
     */
    final void updateLoginState() {
        needRefresh = false;
        if (LoginUser.hasLogin()) {
            loginBtnLayout.setVisibility(View.GONE);
        } else {
            loginBtnLayout.setVisibility(View.VISIBLE);
            // Drawable alpha runs from 0 to 255, so 180 leaves the button background about 70%
            // opaque.
            loginButton.getBackground().setAlpha(180);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted BaseEvent; only a MessageEvent whose
     * type is "2" changes the screen, and it switches to the empty view.
     */
    public void onEventMainThread(BaseEvent event) {
        if ((event instanceof MessageEvent) && event.getType().equals("2")) {
            showNoData();
        }
    }
    /**
     * Fills the error layout with this screen's image and texts; the retry button gets its
     * listener later, in onClick.
     */
    private void initErrorView() {
        noWifiLayout = (LinearLayout) findViewById(R.id.lin_message_no_wifi);
        ImageView imageView = (ImageView) findViewById(R.id.jd_tip_image);
        imageView.setBackgroundResource(R.drawable.y_03);
        errorRetryButton = (Button) findViewById(R.id.jd_tip_button);
        errorRetryButton.setText(R.string.loading_error_again);
        ((TextView) findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
    }

    private void initListViews() {
        listLayout = (LinearLayout) findViewById(R.id.lin_list_layout);
        messageListView = (ListView) findViewById(R.id.lv_message_list);
        loginBtnLayout = (FrameLayout) findViewById(R.id.lay_login_btn);
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    private void onClick() {
        errorRetryButton.setOnClickListener(new ShowClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));

    }

    /**
     * This is created while the activity object is constructed, so it exists before onCreate;
     * onResume runs it on a refresh.
     */
    Runnable runnable = new ShowPostRunnable(this);

    /**
     * Asks for the first page (pageNumber 1, lastMessageId null), then attaches the paging scroll
     * listener.
     */
    private void initList() {
        loadMessages();
        messageListView.setOnScrollListener(new MessageListScrollListener());
    }

    /**
     * Each call sends the current pageNumber and lastMessageId, so callers must set those first.
     */
    final void loadMessages() {
        MessageCenterRequests.requestSecondLevelMessages(this, containerType, bubblesCount, lastMessageId, pageNumber, new ShowHttpListener(this));
    }

    /**
     * onScroll only records positions; the load-more check runs once scrolling settles, in
     * onScrollIdle.
     */
    private class MessageListScrollListener implements AbsListView.OnScrollListener {
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;


        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }

        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    onScrollIdle();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    onScrollFling();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }
        }

        public void checkLoadMore() {
            // This is true when the last item is on screen: first 5, visible 10 and total 15 give
            // 15 == 15. An empty list gives 0 == 0 and passes too, so only the messageCount test
            // in loadNextPage stops the request.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                loadNextPage();
            }
        }

        /**
         * Flings are ignored; the check waits until the list comes to rest.
         */
        public void onScrollFling() {
        }

        public void onScrollIdle() {
            checkLoadMore();
        }

        public void loadNextPage() {
            // Needs a full previous page and no request in progress: with messageCount 15 on page
            // 1, it sets isLoading, moves to page 2 and requests that page.
            if (messageCount >= pageSize && !isLoading) {
                isLoading = true;
                pageNumber += 1;
                loadMessages();
                // Same value as getPageParam, sent with the load-more analytics event.
                String pageParam = "new_" + containerType;
                JDMtaUtils.onClickWithPageId(MessageCenterShowActivity.this.getBaseContext(), "MyMessage_LoadMessage", MessageCenterShowActivity.this.getClass().getName(), pageParam, "MessageCenter_MessageMerge");
            }
        }
    }
}
