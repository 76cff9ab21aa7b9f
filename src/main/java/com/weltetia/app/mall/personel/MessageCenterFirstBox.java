/*
 * Shows the top-level message center screen: a pull-to-refresh list of message categories, a login
 * prompt, a settings button, and a calendar button with a red dot. Static helpers build
 * HttpSetting requests for the category list, for deleting a category or sub-category, and for the
 * red-dot check. Each request reports to a listener object that receives the activity, plus the
 * row position for deletes. onResume sets the login views and runs the shared refresh runnable.
 * Taps on list rows route by container type to a sub list, a category list or the DongDong chat.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.localreminder.JDReminderActivity;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.entity.MessageCenterFirstType;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Owns the views and state that the static helpers and listener classes read and write through the
 * instance passed to them. onCreate must have bound the views before updateLoginViews or
 * showNoData runs, because both touch them directly.
 */
public class MessageCenterFirstBox extends MyActivity implements View.OnClickListener {
    private Button loginButton, errorRetryButton;
    private RelativeLayout contentLayout;
    LinearLayout noDataLayout;
    FrameLayout loginLayout;
    private ImageView errorTipImage, titleBackView, calendarButton;
    ImageView settingButton, redPointView;
    private TextView titleText;
    View noWifiView;//未联网图
    PullToRefreshListView refreshListView;
    ListView listView;
    MessageAdapter adapter;

    /**
     * Read only by the long-press handler, which shows the delete dialog only when this equals 1.
     */
    int login;
    /**
     * Holds the last calendar-open time in milliseconds, read from default preferences by
     * requestRedDot. It is 0 when the key is absent, and is then sent as the text "0".
     */
    long timeStamp;

    /**
     * Built once with the activity and run synchronously from every onResume.
     */
    Runnable runnable = new DataRefreshRunnable(this);
    /**
     * The reference is final. An adapter built over it keeps the same reference, because
     * MessageAdapter stores its list without copying, so the adapter sees later changes to the
     * contents.
     */
    final ArrayList<MessageCenterFirstType> messageList = new ArrayList<>();

    // 请求一级消息列表
    static void requestMessageList(MessageCenterFirstBox box) {
        // The flag is cleared as soon as the request is built, so it reads false while the list is
        // in flight. onCreate, row taps and the settings button set it back to true.
        Constants.mustFreshMessage = false;
        MessageListRequestListener listener = new MessageListRequestListener(box);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("firstLvlMsgList");
        // This is a POST for page 1 only. Unlike the other three requests, it is queued on the
        // activity's own async pool rather than on HttpGroupUtils' static pool.
        setting.setPost(true);
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setEffect(1);
        setting.setListener(listener);
        setting.setNotifyUser(false);
        setting.putJsonParam("page", "1");
        box.getHttpGroupaAsynPool().add(setting);
    }

