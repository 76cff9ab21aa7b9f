/*
 * Receives the page's report that a gift card binding has finished and closes the hosting activity
 * through the fragment's post.
 */
package com.weltetia.app.mall.web.javainterface;

import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.corelib.utils.Log;

/**
 * 绑定礼品卡后，在h5调用app绑定成功后返回的方法
 */
public final class BindGiftcard extends JSSubBase {

    private final String TAG = BindGiftcard.class.getSimpleName();

    public BindGiftcard(CommonMFragment fragment) {
        super(fragment, null, null);
    }

    /**
     * 绑定礼品卡结束后关闭该页面
     * @param isBindSuccess 是否绑定成功
     */
    @JavascriptInterface
    public void onBindFinish(boolean isBindSuccess) {
        if (Log.D) {
            Log.d(TAG, " onBindFinish -->> isBindSuccess : " + isBindSuccess);
        }
        // The activity is finished whatever isBindSuccess says; the flag only reaches the debug
        // log.
        mFragment.post(new Runnable() {
            @Override
            public void run() {
                mFragment.getActivity().finish();
            }
        });
    }
}
