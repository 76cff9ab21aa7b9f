/*
 * Holds a single cookie string taken from responses and replays it on outgoing requests.
 * storeCookies keeps the latest non-empty Set-Cookie value that differs from the stored one and
 * notifies the change listener. applyCookies copies that value into two request headers whenever
 * the request allows cookies.
 */
package com.android.volley.toolbox;

import android.text.TextUtils;

import com.android.volley.Request;
import com.jd.framework.core.ChangeListener;

import java.util.Map;

/**
 * 存储cookie工具类
 *
 */
public final class CookieStore {
    private String mCookie;
    private ChangeListener mChangeListener;

    /**
     * 往请求头中存cookie
     *
     * @param request 请求
     */
    public final void applyCookies(Request<?> request) {
        // Nothing is added while no cookie has been stored, so the first requests go out without
        // cookie headers. The same value goes into both the Cookie header and a second backup
        // header.
        if (!TextUtils.isEmpty(mCookie) && request.isUseCookies()) {
            request.addHeader("Cookie", mCookie);
            request.addHeader("jdc-backup", mCookie);
            request.q("Cookie-put-Header");
        }
    }

    /**
     * 从响应头中取cookies,并存起来
     *
     * @param request        请求
     * @param responseHeader 响应头
     */
    public final void storeCookies(final Request<?> request, Map<String, String> responseHeader) {
        if (request.isUseCookies() && !(request instanceof y)) {
            String setCookie = responseHeader.get("Set-Cookie");
            // The map from RetryingNetwork.headersToMap ignores case, so any spelling of
            // Set-Cookie matches. An empty value or one equal to the stored value leaves the store
            // and the listener untouched, and q is not called.
            if (!TextUtils.isEmpty(setCookie) && !TextUtils.equals(setCookie, mCookie)) {
                synchronized (this) {
                    mCookie = setCookie;
                }

                // The listener runs outside the lock and gets the value as read after the lock is
                // released.
                if (mChangeListener != null) {
                    mChangeListener.onChange(mCookie);
                }
                request.q("Cookie-get-Header");
            }
        }
    }

    public final String getCookie() {
        return mCookie;
    }

    public final void setCookie(String cookie) {
        synchronized (this) {
            mCookie = cookie;
        }
    }

    public final void setChangeListener(ChangeListener listener) {
        mChangeListener = listener;
    }
}
