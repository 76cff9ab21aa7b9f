/*
 * Builds an overlay that asks the server for an activity recommended for an order, and shows it
 * only when one comes back. The three-argument constructor stores the host activity, the tracking
 * prefix and the visibility listener. It then inflates a portrait or landscape layout, hides the
 * view and starts an asynchronous request. If the reply has a non-empty recommendVideoInfo object,
 * that object is parsed into an OrderRecommendInfo. setView then fills the image and titles, shows
 * the view and wires a tap that opens the activity URL through the router. Every visibility
 * change, including the first hide, is reported to the listener.
 */
package com.weltetia.app.mall.videoplayer.recommend;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.unification.router.CallBackListener;
import com.weltetia.common.unification.router.JDRouter;
import com.weltetia.common.unification.router.JDRouterMtaUtil;
import com.weltetia.common.unification.router.JDRouterUrlBuilder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderRecommendView extends FrameLayout {

    final String TAG = OrderRecommendView.class.getSimpleName();

    /**
     * Host activity, set only by the three-argument constructor; it stays null for the other two,
     * so they always use the portrait layout.
     */
    BaseActivity mContext;

    private TextView mainTitle;
    private TextView subTitle;
    private ImageView recommendIv;
    private TextView closeTv;

    /**
     * Prefix joined with the activity id as "prefix_activityId" in the exposure and click tracking
     * events.
     */
    String eventParam;

    private RecommendVisibleListener visibilityListener;

    public OrderRecommendView(Context context) {
        super(context);
        initView();
    }

    public OrderRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * wareInfoList is JSON array text, parsed later in getRecommendData rather than here.
     */
    public OrderRecommendView(Context context, String orderId, String wareInfoList, String param, RecommendVisibleListener visibilityListener) {
        super(context);
        // These fields are set before initView so that the orientation check and the later
        // setVisibility(GONE) see the activity and the listener; the context must be a
        // BaseActivity or this cast throws.
        mContext = (BaseActivity) context;
        eventParam = param;
        this.visibilityListener = visibilityListener;

        initView();

        // Start hidden; this also tells the listener the view is GONE before any data arrives.
        setVisibility(GONE);
        getRecommendData(orderId, wareInfoList);
    }

    private void initView() {

        // Without a host activity fall back to the portrait layout
        if (mContext == null || mContext.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            inflate(getContext(), R.layout.video_order_recommend_view, this);
        } else {
            // Any requested orientation other than portrait, including unspecified, picks the
            // landscape layout.
            inflate(getContext(), R.layout.video_order_recommend_view_land, this);
        }

        recommendIv = (ImageView) findViewById(R.id.recommend_iv);
        mainTitle = (TextView) findViewById(R.id.title_main);
        subTitle = (TextView) findViewById(R.id.title_sub);
        closeTv = (TextView) findViewById(R.id.closeTv);
        // Close only hides the view; it stays attached and setView can show it again.
        closeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });

        // Swallow clicks so they don't reach the views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sends orderId, the parsed ware list and a fixed fromPage value to the order-center host; the
     * user is not notified of errors, and any failure leaves the view hidden.
     */
    private void getRecommendData(String orderId, String wareInfoList) {

        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("videoShareOrMarketing");
        setting.setHost(Configuration.getOrderCenterHost());
        setting.setNotifyUser(false);
        setting.putJsonParam("orderId", orderId);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(wareInfoList);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            // Ware list text that cannot be parsed becomes an empty array, so the request is still
            // sent.
            jsonArray = new JSONArray();
        }
        setting.putJsonParam("wareInfoList", jsonArray);
        setting.putJsonParam("fromPage", "orderDetail");

        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                JDJSONObject result = httpResponse.getFastJsonObject();
                if (Log.D) {
                    Log.d(TAG, "result:" + result);
                }
                // Each check stops quietly: an empty reply, or a missing or empty
                // recommendVideoInfo object, leaves the view hidden.
                if (result != null && result.size() > 0) {
                    JDJSONObject json = result.getJSONObject("recommendVideoInfo");
                    if (Log.D) {
                        Log.d(TAG, "json:" + json);
                    }
                    if (json != null && json.size() > 0) {
                        final OrderRecommendInfo info = JDJSON.parseObject(json.toString(), OrderRecommendInfo.class);
                        if (mContext != null && info != null) {
                            // The view update is passed to the activity's post rather than done
                            // inside this callback; with no activity, nothing is shown.
                            mContext.post(new Runnable() {
                                @Override
                                public void run() {
                                    setView(info);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(HttpError httpError) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int max, int progress) {

            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Needs the views from initView; it sends an exposure event as soon as the view becomes
     * visible, so eventParam "p" with activityId "42" is reported as "p_42".
     */
    final void setView(final OrderRecommendInfo info) {
        setVisibility(VISIBLE);

        JDMtaUtils.sendCommonData(mContext, "Orderdetail_ActivityVideoExpo_New",
                eventParam + "_" + info.activityId, "", mContext.getClass().getName(), "", "", "", "OrderCenter_Detail_New", "");

        JDImageUtils.displayImage(info.activityImgUrl, recommendIv);
        mainTitle.setText(info.firstCopy);
        subTitle.setText(info.secondCopy);

        recommendIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                JDMtaUtils.onClickWithPageId(mContext, "Orderdetail_ActivityVideo_New", mContext.getClass().getName(),
                        eventParam + "_" + info.activityId, "", "OrderCenter_Detail_New");

                //启动路由
                JDRouterUrlBuilder routerUrlBuilder = new JDRouterUrlBuilder("JDMPageModule");
                try {
                    routerUrlBuilder.putStringParam("url", URLEncoder.encode(info.activityUrl, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    routerUrlBuilder.putStringParam("url", info.activityUrl);
                }

                final String url = routerUrlBuilder.build();
                JDRouter.build(getContext(), url).callBackListener(new CallBackListener() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(int errorType) {
                        // Routing failures are tracked with the built URL and the error type
                        // appended.
                        JDRouterMtaUtil.routerErrorMta(getContext(), TAG, url + "_" + errorType);
                    }
                }).open();

                String routerUrl = "JDMPageModule_show";
                // The entry event is sent right after open() is called, whether or not routing
                // later succeeds.
                JDRouterMtaUtil.routerEnterMta(getContext(), TAG, routerUrl);
            }
        });
    }


    /**
     * Overridden so every visibility change, from the constructor, the close button or setView,
     * reaches the listener.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onRecommendVisible(visibility);
        }
    }
}
