/*
 * Shows one subscription's messages as a second-level list. onCreate reads the subscription's ids,
 * name, type and bubble count from the launching Intent and sets up the title bar and the no-data,
 * no-network and list panes. setupList then sends the first subMsgList request, whose result goes
 * to SubscriptionListListener, and attaches a scroll listener that asks for each later page
 * through the shared page, loadedCount and isLoading fields. The first title-bar button opens the
 * shop home page and the second toggles a popup menu that is built on first use. The static
 * helpers show the empty pane, confirm shielding and send the subShield request.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.MyActivity;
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
import com.weltetia.app.mall.utils.ShopSubscribeHelper;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 关注更新消息中心-二级列表
 */
public class MessageCenterShowSubActivity extends MyActivity implements View.OnClickListener
{
    ArrayList<MessageCenterSecondType> messages = new ArrayList<>();// 消息列表
    ListView listView;// 消息列表

    /**
     * Threshold for paging: the scroll listener asks for another page only while loadedCount is at
     * least this value.
     */
    private int pageSize = 15;// 每次加载的条数

    /**
     * Page number sent as the page param, starting at 1; the scroll listener increments it before
     * each further request.
     */
    private int page = 1;// 请求的页数

    int loadedCount = 0;// 加载时的条数

    /**
     * Set to true by the scroll listener before it requests another page; while it stays true,
     * later idle events at the bottom send no request.
     */
    boolean isLoading = false;// 是否正在加载

    /**
     * Filled in onCreate from Intent extras of the same names; getStringExtra gives null for any
     * extra that is absent, and these values go straight into request params and tracking params.
     */
    public String  subId,containerName,subTypeId,venderId, containerType,bubblesCount;

    MessageCenterAdapter messageAdapter;


    public Handler handler;
    String lastMsgId;

    LinearLayout noWifiLayout; // 无网页面

    RelativeLayout noDataLayout; // 无数据页面

    LinearLayout listLayout; // 有数据的列表页面

    private Button retryButton; // 重新加载

    private RelativeLayout firstBox;
    private ImageView firstRightButton;
    private ImageView secondRightButton;

    private JDPopupWindow popupWindow;
    private View mRootView;

    private TextView titleView;

    // 显示无数据页面
    static void showNoData(MessageCenterShowSubActivity activity)
    {
        // Afterwards only the empty-data pane is visible; the list and the no-network pane are
        // both hidden.
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.listLayout.setVisibility(View.GONE);
        activity.noWifiLayout.setVisibility(View.GONE);
    }

