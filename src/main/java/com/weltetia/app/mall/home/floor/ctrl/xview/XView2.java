/*
 * Extends XView to open a given URL in an overlay on the activity's content view. It turns the
 * overlay's callbacks into FloorMessageEvents posted on the default EventBus, each tagged with the
 * event type given to the constructor. The overlay starts hidden; show configures it and then
 * starts it.
 */
package com.weltetia.app.mall.home.floor.ctrl.xview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.floor.common.utils.FloorMessageEvent;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewRequest;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 首页楼层的浮层（如新人领券，类型 11）：show 在当前页面上打开给定地址的页面。
 * 浮层关闭、出错时给楼层发 FloorMessageEvent（类型 + "XiewOnClose"/"XiewOnError"，errorCode）；
 * 页面的请求 request(类型, {statusCode, message}) 作为该类型的消息转给楼层。
 */
public class XView2 extends XView {

    /**
     * Used both as the prefix of posted event types and as the host that page requests must match
     * to be forwarded.
     */
    private final String eventType;

    public XView2(Activity activity, String eventType) {
        super(activity);
        this.eventType = eventType;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return isXViewShow();
    }

    public void show(String url) {
        XViewEntity entity = new XViewEntity();
        entity.url = url;
        entity.needAutoClose = false;
        // Attaches to the content frame (android.R.id.content) of the activity given at
        // construction.
        configXView((ViewGroup) mActivity.findViewById(android.R.id.content), entity, new XViewCallBackAdapter() {
            @Override
            public void onXVivewClosed() {
                EventBus.getDefault().post(new FloorMessageEvent(eventType + "XiewOnClose", null, new Bundle()));
            }

            @Override
            public void onError(int errorCode) {
                Bundle bundle = new Bundle();
                bundle.putInt("errorCode", errorCode);
                EventBus.getDefault().post(new FloorMessageEvent(eventType + "XiewOnError", url, bundle));
            }

            @Override
            public void onXViewRequest(XViewRequest xRequest) {
                // Requests addressed to another host are dropped, so one overlay's page cannot
                // send messages under another type.
                if (!eventType.equals(xRequest.host)) {
                    return;
                }
                Bundle bundle = new Bundle();
                String message = null;
                try {
                    JSONObject params = new JSONObject(xRequest.requestParams);
                    // statusCode is added only when present. A value that getInt cannot read as an
                    // int throws, and the exception is swallowed below.
                    if (params.has("statusCode")) {
                        bundle.putInt("statusCode", params.getInt("statusCode"));
                    }
                    // optString with a null fallback leaves message null when the key is absent.
                    message = params.optString("message", null);
                } catch (Exception e) {
                    // 无法解析的参数：状态码缺省
                }
                // Posted even when parsing failed, so the floor still learns a request arrived,
                // with whatever was read before the failure.
                EventBus.getDefault().post(new FloorMessageEvent(eventType, message, bundle));
            }
        });
        // configXView runs before startXView, so the entity and callbacks are set when the overlay
        // starts.
        startXView();
    }
}
