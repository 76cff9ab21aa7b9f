/*
 * Activity that shows an order's tracking details. onCreate only sets the layout. On each resume,
 * an OrderDetailInitRunnable is passed to LoginUser.executeLoginRunnable with request code 1103.
 * The helpers here bind the views (initViews), fill trace rows (setTraceItem), queue the
 * newOrderMessage and showGis requests on the async HTTP pool, and post an OrderTraceRunnable
 * (postUpdate). The fields hold the bound views, the JSON request params, the order id and the
 * flags read on resume.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.MyActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.TitleUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMyOrderDetail extends MyActivity {
    TextView orderNumView;
    TextView createTimeView;
    TextView priceView;
    Button rightButton;
    TextView transportPersonView;
    TextView transportStyleView;
    ViewGroup traceView;
    JSONArrayPoxy orderListArray;
    JSONArrayPoxy productArray;
    String orderId;

    String msgId;
    String bizTitle;
    View simpleOrderInfoView;
    /**
     * JSON body for newOrderMessage and the source of orderId and pin for the detail jump; it must
     * be set before requestOrderMessage runs or the summary is clicked, because both read it with
     * no null check.
     */
    JSONObject params;
    View productView;

    final String TAG = CheckMyOrderDetail.class.getSimpleName();

    Product product;

    /**
     * Boxed flags; onResume unboxes orderConfirmed, so it must never be set to null.
     */
    Boolean orderConfirmed = false;
    Boolean isRefreshing = false;
    Boolean isLoading = false;

    /**
     * Every lookup uses findViewById on the order_detail layout, so this must run after
     * setContentView. The trace area and the summary share one listener, but a click on the trace
     * area reaches the default branch and does nothing.
     */
    void initViews(Intent intent) {
        TitleUtil.setTitleFromIntent((TextView) findViewById(R.id.titleText), intent,
                getString(R.string.comment_my_order_track));
        setTitleBack((ImageView) findViewById(R.id.title_back));
        rightButton = (Button) findViewById(R.id.titleRightButton);
        transportStyleView = (TextView) findViewById(R.id.order_transport_style_content);
        transportPersonView = (TextView) findViewById(R.id.order_transport_person_content);
        orderNumView = (TextView) findViewById(R.id.order_num_content);
        priceView = (TextView) findViewById(R.id.price_content);
        createTimeView = (TextView) findViewById(R.id.create_time_content);
        SimpleOrderClickListener listener = new SimpleOrderClickListener();
        // The cast needs trace_view to be a RelativeLayout in the layout; any other view type
        // throws ClassCastException.
        traceView = (RelativeLayout) findViewById(R.id.trace_view);
        traceView.setOnClickListener(listener);
        // orderId should be set before this call; if it is null, setText shows an empty field.
        orderNumView.setText(orderId);
        simpleOrderInfoView = findViewById(R.id.simple_order_info);
        simpleOrderInfoView.setOnClickListener(listener);
        productView = findViewById(R.id.product_of_order);
    }

    /**
     * Fills one trace row from a JSON entry; getString throws JSONException if crateTime or
     * message is missing, and the caller has to handle it.
     */
    void setTraceItem(View view, JSONObject object) throws JSONException {
        TextView createTimeText = (TextView) view.findViewById(R.id.trace_item_create_time);
        TextView messageText = (TextView) view.findViewById(R.id.trace_item_message);
        createTimeText.setText(object.getString("crateTime"));
        messageText.setText(object.getString("message"));
    }

    /**
     * Queues a showGis request with no progress effect and no user notification; the two string
     * values go to OrderDetailRequestListener, not into the request itself.
     */
    void requestGis(String firstValue, String secondValue) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("showGis");
        setting.setEffect(0);
        setting.setNotifyUser(false);
        ExceptionReporter reporter = new ExceptionReporter();
        setting.setListener(new OrderDetailRequestListener(this, firstValue, secondValue, reporter));
        getHttpGroupaAsynPool().add(setting);
    }

    void requestOrderMessage() {
        // An empty params object sends nothing; params itself must be non-null, because length()
        // is called on it directly.
        if (params.length() > 0) {
            ExceptionReporter reporter = new ExceptionReporter();
            OrderTraceListener listener = new OrderTraceListener(this, reporter);
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setHost(HostConfig.getInstance().getHost("personal_host"));
            setting.setFunctionId("newOrderMessage");
            setting.setJsonParams(params);
            // Unlike showGis, failures here are shown to the user. The same reporter is given to
            // the listener and, through attachHttpSetting, linked to this setting.
            setting.setNotifyUser(true);
            setting.setListener(listener);
            reporter.attachHttpSetting(setting);
            getHttpGroupaAsynPool().add(setting);
        }
    }

    /**
     * Wraps the activity in an OrderTraceRunnable and hands it to post, so the refresh work itself
     * lives in that runnable.
     */
    void postUpdate() {
        post(new OrderTraceRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are looked up here; initViews does the binding.
        setContentView(R.layout.order_detail);
    }

    /**
     * The field initialiser runs when the activity is constructed, before onCreate, so the
     * runnable already exists at the first onResume.
     */
    Runnable runnable = new OrderDetailInitRunnable(this);

    @Override
    protected void onResume() {
        super.onResume();
        if(null != runnable)
        {
            // Every resume passes the same runnable instance to LoginUser, together with request
            // code 1103.
            LoginUser.getInstance().executeLoginRunnable(this, runnable, 1103);
        }

        // rightButton is used without a null check, so initViews must already have run whenever
        // orderConfirmed is true.
        if(orderConfirmed)
        {
            // The title button is hidden only when the post_order_confrim_flag preference reads
            // true.
            if(getBooleanFromPreference("post_order_confrim_flag"))
            {
                this.rightButton.setVisibility(View.GONE);
            }
        }

        WebViewHelper.enablePlatformNotifications();
    }

    boolean destroyed=false;
    @Override
    protected void onDestroy()
    {
        this.destroyed=true;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // This is the same call as in onResume, wrapped so that an exception during stop is
            // only printed, and only when error logging is enabled.
            WebViewHelper.enablePlatformNotifications();
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the full order detail from the summary view, using orderId and pin from params.
     */
    private final class SimpleOrderClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View v) {
            switch (v.getId()){
                case R.id.simple_order_info:
                    final Bundle bundle = new Bundle();
                    try {
                        // If a key is missing, the JSONException is printed and the bundle is
                        // still sent with whatever was put before the failure; for example, only
                        // orderId is sent when pin is absent.
                        bundle.putString("orderId", params.getString("orderId"));
                        bundle.putString("pin", params.getString("pin"));
                        // 跳转时候作为标志位
                        bundle.putInt("com.360buy:navigationDisplayFlag", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DeepLinkOrderCenterHelper.startOrderDetail(CheckMyOrderDetail.this, bundle);
                    break;
                default:
                    break;
            }
        }
    }


}