    // 确认是否屏蔽该店铺的消息
    static void showShieldDialog(MessageCenterShowSubActivity activity, String subTypeId, String subId, String venderId)
    {
        // Two-button dialog: the left (cancel) button gets ShieldCancelListener, and the right
        // (confirm) button gets ShieldConfirmListener, which receives the same three ids and the
        // dialog.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                "是否不再接受该店铺的消息?",
                activity.getString(R.string.cancel), activity.getString(R.string.register_alert_ok_button_text));
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnRightButtonClickListener(new ShieldConfirmListener(activity, subTypeId, subId, venderId, dialog));
        dialog.setOnLeftButtonClickListener(new ShieldCancelListener(activity, dialog));
    }

    // 请求屏蔽
    static void requestShield(MessageCenterShowSubActivity activity, String subTypeId, String subId, String venderId)
    {
        ShieldResultListener listener = new ShieldResultListener(activity);
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("subShield");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        // Unlike the list request, which sets it to true, this request turns user notification
        // off; ShieldResultListener handles the outcome.
        setting.setNotifyUser(false);
        setting.putJsonParam("subTypeId", subTypeId);
        setting.putJsonParam("subId", subId);
        setting.putJsonParam("venderId", venderId);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageId("MessageCenter_MessageMerge");
        this.setContentView(R.layout.message_center_show);
        // All six extras must be read before setupList runs at the end of onCreate, because the
        // first request carries subTypeId, subId and bubblesCount.
        this.containerName = getIntent().getStringExtra("containerName");
        this.subId = getIntent().getStringExtra("subId");
        this.bubblesCount = getIntent().getStringExtra("bubblesCount");
        this.containerType = getIntent().getStringExtra("containerType");
        this.venderId = getIntent().getStringExtra("venderId");
        this.subTypeId = getIntent().getStringExtra("subTypeId");

        titleView = (TextView) this.findViewById(R.id.titleText);
        titleView.setText(containerName);
        ImageView titleBack = (ImageView) this.findViewById(R.id.title_back);
        setTitleBack(titleBack);

        firstBox = (RelativeLayout) findViewById(R.id.message_center_frist_box);
        firstBox.setVisibility(View.VISIBLE);

        firstRightButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_frist);
        firstRightButton.setImageResource(R.drawable.shop_home_page);
        firstRightButton.setVisibility(View.VISIBLE);
        firstRightButton.setOnClickListener(this);

        secondRightButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_second);
        secondRightButton.setImageResource(R.drawable.pd_nav_more);
        secondRightButton.setVisibility(View.VISIBLE);
        secondRightButton.setOnClickListener(this);

        noDataLayout = (RelativeLayout) findViewById(R.id.rel_message_no_data);
        noWifiLayout = (LinearLayout) findViewById(R.id.lin_message_no_wifi);

        ImageView tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        // The no-network pane reuses generic tip widgets, so its image, retry text and two message
        // lines are set here; the retry button shares this activity's onClick.
        tipImage.setBackgroundResource(R.drawable.y_03);

        retryButton = (Button) findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(this);
        TextView title1 = (TextView)findViewById(R.id.jd_tip_tv1);
        title1.setText(R.string.cart_error_fail);
        TextView title2 = (TextView)findViewById(R.id.jd_tip_tv2);
        title2.setText(R.string.reloadbyClickBtn);

        listLayout = (LinearLayout) findViewById(R.id.lin_list_layout);
        listView = (ListView) this.findViewById(R.id.lv_message_list);

        // Must come after listView is looked up, because setupList attaches the scroll listener to
        // it.
        setupList();

    }

    @Override
    public String getPageParam() {
        // Built from containerType; if that extra was missing, string concatenation gives
        // "new_null".
        return "new_" + containerType  ;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume creates a new ShowSubHandler bound to this activity and replaces the one in
        // the public handler field.
        handler = new ShowSubHandler(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    final void openOrClose(){
        // The popup is built only on the first call; later calls reuse mRootView and popupWindow
        // and just toggle it.
        if(mRootView==null){
            // ids and titleIds are parallel arrays read with the same index in the loop below, so
            // both need the same length.
            int[] ids = new int[] { R.drawable.message_more_shield,R.drawable.message_more_list };
            int[] titleIds = new int[] { R.string.my_message_popup_item_shield,R.string.my_message_popup_item_add};
            BottomButtonClickListener listener = new BottomButtonClickListener(this);
            mRootView = ImageUtil
                    .inflate(R.layout.product_detail_navigator, null);
            // Taps on the popup's root view, outside the items, go to OpenOrCloseClickListener.
            mRootView.setOnClickListener(new OpenOrCloseClickListener(this));
            LinearLayout linear = (LinearLayout) mRootView
                    .findViewById(R.id.l_layout_1);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < ids.length; i++) {
                View item = ImageUtil.inflate(
                        R.layout.message_center_navigator_item, null);
                // If an item fails to inflate, it is skipped along with its divider.
                if (item != null) {
                    ((ImageView) item.findViewById(R.id.img_1))
                            .setImageResource(ids[i]);
                    ((TextView) item.findViewById(R.id.txt_1))
                            .setText(titleIds[i]);
                    linear.addView(item);
                    ImageView divider = new ImageView(this);
                    divider.setBackgroundResource(R.drawable.pd_deliver_nav);
                    // A full-width divider 1 pixel high follows every item, including the last
                    // one.
                    linear.addView(divider, dividerParams);
                    // The tag holds the item's position (0 or 1), so the one shared
                    // BottomButtonClickListener can tell the items apart.
                    item.setTag(i);
                    item.setOnClickListener(listener);
                }
            }
            popupWindow = new JDPopupWindow(this);
            popupWindow.addContent(mRootView);
        }
        // Anchored to the first right button with offsets of 0 dp across and 10 dp down, converted
        // to pixels; this is the anchor even when the second button opens the menu.
        popupWindow.showOrClose(firstRightButton, DPIUtil.dip2px(0),DPIUtil.dip2px(10));
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.jd_tip_button:
            	// Retry is posted as a RefreshRunnable2 bound to this activity instead of calling
            	// requestSubMessages directly.
            	post(new RefreshRunnable2(this));
                break;
            case R.id.message_center_title_Right_Button_frist:// 进入店铺首页
                ShopSubscribeHelper.openShopHome(MessageCenterShowSubActivity.this,subId, null, "1");
                String shield = "MessageCenter_ShopButton";

                // The shop button's tracking event sends "new_" plus subId as its page param; the
                // more button below sends the bare subId.
                String pageParam = "new_" + MessageCenterShowSubActivity.this.subId;
                JDMtaUtils.onClickWithPageId(MessageCenterShowSubActivity.this.getBaseContext(),shield,MessageCenterShowSubActivity.this.getClass().getName(),pageParam, "MessageCenter_MessageMerge");

                break;
            case R.id.message_center_title_Right_Button_second: // 打开更多菜单

                String add = "MessageCenter_MoreButton";

                String s = MessageCenterShowSubActivity.this.subId;
                JDMtaUtils.onClickWithPageId(MessageCenterShowSubActivity.this.getBaseContext(),add,MessageCenterShowSubActivity.this.getClass().getName(),s, "MessageCenter_MessageMerge");
                openOrClose();
                break;

        }
        }

    /**
     * 请求消息并监听列表滑动
     */
    final void setupList()
    {
        requestSubMessages();
        // ScrollLoadListener is an inner class, so it reads and writes this activity's page,
        // loadedCount and isLoading fields directly.
        listView.setOnScrollListener(new ScrollLoadListener());
    }

    private void requestSubMessages()
    {
        // Copies the current fields into locals, so the request carries the values as they are
        // when it is built; for later pages, page has already been incremented.
        String subTypeId=this.subTypeId;
        String subId=this.subId;
        String bubblesCount =this.bubblesCount;
        String lastMsgId =this.lastMsgId;
        int page =this.page;
        SubscriptionListListener callback = new SubscriptionListListener(this);
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("subMsgList");
        // Sent as a POST with JSON params; unlike requestShield, it sets user notification on
        // below.
        setting.setPost(true);
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setEffect(1);
        setting.putJsonParam("bubblesCount", bubblesCount);
        setting.putJsonParam("subId", subId);
        setting.putJsonParam("lastMsgId", lastMsgId);
        setting.putJsonParam("page", page);
        setting.putJsonParam("subTypeId", subTypeId);
        setting.setListener(callback);
        setting.setNotifyUser(true);
        // Queued on the activity's own getHttpGroupaAsynPool, whereas requestShield uses the pool
        // from HttpGroupUtils.
        this.getHttpGroupaAsynPool().add(setting);

    }

    /*
     * Listview滑动到底部加载数据
     */
    private final class ScrollLoadListener implements AbsListView.OnScrollListener
    {

        /**
         * The last values reported by onScroll, which only records them; onScrollStateChanged
         * reads them once scrolling stops.
         */
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem,
                                   int visibleItemCount, int totalItemCount)
        {
            // 记录当前的第一条item
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
        @Override
        public final void onScrollStateChanged(AbsListView view,
                                               int scrollState)
        {
            switch (scrollState)
                {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滑动到求止
                        // The list is at its bottom when the last visible row is the last item,
                        // e.g. 10 + 5 == 15. A request also needs loadedCount of at least pageSize
                        // (15), so a loadedCount of 9 blocks it, and isLoading must be false.
                        if ((firstVisibleItem + visibleItemCount) == totalItemCount
                                && loadedCount >= pageSize
                                && !isLoading)
                        {
                            isLoading = true;
                            // page is incremented before requestSubMessages reads it, so the
                            // second request sends page 2.
                            page++;
                            requestSubMessages();
                            String pageParam = "new_" + MessageCenterShowSubActivity.this.containerType;
                            JDMtaUtils.onClickWithPageId(MessageCenterShowSubActivity.this.getBaseContext(), "MyMessage_LoadMessage", MessageCenterShowSubActivity.this.getClass().getName(),pageParam, "MessageCenter_MessageMerge");
                        }
                        break;
                }
        }
    }

}
