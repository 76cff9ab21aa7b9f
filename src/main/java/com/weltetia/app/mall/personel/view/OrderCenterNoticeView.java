/*
 * A dismissible notice bar for order screens. The constructors inflate its layout, hide it and
 * attach the content and close listeners. init(from) picks a preference key and tracking position
 * for the screen and sends the request. NoticeHttpListener fills dataVersion, url and msg and
 * posts NoticeRefreshRunnable, which shows or hides the bar. The helper classes read the
 * package-private fields directly, so from and key, which init sets, must be set before a response
 * or click arrives.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.OrderListCallback;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

public class OrderCenterNoticeView extends RelativeLayout {
    private View rootView;
    private View closeView;
    TextView messageView;
    Context context;
    SharedPreferences sharedPreferences;

    /**
     * Screen code set by init; 1 to 5 are the cases the listeners recognise.
     */
    int from;
    int trackPosition;
    /**
     * Latest version from the server; compared with the stored value to decide visibility.
     */
    long dataVersion;
    /**
     * Preference key per screen, so dismissing on one screen does not hide another screen's bar.
     */
    String key;
    String url;
    String msg;

    OrderListCallback noticeCallback;

    Handler mMainHandler;

    /**
     * One runnable instance is created here and reused for every post.
     */
    Runnable refreshRunnable = new NoticeRefreshRunnable(this);

    public OrderCenterNoticeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OrderCenterNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Hidden until a response supplies a message.
        this.setVisibility(GONE);
        mMainHandler = new Handler(Looper.getMainLooper());
        sharedPreferences = CommonUtil.getJdSharedPreferences();
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(
                R.layout.order_center_notify_message_layout, this, true);
        rootView = findViewById(R.id.order_notify_message_layout);
        messageView = (TextView) findViewById(R.id.order_notify_message_content);
        closeView = findViewById(R.id.order_notify_message_close);
        rootView.setOnClickListener(new ContentClickListener(this));
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 初始化组件
     * */
    public final void init(int _from) {
        this.from = _from;
        switch (from) {
            case 1:
                this.key = "ORDER_CENTER_LIST";
                break;
            case 2:
                this.key = "ORDER_CENTER_RECIEVE";
                break;
            case 3:
                this.key = "ORDER_CENTER_PAY";
                break;
            case 4:
                this.key = "ORDER_DETAIL";
                break;
            case 5:
                this.key = "ORDER_LOGISTICS";
                break;
            // An unknown from falls back to the list key, but from itself is kept, so it is still
            // sent as the location and the listeners send no tracking event.
            default:
                this.key = "ORDER_CENTER_LIST";
                break;
        }
        requestNotification(from);

        // trackPosition goes with every tracking event; for example, from 4 gives 8.
        switch (from) {
            case 1:
                // 全部订单 --> 0
                trackPosition = 0;
                break;
            case 2:
                // 待收货-->1
                trackPosition = 1;
                break;
            case 3:
                // 待付款-->2
                trackPosition = 2;
                break;
            case 4:
                // 订单详情-->8
                trackPosition = 8;
                break;
            case 5:
                // 物流跟踪-->9
                trackPosition = 9;
                break;
            default:
                // 全部订单 --> 0
                trackPosition = 0;
                break;
        }
    }

    /**
     * 请求Notification
     * */
    private void requestNotification(int location) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getNotification");
        // The screen code is sent as a string, for example "4" for the detail screen.
        setting.putJsonParam("location", String.valueOf(location));
        setting.setEffect(0);
        setting.setListener(new NoticeHttpListener(this));
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        // The request runs asynchronously; its result arrives through NoticeHttpListener.
        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 刷新组件
     * */
    public final void refresh() {
        // Repeats the request for the screen set by init, without changing key or trackPosition.
        requestNotification(from);
    }

    /**
     * 设置监听
     * */
    public final void setNoticeCallback(OrderListCallback callback){
        // May be null; every place that uses it checks for null first.
        this.noticeCallback  = callback;
    }

}
