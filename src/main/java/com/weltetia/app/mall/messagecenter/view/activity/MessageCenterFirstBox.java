package com.weltetia.app.mall.messagecenter.view.activity;

import android.content.Context;
import android.content.Intent;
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
import com.weltetia.app.mall.messagecenter.logic.MessageCenterApi;
import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MessageBoxNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCalendarHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.messagecenter.MessageCommonUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class MessageCenterFirstBox extends MyActivity implements View.OnClickListener {

    private Button loginButton;
    FrameLayout loginLayout;
    PullToRefreshListView pullListView;
    MessageAdapter adapter;
    /** 无数据提示布局 */
    LinearLayout noDataLayout;
    private ImageView userIcon;
    ImageView headerIcon;
    ListView listView;
    View noWifiView;
    private ImageView tipImage;
    private Button retryButton;
    private long timeStamp;

    int login;
    /** onResume 时执行的任务 */
    Runnable runnable = new ResumeTask(this);
    /** 消息列表 */
    final ArrayList<MessageBoxItem> messages = new ArrayList<MessageBoxItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_first_box);
        setPageId("MessageCenter_Home");
        Constants.mustFreshMessage = true;
        getWindow().setBackgroundDrawable(null);
        initView();
        initTipViews();
        findNoDataLayout();
        initListeners();
    }

    @Override
    public String getPageParam() {
        return "new";
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginState();
        runnable.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        pullListView = (PullToRefreshListView)findViewById(R.id.message_box_list);
        listView = (ListView)pullListView.getRefreshableView();
        loginLayout = (FrameLayout)findViewById(R.id.lay_login_btn);
        loginButton = (Button)findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        userIcon = (ImageView)findViewById(R.id.message_center_title_Right_Button_frist);
        userIcon.setOnClickListener(this);
        headerIcon = (ImageView)findViewById(R.id.message_center_title_Right_Button_second);
        headerIcon.setOnClickListener(this);
    }

    private void findNoDataLayout() {
        noDataLayout = (LinearLayout)findViewById(R.id.lin_message_no_data);
    }

    final void showNoDataView(){
        noDataLayout.setVisibility(View.VISIBLE);
        noWifiView.setVisibility(View.GONE);
        pullListView.setVisibility(View.GONE);
    }

    final void updateLoginState() {
        if (LoginUser.hasLogin()) {
            loginLayout.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
        }
    }

    private void initTipViews() {
        noWifiView = findViewById(R.id.message_no_wifi);
        tipImage = (ImageView)findViewById(R.id.jd_tip_image);
        tipImage.setBackgroundResource(R.drawable.y_03);
        TextView tip1 = (TextView)findViewById(R.id.jd_tip_tv1);
        tip1.setText(R.string.cart_error_fail);
        TextView tip2 = (TextView)findViewById(R.id.jd_tip_tv2);
        tip2.setText(R.string.reloadbyClickBtn);
        retryButton = (Button)findViewById(R.id.jd_tip_button);
        retryButton.setOnClickListener(this);
        retryButton.setText(R.string.loading_error_again);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jd_tip_button: // 刷新
                post(new ReloadTask(this));
                break;
            case R.id.btn_login: {
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_Login", getClass().getName(), "MessageCenter_Home");
                DeepLinkLoginHelper.startLoginActivity(this,null);
                break;
            }
            case R.id.message_center_title_Right_Button_second: {
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_Calendar", getClass().getName(), "MessageCenter_Home");
                DeepLinkMyCalendarHelper.startMyCalendarActivity(this,null);
                //记录打开日历的时间
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("messageCenterTimeStamp", System.currentTimeMillis()).commit();
                post(new SetReadTimeTask(this));
                break;
            }
            case R.id.message_center_title_Right_Button_frist: {
                if (!MessageCommonUtils.isFastClick()) {
                    //需要立即刷新数据
                    Constants.mustFreshMessage = true;
                    JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_MSGOption", getClass().getName(), "new", "MessageCenter_Home");
                    startActivityForResult(new Intent(this, MessageCenterSettingActivity.class), 0);
                }
                break;
            }
        }
    }

    private void initListeners() {
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnItemLongClickListener(new ItemLongClickListener());
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new RefreshListener(this));
    }

    final void loadMessages() {
        timeStamp = PreferenceManager.getDefaultSharedPreferences(this).getLong("messageCenterTimeStamp", 0);
        MessageCenterApi.loadMessageBoxes(this, new LoadMessagesCallback(this));
    }

    final void loadUnreadCount() {
        Constants.mustFreshMessage = false;
        MessageCenterRequests.requestRedDot(String.valueOf(timeStamp), new UnreadCallback(this));
    }

    final void deleteMessage(MessageBoxItem message, int index) {
        MessageCenterApi.deleteBox(message.category, message.subCategory, new DeleteCallback(this, index));
    }

    final void markAsRead(MessageBoxItem message, int index) {
        MessageCenterRequests.requestSecondLevelMessages(this, message.boxType.toString(), message.count.toString(), "", 1, new ReadCallback(this, index));
    }

    private void openDongDong() {
        JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_JDDongdong", getClass().getName(), "new", "MessageCenter_Home");
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        if (builder != null) {
            builder.addFrom("com.jd.start.dd.globalask");
            DeeplinkDongDongHelper.getInstance().startDongDong(this, builder.getBundle());
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          //强制刷新
          Constants.mustFreshMessage = true;
            MessageBoxItem item = (MessageBoxItem)parent.getItemAtPosition(position);
            if (item != null) {
                if(101 == item.boxType.intValue()) {
                    String shopId = TextUtils.isEmpty(item.subCategory) || "0".equals(item.subCategory) ? "none" : item.subCategory;
                    String venderName = TextUtils.isEmpty(item.category) ? "none" : item.category;
                    String param = "new_" + item.boxType.toString() + "_normalClick_" + venderName + "_" + shopId;
                    JDMtaUtils.onClickWithPageId(MessageCenterFirstBox.this.getBaseContext(), "MyMessage_MessageBox", MessageCenterFirstBox.this.getClass().getName(), param, "MessageCenter_Home");
                    MessageBoxNavigator.openBoxByCategory(MessageCenterFirstBox.this, item.subCategory, item.category, item.title, item.boxType.toString(), item.count.toString(),item.venderId);
                } else if (item.boxType.intValue() == 0 ){
                    openDongDong();
                } else {
                    String  param = "new_" + item.boxType.toString() + "_normalClick_none_none";
                    JDMtaUtils.onClickWithPageId(MessageCenterFirstBox.this.getBaseContext(), "MyMessage_MessageBox", MessageCenterFirstBox.this.getClass().getName(), param, "MessageCenter_Home");
                    MessageBoxNavigator.openBoxByUrl(MessageCenterFirstBox.this, item.jumpUrl, item.title, item.count.toString(), item.boxType.toString());
                }
            }
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        final MessageCenterFirstBox box = MessageCenterFirstBox.this;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MessageCenterFirstBox.this, "确定删除此类消息吗？",
                getString(R.string.cancel),
                getString(R.string.delete));
            final MessageBoxItem message = (MessageBoxItem)parent.getItemAtPosition(position);
            if (message != null) {
                JDMtaUtils.onClickWithPageId(getBaseContext(), "MyMessage_Delete", MessageCenterFirstBox.this.getClass().getName(), message.boxType.toString(), "MessageCenter_Home");
                dialog.setCancelable(true);
                if(message.boxType.intValue() != 0 && MessageCenterFirstBox.this.login == 1){
                    dialog.show();
                }
            }
            dialog.setOnRightButtonClickListener(new DeleteConfirmListener(this, message, position, dialog));
            dialog.setOnLeftButtonClickListener(new DeleteCancelListener(this, message, dialog));
            return true;
        }
    }

    static class MessageAdapter extends BaseAdapter {

        private ArrayList<MessageBoxItem> messages;

        private LayoutInflater inflater;

        public MessageAdapter(ArrayList<MessageBoxItem> messages, Context context) {
            this.messages = messages;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return (messages == null) ? 0 : this.messages.size();
        }

        public Object getItem(int position) {
            return (messages == null) ? Integer.valueOf(0) : messages.get(position);
        }

        public long getItemId(int position) {
            return (messages == null) ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.message_center_box_list_item, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.txt_msg_title);
                holder.timeView = (TextView)convertView.findViewById(R.id.txt_msg_time);
                holder.contentView = (TextView)convertView.findViewById(R.id.txt_msg_content);
                holder.countView = (TextView)convertView.findViewById(R.id.txt_msg_count);
                holder.iconView = (SimpleDraweeView)convertView.findViewById(R.id.img_msg_icon);
                holder.countLayout = (FrameLayout)convertView.findViewById(R.id.fram_message_count);
                holder.plusView = (TextView)convertView.findViewById(R.id.txt_msg_count_add_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            bindView(holder, position);
            return convertView;
        }

        private void bindView(ViewHolder holder, int position) {
            MessageBoxItem message = messages.get(position);

            holder.timeView.setText(message.time);
            holder.contentView.setText(message.content);
            holder.titleView.setText(message.title);
            if (!TextUtils.isEmpty(message.iconUrl)) {
                holder.iconView.setImageURI(Uri.parse(message.iconUrl));
            } else {
                holder.iconView.setImageURI(Uri.parse("res://drawable-xhdpi/2130840750"));
            }
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (message.count.intValue() > 0 && message.count.intValue() < 10) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                param.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(5), 0, 0);
                holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
                holder.countLayout.setLayoutParams(param);
                holder.countView.setText(message.count.toString());
                holder.plusView.setVisibility(View.GONE);
            } else if (message.count.intValue() >= 10) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.plusView.setVisibility(View.VISIBLE);
                param.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(5), 0, 0);
                holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
                holder.countLayout.setLayoutParams(param);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText("9");
            } else {
                holder.countLayout.setVisibility(View.INVISIBLE);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.plusView.setVisibility(View.GONE);
            }
        }

        static class ViewHolder {

            TextView titleView;

            TextView timeView;

            TextView countView;

            TextView contentView;

            FrameLayout countLayout;

            SimpleDraweeView iconView;

            TextView plusView;

        }

    }

}