    // 删除子类消息
    static void deleteSubMessage(MessageCenterFirstBox box, MessageCenterFirstType type, int position) {
        String subId = type.subId;
        String subTypeId = type.subTypeId;
        DeleteSubMessageListener listener = new DeleteSubMessageListener(box, position);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteSubMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        // The row position goes to the listener, not into the request; only subId and the sub type
        // id are sent to the server.
        setting.putJsonParam("subId", subId);
        setting.putJsonParam("SubTypeId", subTypeId);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    // 查询日历入口红点
    static void requestRedDot(MessageCenterFirstBox box) {
        // Picks up the time the calendar button last stored. The same value is kept on the field
        // and sent as decimal text.
        box.timeStamp = PreferenceManager.getDefaultSharedPreferences(box).getLong("messageCenterTimeStamp", 0L);
        String timeStampText = String.valueOf(box.timeStamp);
        RedDotRequestListener listener = new RedDotRequestListener(box);
        HttpSetting setting = new HttpSetting();
        // Uses the jshop_host key, unlike the message-center requests, which use
        // new_msg_center_host.
        setting.setHost(HostConfig.getInstance().getHost("jshop_host"));
        setting.setFunctionId("redDot");
        setting.setNotifyUser(false);
        setting.putJsonParam("timeStamp", timeStampText);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    // 删除某一类消息
    static void deleteMessage(MessageCenterFirstBox box, MessageCenterFirstType type, int position) {
        // The category is sent as the decimal text of containerType, e.g. 101 becomes "101". A
        // null containerType would throw here before anything is queued.
        String containerType = type.containerType.toString();
        DeleteMessageListener listener = new DeleteMessageListener(box, position);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("deleteMsg");
        setting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        setting.setNotifyUser(false);
        setting.putJsonParam("containerType", containerType);
        setting.setEffect(1);
        setting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * When logged in, the login prompt is hidden and settings is shown; when logged out, the
     * reverse, so exactly one of the two is visible.
     */
    static void updateLoginViews(MessageCenterFirstBox box) {
        if (LoginUser.hasLogin()) {
            box.loginLayout.setVisibility(View.GONE);
            box.settingButton.setVisibility(View.VISIBLE);
        } else {
            box.loginLayout.setVisibility(View.VISIBLE);
            box.settingButton.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves only the empty-state layout visible among the three content views; loginLayout is not
     * touched.
     */
    static void showNoData(MessageCenterFirstBox box) {
        box.noDataLayout.setVisibility(View.VISIBLE);
        box.noWifiView.setVisibility(View.GONE);
        box.refreshListView.setVisibility(View.GONE);
    }

    // 打开咚咚
    static void startDongDong(MessageCenterFirstBox box) {
        // The click is logged before the builder check, so it is recorded even when no chat opens.
        JDMtaUtils.onClickWithPageId(box.getBaseContext(), "MyMessage_JDDongdong", box.getClass().getName(), "new", "MessageCenter_Home");
        DDParameterBuilder ddParameterBuilder = DDParameterBuilder.generateWithPin();
        // When generateWithPin returns null, nothing starts and the tap has only been logged.
        if (ddParameterBuilder != null) {
            ddParameterBuilder.addFrom("com.jd.start.dd.globalask");
            DeeplinkDongDongHelper.getInstance().startDongDong(box, ddParameterBuilder.getBundle());
        }
    }

    /**
     * Binds every view and listener used later. It marks the list for refresh but sends no request
     * itself, because onResume follows onCreate in the lifecycle and runs the refresh runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_first_box);
        setPageId("MessageCenter_Home");
        Constants.mustFreshMessage = true;

        // With the window background cleared, only the layout's own drawables paint the screen.
        getWindow().setBackgroundDrawable(null);

        titleBackView = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBackView);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(R.string.content_message_box);
        titleText.setVisibility(View.VISIBLE);
        contentLayout = (RelativeLayout) findViewById(R.id.message_center_frist_box);
        contentLayout.setVisibility(View.VISIBLE);
        settingButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_frist);
        settingButton.setImageResource(R.drawable.message_center_title_setting);
        settingButton.setOnClickListener(this);
        calendarButton = (ImageView) findViewById(R.id.message_center_title_Right_Button_second);
        calendarButton.setImageResource(R.drawable.message_calendars_icon);
        calendarButton.setVisibility(View.VISIBLE);
        calendarButton.setOnClickListener(this);
        redPointView = (ImageView) findViewById(R.id.msg_title_right_img_point);
        redPointView.setImageResource(R.drawable.msg_frist_box_red_point);
        redPointView.setVisibility(View.GONE);
        refreshListView = (PullToRefreshListView) findViewById(R.id.message_box_list);
        // The inner ListView receives the item listeners. Refresh handling and visibility changes
        // go through the PullToRefreshListView wrapper.
        listView = refreshListView.getRefreshableView();
        loginLayout = (FrameLayout) findViewById(R.id.lay_login_btn);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        noWifiView = findViewById(R.id.message_no_wifi);

        // 网络出错界面初始化
        errorTipImage = (ImageView) findViewById(R.id.jd_tip_image);
        // The error panel is configured once here. Its retry button is routed through onClick to
        // post ReloadRunnable.
        errorTipImage.setBackgroundResource(R.drawable.y_03);
        TextView tipText = (TextView) findViewById(R.id.jd_tip_tv1);
        tipText.setText(R.string.cart_error_fail);
        tipText = (TextView) findViewById(R.id.jd_tip_tv2);
        tipText.setText(R.string.reloadbyClickBtn);
        errorRetryButton = (Button) findViewById(R.id.jd_tip_button);
        errorRetryButton.setOnClickListener(this);
        errorRetryButton.setText(R.string.loading_error_again);
        // 数据为空时提示
        noDataLayout = (LinearLayout) findViewById(R.id.lin_message_no_data);
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnItemLongClickListener(new ItemLongClickListener());

        //设置下拉刷新属性
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // PULL_FROM_START means only a downward pull at the top of the list triggers
        // PullRefreshListener.
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));

    }

    /**
     * The page parameter "new" is the same value passed in the settings and DongDong click logs.
     */
    @Override
    public String getPageParam() {
        return "new";
    }

    /**
     * Applies the same visibility rule as updateLoginViews on every return to the screen. A login
     * made in LoginActivity is therefore reflected when the user comes back, before the refresh
     * runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LoginUser.hasLogin()) {
            loginLayout.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.GONE);
        }
        runnable.run();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routing is by view id. Retry and the red-dot refresh are handed to post instead of being run
     * inside this handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jd_tip_button:
                post(new ReloadRunnable(this));
                break;

            case R.id.btn_login: // 登录
                JDMtaUtils.onClickWithPageId(this.getBaseContext(), "MyMessage_Login", this.getClass().getName(), "MessageCenter_Home");
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
                break;

            case R.id.message_center_title_Right_Button_second: // 日历提醒
                JDMtaUtils.onClickWithPageId(this.getBaseContext(), "MyMessage_Calendar", this.getClass().getName(), "MessageCenter_Home");
                Intent intent = new Intent();
                intent.setClass(this, JDReminderActivity.class);
                startActivity(intent);
                // The current time in milliseconds becomes the new baseline for requestRedDot.
                // commit writes synchronously, so the value is stored before the red-dot refresh
                // is posted.
                Date date = new Date();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                sp.edit().putLong("messageCenterTimeStamp", date.getTime()).commit();
                post(new RefreshRedDotRunnable(this));
                break;
            case R.id.message_center_title_Right_Button_frist: // 右边设置按钮
                // The settings screen opens only when PushMessageUtils.isFastClick returns false.
                // The refresh flag is set before leaving, together with the click log.
                if (!PushMessageUtils.isFastClick()) {
                    Constants.mustFreshMessage = true;
                    JDMtaUtils.onClickWithPageId(this.getBaseContext(), "MyMessage_MSGOption", this.getClass().getName(), "new", "MessageCenter_Home");
                    Intent setting = new Intent(this, MessageCenterSettingActivity.class);
                    startActivityForResult(setting, 0);
                }
                break;
            default:
                break;
        }
    }

    //item点击事件
    final class ItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Sets the refresh flag on every tap, then branches on the row's containerType. 101 opens
         * the sub-category screen, 0 opens the DongDong chat, and any other value opens the
         * category screen.
         */
        @Override
        public final void onItemClick(AdapterView<?> listView, View parent, int position, long id) {
            Constants.mustFreshMessage = true;
            MessageCenterFirstType data = (MessageCenterFirstType) listView.getItemAtPosition(position);
            if (data != null) {
                if (101 == data.containerType.intValue()) {
                    // Log tag example: containerType 101 with subId "88" gives
                    // "new_101_normalClick_88".
                    String skuId = "new_" + data.containerType.toString() + "_normalClick_" + data.subId;
                    JDMtaUtils.onClickWithPageId(MessageCenterFirstBox.this.getBaseContext(), "MyMessage_MessageBox", MessageCenterFirstBox.this.getClass().getName(), skuId, "MessageCenter_Home");
                    MyActivity activity = MessageCenterFirstBox.this;
                    String subTypeId = data.subTypeId;
                    String subId = data.subId;
                    String containerName = data.containerName;
                    String containerType = data.containerType.toString();
                    String bubblesCount = data.bubblesCount.toString();
                    String venderId = data.venderId;
                    // activity is always this outer instance, so in practice the launch depends
                    // only on subId. With a null subId the tap is logged but nothing opens.
                    if (activity != null && subId != null) {
                        Intent intent = new Intent(activity, MessageCenterShowSubActivity.class);
                        intent.putExtra("subId", subId);
                        intent.putExtra("containerName", containerName);
                        intent.putExtra("bubblesCount", bubblesCount);
                        intent.putExtra("containerType", containerType);
                        intent.putExtra("venderId", venderId);
                        intent.putExtra("subTypeId", subTypeId);
                        // The count and type travel as strings, e.g. a bubblesCount of 3 arrives
                        // as "3".
                        activity.startActivityInFrame(intent);
                    }
                } else if (data.containerType.intValue() == 0) {
                    MessageCenterFirstBox.startDongDong(MessageCenterFirstBox.this);
                } else {
                    // With no sub id in the tag, it ends in the literal text "null", e.g.
                    // containerType 5 gives "new_5_normalClick_null".
                    String containerIdCoa = "new_" + data.containerType.toString() + "_normalClick_null";
                    JDMtaUtils.onClickWithPageId(MessageCenterFirstBox.this.getBaseContext(), "MyMessage_MessageBox", MessageCenterFirstBox.this.getClass().getName(), containerIdCoa, "MessageCenter_Home");
                    MyActivity activity = MessageCenterFirstBox.this;
                    String containerId = data.containerId.toString();
                    String containerName = data.containerName;
                    String bubblesCount = data.bubblesCount.toString();
                    String containerType = data.containerType.toString();
                    if (activity != null && containerId != null && containerType != null) {
                        Intent intent = new Intent(activity, MessageCenterShowActivity.class);
                        intent.putExtra("containerId", containerId);
                        intent.putExtra("containerName", containerName);
                        intent.putExtra("bubblesCount", bubblesCount);
                        intent.putExtra("containerType", containerType);
                        activity.startActivityInFrame(intent);
                    }
                }

            }
        }

    }

    /**
     * Always returns true, so the long press is consumed and the regular item click does not also
     * fire.
     */
    final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public final boolean onItemLongClick(AdapterView<?> listView, View parent, final int position, long id) {
            // The dialog is built on every long press, before the row is inspected. Its fixed
            // prompt asks the user to confirm deleting this category of messages.
            final JDDialog deleteMessageDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MessageCenterFirstBox.this, "确定删除此类消息吗？", getString(R.string.cancel), getString(R.string.delete));
            final MessageCenterFirstType data = (MessageCenterFirstType) listView.getItemAtPosition(position);
            if (data != null) {
                JDMtaUtils.onClickWithPageId(MessageCenterFirstBox.this.getBaseContext(), "MyMessage_Delete", MessageCenterFirstBox.this.getClass().getName(), data.containerType.toString(), "MessageCenter_Home");
                deleteMessageDialog.setCancelable(true);
                // The dialog appears only for rows whose type is not 0 and only when login is 1.
                // Otherwise the press is logged and consumed without a prompt.
                if (data.containerType.intValue() != 0 && 1 == login) {
                    deleteMessageDialog.show();
                }
            }
            // Both buttons are wired whether or not the dialog was shown. The confirm listener
            // gets the list, the row position (passed twice) and the dialog. The cancel listener
            // gets the row data, which is null when getItemAtPosition returned null.
            deleteMessageDialog.setOnRightButtonClickListener(new DeleteConfirmListener(this, listView, position, position, deleteMessageDialog));
            deleteMessageDialog.setOnLeftButtonClickListener(new CancelClickListener(this, data, deleteMessageDialog));
            return true;
        }

    }

    /**
     * 消息盒子列表适配器
     */
    final static class MessageAdapter extends BaseAdapter {

        /**
         * Holds the caller's list by reference. After changing that list, callers must call
         * notifyDataSetChanged for the rows to update.
         */
        private ArrayList<MessageCenterFirstType> types;

        private LayoutInflater inflater;

        public MessageAdapter(ArrayList<MessageCenterFirstType> list, Context context) {
            types = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            // A null list reports zero rows, so ListView asks getView for no row.
            return types == null ? 0 : types.size();
        }

        @Override
        public final Object getItem(int i) {
            // With a null list this returns Integer 0 instead of a row object.
            return types == null ? Integer.valueOf(0) : types.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // The row index doubles as the item id, and is 0 when the list is null.
            return types == null ? 0 : i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {

            ViewHolder holder;
            // Rows are recycled. A new view and ViewHolder are made only when there is no view to
            // reuse, and the holder travels in the view's tag so reuse skips findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.message_center_box_list_item, null);

                holder.titleView = (TextView) view.findViewById(R.id.txt_msg_title);
                holder.timeView = (TextView) view.findViewById(R.id.txt_msg_time);
                holder.contentView = (TextView) view.findViewById(R.id.txt_msg_content);
                holder.countView = (TextView) view.findViewById(R.id.txt_msg_count);
                holder.iconView = (SimpleDraweeView) view.findViewById(R.id.img_msg_icon);
                holder.countAddIconView = (TextView) view.findViewById(R.id.txt_msg_count_add_icon);
                holder.countLayout = (FrameLayout) view.findViewById(R.id.fram_message_count);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            // Every displayed field is rewritten on each call, because a recycled view still shows
            // the previous row's text, icon and badge.
            MessageCenterFirstType data = types.get(i);
            RelativeLayout.LayoutParams frameParams = null;
            holder.timeView.setText(data.displayDate);
            holder.contentView.setText(data.content);
            holder.titleView.setText(data.containerName);

            // An empty or null iconUrl falls back to a fixed resource URI, so a recycled row never
            // keeps the old row's image.
            if (!TextUtils.isEmpty(data.iconUrl)) {
                holder.iconView.setImageURI(Uri.parse(data.iconUrl));
            } else {
                holder.iconView.setImageURI(Uri.parse("res://drawable-xhdpi/2130840326"));
            }

            // Each row gets fresh layout params. The left margin is 50dp for a single-digit badge
            // and 47dp for the wider plus badge, with 5dp from the top in both cases; dip2px
            // converts these to pixels.
            frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A count from 1 to 9 shows the exact number, e.g. 4 shows "4" on the single-digit
            // background with the plus icon gone. Each branch sets the visibility of every badge
            // view it uses, so no stale badge survives recycling. Comparing bubblesCount unboxes
            // it, so it must be non-null.
            if (data.bubblesCount > 0 && data.bubblesCount < 10) {

                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                frameParams.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(5), 0, 0);
                holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
                holder.countLayout.setLayoutParams(frameParams);
                holder.countView.setText(data.bubblesCount.toString());
                holder.countAddIconView.setVisibility(View.GONE);
            } else if (data.bubblesCount >= 10) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countAddIconView.setVisibility(View.VISIBLE);
                frameParams.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(5), 0, 0);
                holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
                holder.countLayout.setLayoutParams(frameParams);

                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText("9");
            } else {
                // A count of zero or less hides the badge. INVISIBLE keeps its space, while the
                // plus icon is set to GONE.
                holder.countLayout.setVisibility(View.INVISIBLE);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countAddIconView.setVisibility(View.GONE);
            }

            return view;
        }

        /**
         * Static nested class, so a holder keeps no reference to the adapter or the activity.
         */
        final static class ViewHolder {
            TextView titleView; // 标题
            TextView timeView;  // 时间
            TextView contentView; // 内容
            TextView countView; // 数量
            TextView countAddIconView; // 数量加号
            SimpleDraweeView iconView;
            FrameLayout countLayout; //头像右上角计数器
        }
    }

}
