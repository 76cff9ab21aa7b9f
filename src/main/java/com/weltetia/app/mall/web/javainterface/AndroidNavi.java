/*
 * Bridges navigation-bar calls from the page's JavaScript to the web view's navigator holder. Each
 * method checks that jdWebView has a holder, then hands the work to mFragment.post instead of
 * doing it on the WebView bridge thread that @JavascriptInterface methods run on. Title and cart
 * data are passed straight through. A cart refresh first syncs the cart with the server and only
 * then pushes the returned item count to the holder, through the activity's UI thread.
 */
package com.weltetia.app.mall.web.javainterface;

import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.widget.JDWebView;

/**
 * 导航栏的接口类
 */

public final class AndroidNavi extends JSSubBase {
    public AndroidNavi(CommonMFragment fragment, JDWebView jdWebView) {
        super(fragment, jdWebView, null);
    }

    /**
     * 设置导航栏标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        // The holder is only checked here on the bridge thread; run() fetches it again when the
        // posted task executes.
        if (jdWebView.getNavigatorHolder() != null) {
            mFragment.post(new Runnable() {
                public void run() {
                    jdWebView.getNavigatorHolder().setNavigatorTitle(title);
                }
            });
        }
    }

    /**
     * 设置购物车数据
     *
     * @param cart
     */
    @JavascriptInterface
    public void setCart(final String cart) {
        if (jdWebView.getNavigatorHolder() != null) {
            mFragment.post(new Runnable() {
                public void run() {
                    jdWebView.getNavigatorHolder().setCart(cart);
                }
            });
        }
    }

    /**
     * 刷新导航栏的购物车数量
     */
    @JavascriptInterface
    public void refreshCart() {
        if (jdWebView.getNavigatorHolder() != null) {
            mFragment.post(new Runnable() {
                @Override
                public void run() {
                    // The cart sync needs an IMyActivity, so any other host activity skips the
                    // refresh and the count stays as it was.
                    if (mFragment.getActivity() instanceof IMyActivity) {
                        ShoppingBaseController.syncCartWithNoResponse((IMyActivity) mFragment.getActivity(), new ShoppingBaseController.ShoppingListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onError(String result) {

                            }

                            // onReady and onError are left empty, so a failed sync leaves the
                            // displayed count unchanged and only onEnd can update it.
                            @Override
                            public void onEnd(CartResponse result) {
                                // A response without info carries no count, so nothing is pushed;
                                // otherwise info.num, such as 3, becomes the badge value.
                                if (result.getInfo() != null) {
                                    final int num = result.getInfo().num;
                                    // The fragment may have lost its activity while the sync was
                                    // running, and runOnUiThread needs one to reach the UI thread.
                                    if (mFragment.getActivity() != null) {
                                        mFragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                jdWebView.getNavigatorHolder().setCartCount(num);
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

}
