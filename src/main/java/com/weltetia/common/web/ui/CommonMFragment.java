/*
 * Shows a JDWebView as the fragment's whole view. onCreateViews runs initWeb, which reads the
 * arguments into mWebEntity, creates the container, hands the fragment to an optional IWebUiBinder
 * and loads the url. Lifecycle callbacks then drive the page: resume and stop resume or pause it,
 * destroy releases it, and the back key is offered to it first. gentoken loads a token-bearing
 * link into the same page, fetched asynchronously.
 */
package com.weltetia.common.web.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.common.web.entity.WebEntity;
import com.weltetia.common.web.uibinder.IWebUiBinder;

/**
 * 通用M页片段（cleanmvp 版）：按 arguments 建 WebEntity，initWeb() 建好页面容器并加载 url；
 * 页面随片段的可见与生命周期暂停、恢复、销毁，返回键先在页面内后退。
 */
public class CommonMFragment extends BaseFragment {

    protected JDWebView mJdWebView;
    protected WebEntity mWebEntity;
    protected IWebUiBinder mWebUiBinder;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        initWeb();
        return mJdWebView;
    }

    /**
     * 读出参数，建页面容器（子类可由 initWebView 换容器），设置标题栏并加载链接
     */
    public void initWeb() {
        // The entity and container are assigned before bindUi, so a binder reading getWebEntity or
        // getJdWebView from the fragment already sees them; an empty or missing url loads nothing
        // here.
        mWebEntity = WebEntity.fromBundle(getArguments());
        mJdWebView = initWebView();
        mWebUiBinder = getWebUiBinder();
        if (mWebUiBinder != null) {
            mWebUiBinder.bindUi(this);
        }
        mJdWebView.setTopBarGone(mWebEntity.isTopBarGone);
        if (!TextUtils.isEmpty(mWebEntity.url)) {
            mJdWebView.loadUrl(mWebEntity.url);
        }
    }

    /**
     * Factory that subclasses can override; initWeb calls it once and uses the result right away,
     * so it must not return null.
     */
    protected JDWebView initWebView() {
        return new JDWebView(getActivity());
    }

    /**
     * 建页面的界面绑定：initWeb 调一次，把本片段交给它并存入 mWebUiBinder；子类（如 GlobalMFragment）给出自己的，这里没有
     */
    public IWebUiBinder getWebUiBinder() {
        return null;
    }

    /**
     * 带登录态打开 mWebEntity.urlMap 的 "to" 链接：换到带 token 的链接后在本页加载；换不到时加载原链接
     */
    public void gentoken() {
        if (mWebEntity == null || mWebEntity.urlMap == null) {
            return;
        }
        // Read before the async call so onError can fall back to the original link.
        final String to = mWebEntity.urlMap.get("to");
        // onReady is left empty; only the final url or the error leads to a load.
        CommonBase.queryBrowserUrlSupportAllUrl("to", mWebEntity.urlMap, new CommonBase.BrowserAllUrlListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onComplete(String url) {
                loadOnPage(url);
            }

            @Override
            public void onError(HttpError error) {
                loadOnPage(to);
            }
        });
    }

    /**
     * View.post queues loadUrl on the view's UI thread whatever thread calls this; a null
     * container or an empty url is ignored.
     */
    void loadOnPage(final String url) {
        if (mJdWebView != null && !TextUtils.isEmpty(url)) {
            mJdWebView.post(new Runnable() {
                @Override
                public void run() {
                    mJdWebView.loadUrl(url);
                }
            });
        }
    }

    public JDWebView getJdWebView() {
        return mJdWebView;
    }

    public WebEntity getWebEntity() {
        return mWebEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mJdWebView != null) {
            mJdWebView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mJdWebView != null) {
            mJdWebView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mJdWebView != null) {
            mJdWebView.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, and only when the container's onBack() returns true;
        // otherwise it returns false and the key goes to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && mJdWebView != null && mJdWebView.onBack();
    }
}
