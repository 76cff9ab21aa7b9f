/*
 * Shows the message list of one subscription, identified by the subId, subTypeId, venderId,
 * containerType, containerName and bubblesCount extras, and loads further pages as the user
 * scrolls to the bottom. onCreate reads the extras and builds the title bar. Its two right-hand
 * buttons open a shop page for subTypeId "1" or "2" and a two-row popup. Requests go through
 * MessageCenterRequests.requestSubMessages with the shared pageNumber and lastMessageId, and
 * results go to a SubActivityDataCallback. The unsubscribe dialog hands its confirmation to
 * SubActivityConfirmListener, and requestAction sends the shield request with a
 * ShieldResultCallback. Between onStart and onStop the activity listens on EventBus so that a
 * MessageEvent of type "1" switches to the empty view.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter2;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.app.mall.messagecenter.model.event.MessageEvent;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The activity itself is the click listener for the retry button and both title buttons, and
 * onClick tells them apart by view id.
 */
public class MessageCenterShowSubActivity extends MyActivity implements View.OnClickListener {
    public static int login=0;
    public String subId;
    public String subTypeId;
    public String containerType;
    public String venderId;
    public String containerName;
    private Button errorRetryButton;
    public String bubblesCount;
    RelativeLayout noDataLayout;
    LinearLayout noWifiLayout;
    LinearLayout listLayout;
    ListView messageListView ;
    ArrayList<MessageEntry> list = new ArrayList<MessageEntry>();
    MessageListAdapter2 messageAdapter;
    private RelativeLayout firstBox;
    private TextView mTitleView;
    private ImageView rightSecondButton,rightFirstButton;
    // 消息列表的分页属性
    private int pageSize = 15;
    /**
     * One-based page index sent with each request; loadNextPage raises it before loadMessages
     * reads it.
     */
    private int pageNumber = 1;
    /**
     * loadNextPage asks for another page only while this is at least pageSize (15): 15 allows the
     * next page, while 9 stops paging.
     */
    int messageCount = 0;
    /**
     * Set to true when a next-page request starts; while it stays true, further idle stops at the
     * bottom start no new request.
     */
    boolean isLoading = false;
    /**
     * Sent with every request along with pageNumber.
     */
    String lastMessageId;
    public Handler handler;
    /**
     * Stays null until the first showMorePopup, so a null value also means the popup has not been
     * built yet.
     */
    private View mRootView;
    /**
     * Assigned only in createMorePopup, so it cannot be used before the first showMorePopup.
     */
    private JDPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("MessageCenter_MessageMerge");
        setContentView(R.layout.message_center_show);
        getWindow().setBackgroundDrawable(null);
        // The order matters here: initTitle reads subTypeId and containerName from the extras, and
        // initList needs the list view from initListViews.
        readIntentExtras();
        initTitle();
        initNoDataView();
        initErrorView();
        initListViews();
        initList();
    }

    /**
     * Page parameter for analytics: containerType "3" gives "new_3", and a missing extra gives
     * "new_null".
     */
    @Override public String getPageParam() {
        return "new_" + containerType;
    }

    @Override protected void onResume() {
        super.onResume();
        // A new handler is made on every resume and replaces the one held before.
        handler = new com.weltetia.app.mall.personel.ShowSubHandler(this);
    }

    @Override protected void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which greenrobot
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        containerName = getIntent().getStringExtra("containerName");
        subId = getIntent().getStringExtra("subId");
        bubblesCount = getIntent().getStringExtra("bubblesCount");
        containerType = getIntent().getStringExtra("containerType");
        venderId = getIntent().getStringExtra("venderId");
        subTypeId = getIntent().getStringExtra("subTypeId");
    }

    private void initTitle() {
        mTitleView = (TextView) findViewById(R.id.titleText);
        mTitleView.setText(containerName);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        firstBox= (RelativeLayout)findViewById(R.id.message_center_frist_box);
        firstBox.setVisibility(View.VISIBLE);
        rightFirstButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_frist);
        rightFirstButton.setOnClickListener(this);
        rightSecondButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_second);
        rightSecondButton.setOnClickListener(this);
        // The icons depend on subTypeId: "2" gets the publisher icon and "1" the shop home icon,
        // and both get the more icon on the second button; any other value keeps the layout's own
        // images.
        if ("2".equals(subTypeId)) {
            rightFirstButton.setImageResource(R.drawable.publisher_icon);
            rightSecondButton.setImageResource(R.drawable.pd_nav_more);
        } else if ("1".equals(subTypeId)) {
            rightFirstButton.setImageResource(R.drawable.shop_home_page);
            rightSecondButton.setImageResource(R.drawable.pd_nav_more);
        }
        // Both buttons appear only for a logged-in user; this is decided once, in onCreate, so a
        // later login does not show them on this screen.
        if (LoginUser.hasLogin()) {
            rightSecondButton.setVisibility(View.VISIBLE);
            rightFirstButton.setVisibility(View.VISIBLE);
        } else {
            rightSecondButton.setVisibility(View.GONE);
            rightFirstButton.setVisibility(View.GONE);
        }
    }

    private void initNoDataView() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rel_message_no_data);
    }

    /**
     * Switches to the empty state by showing noDataLayout and hiding the list and error layouts.
     */
    public final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
    }

    /**
     * EventBus calls this on the main thread; only a MessageEvent whose type is "1" changes the
     * screen, and it switches to the empty view.
     */
    public void onEventMainThread(BaseEvent event) {
        if ((event instanceof MessageEvent) && event.getType().equals("1")) {
            showNoData();
        }
    }

    /**
     * The popup is built on the first call only, and later calls reuse it; it is anchored at
     * rightFirstButton, with offsets of 0 and 10 passed through DPIUtil.dip2px.
     */
    final void showMorePopup() {
        //题目的右边的小图标点击事件
        if (mRootView == null) {
            createMorePopup();
        }
        // 弹出导航下拉菜单
        popupWindow.showOrClose(rightFirstButton, DPIUtil.dip2px(0.0F), DPIUtil.dip2px(10.0F));
    }

    /**
     * Builds the popup content: product_detail_navigator is the root, one row per action is added
     * to l_layout_1, and the result is wrapped in a JDPopupWindow.
     */
    private void createMorePopup() {
        // 屏蔽此消息和增加指定类别的消息
        int[] resId = new int[]{
                R.drawable.message_more_shield,
                R.drawable.message_more_list};

        // Runs parallel to resId: index i picks both the icon and the text of row i.
        int[] textId = new int[]{
                R.string.my_message_popup_item_shield,
                R.string.my_message_popup_item_add};

        // 创建监听事件
        View.OnClickListener popupItemListener = new SubActivityActionListener(this);

        // 创建View
        mRootView = ImageUtil.inflate(R.layout.product_detail_navigator, null);
        // A click on the root view itself goes to SubActivityCloseListener.
        mRootView.setOnClickListener(new SubActivityCloseListener(this));

        // 获取导航图标内容面板
        LinearLayout layout = (LinearLayout) mRootView.findViewById(R.id.l_layout_1);
        // Dividers span the full width and are 1 pixel tall, because LayoutParams sizes are given
        // in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        // 循环添加导航元素
        View view;
        ImageView imageView;
        TextView textView;
        ImageView divider;
        // The loop runs twice, matching the two entries in resId and textId.
        for (int i = 0; i < 2; i++) {
            // 获取导航空间
            view = ImageUtil.inflate(R.layout.message_center_navigator_item, null);
            // A row that fails to inflate is skipped together with its divider, so the popup can
            // end up with fewer than two rows.
            if (view == null) {
                continue;
            }

            // 设置图标
            imageView = (ImageView) view.findViewById(R.id.img_1);
            imageView.setImageResource(resId[i]);

            // 设置文字
            textView = (TextView) view.findViewById(R.id.txt_1);
            textView.setText(textId[i]);

            // 添加到导航面板
            layout.addView(view);

            // 添加分隔符
            divider = new ImageView(this);
            divider.setBackgroundResource(R.drawable.pd_deliver_nav);
            // A divider follows every row, including the last one.
            layout.addView(divider, params);

            // 调整监听事件
            view.setTag(i);
            // The tag holds the row index, 0 or 1, which is the only data that differs between
            // rows sharing this one listener.
            view.setOnClickListener(popupItemListener);
        }

        // 创建导航菜单按钮
        popupWindow = new JDPopupWindow(this);
        // popupWindow is assigned just before this, after mRootView is set; showMorePopup relies
        // on both being set once mRootView is non-null.
        popupWindow.addContent(mRootView);
    }

    private void initErrorView() {
        noWifiLayout = (LinearLayout) findViewById(R.id.lin_message_no_wifi);
        ImageView imageView = (ImageView) findViewById(R.id.jd_tip_image);
        imageView.setBackgroundResource(R.drawable.y_03);
        errorRetryButton = (Button) findViewById(R.id.jd_tip_button);
        errorRetryButton.setText(R.string.loading_error_again);
        // Clicks on the retry button reach this activity's onClick.
        errorRetryButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
    }

    private void initListViews() {
        listLayout = (LinearLayout) findViewById(R.id.lin_list_layout);
        messageListView = (ListView) findViewById(R.id.lv_message_list);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jd_tip_button:
                // Retry queues a SubActivityLoadRunnable through post rather than loading right
                // away.
                post(new SubActivityLoadRunnable(this));
                break;
            case R.id.message_center_title_Right_Button_second:
                // The analytics key joins subId and subTypeId with an underscore: subId "88" and
                // subTypeId "1" give "88_1".
                String subKey = subId + "_" + subTypeId;
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MessageCenter_MoreButton", getClass().getName(), subKey, "MessageCenter_MessageMerge");
                showMorePopup();
                break;
            case R.id.message_center_title_Right_Button_frist:
                // subTypeId "2" opens the micro shop for subId, and "1" opens the shop home with
                // subId, venderId and "1"; any other type only records the click.
                if ("2".equals(subTypeId)) {
                    MessageJumpHelper.openMicroShop(this, subId);
                }else if("1".equals(subTypeId)){
                    MessageJumpHelper.openShopHome(this, subId, venderId, "1");
                }
                // Reuses subKey with a "new_" prefix, so the example above becomes "new_88_1".
                subKey = "new_"+subId+"_"+subTypeId;
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MessageCenter_ShopButton", getClass().getName(), subKey, "MessageCenter_MessageMerge");
                break;
        }
    }
    /**
     * Asks whether to stop receiving this account's messages; clazz, type and code go to the
     * confirm listener along with the dialog, and the cancel button gets a DialogDismissListener.
     */
    final void showUnsubscribeDialog(final String clazz, final String type, final String code) {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, "是否不再接收此账号的消息?", getString(R.string.cancel), getString(R.string.register_alert_ok_button_text));
        jdDialog.setCancelable(true);
        // The listeners are attached after show(), but still within this main-thread call, so they
        // are in place before any button click can be handled.
        jdDialog.show();
        jdDialog.setOnRightButtonClickListener(new SubActivityConfirmListener(this, clazz, type, code, jdDialog));

        jdDialog.setOnLeftButtonClickListener(new DialogDismissListener(this, jdDialog));
    }


    /**
     * Sends the shield request for clazz, type and code; the outcome goes to ShieldResultCallback.
     */
    final void requestAction(String clazz, String type, String code) {
        MessageCenterRequests.shieldSubscription(clazz, type, code, new ShieldResultCallback(this));
    }

    /**
     * Asks for the first page (pageNumber 1, lastMessageId null), then attaches the paging scroll
     * listener.
     */
    final void initList() {
        loadMessages();
        messageListView.setOnScrollListener(new MessageSubListScrollListener());
    }
    /**
     * Each call sends the current pageNumber and lastMessageId, so callers must set those first.
     */
    private void loadMessages() {
        MessageCenterRequests.requestSubMessages(this, subTypeId, subId, bubblesCount, lastMessageId, pageNumber, new SubActivityDataCallback(this));
    }
    /**
     * onScroll only records positions; the load-more check runs once scrolling settles, in
     * onScrollIdle.
     */
    private class MessageSubListScrollListener implements AbsListView.OnScrollListener {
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
            // 15 == 15. An empty list also passes with 0 == 0, so only the messageCount test stops
            // the request.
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
                JDMtaUtils.onClickWithPageId(MessageCenterShowSubActivity.this.getBaseContext(), "MyMessage_LoadMessage", MessageCenterShowSubActivity.this.getClass().getName(), pageParam, "MessageCenter_MessageMerge");
            }
        }
    }

}
