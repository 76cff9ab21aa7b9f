/*
 * Binds the order-trace screen to views already present in the given activity: a scrolling trace
 * list, a map web-view container and a two-button tab bar. The constructor looks up the views,
 * configures the web view and wires one TabSwitchListener to both buttons. That listener, the
 * web-view client and the URL callback then read and change this object's package-private fields.
 * The map page is not loaded here, only on the first map-tab click.
 */
package com.weltetia.app.mall.ordertrace;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.LoadingIndicator;
import com.weltetia.common.utils.WebViewHelper;
import com.tencent.smtt.sdk.WebView;

public final class OrderTracePage {
    /**
     * Set by TabSwitchListener on the first map-tab click, so the map URL is requested at most
     * once per page instance.
     */
    boolean          mapLoaded         = false;

    ProgressBar                progressBar;

    Button mapButton;

    Button traceButton;

    final LoadingIndicator loadingHelper;

    MyActivity             myActivity;

    String                     orderId;

    RelativeLayout     webViewContainer;

    ScrollView     scrollContainer;

    private LinearLayout tabLayout;

    String                     ukey;

    WebView           webView;

    public OrderTracePage(MyActivity activity, String orderId, String ukey){
        progressBar = null;

        /* member classes init start */
        this.orderId = orderId;
        this.ukey = ukey;
        myActivity = activity;
        loadingHelper = new LoadingIndicator(myActivity);
        this.scrollContainer = (ScrollView) myActivity
            .findViewById(R.id.scroll_container);
        this.webViewContainer = (RelativeLayout) myActivity
            .findViewById(R.id.webViewContainer);
        this.tabLayout = (LinearLayout) this.myActivity
            .findViewById(R.id.order_tab);
        this.webView = (WebView) this.myActivity
            .findViewById(R.id.order_webview);

        // Both buttons are looked up inside tabLayout, so tabLayout must be assigned first.
        this.traceButton = (Button) this.tabLayout
            .findViewById(R.id.my_order_trace);
        this.mapButton = (Button) this.tabLayout
            .findViewById(R.id.my_order_trace_map);
        this.traceButton.setSelected(true);
        this.progressBar = (ProgressBar) myActivity
            .findViewById(R.id.map_load_data_progress);
        WebViewHelper.useClientAgent(webView);
        // The client and JavaScript are set before any URL is loaded, so the first map page
        // already reports to OrderWebViewClient.
        this.webView.setWebViewClient(new OrderWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        /* member classes init end */
        tabLayout.setVisibility(View.VISIBLE);
        TabSwitchListener switchListener = new TabSwitchListener(this);
        this.mapButton.setOnClickListener(switchListener);
        this.traceButton.setOnClickListener(switchListener);
    }

}
