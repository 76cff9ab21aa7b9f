/*
 * Shows a product's detail tabs, each as a tab label over its own WebView. The first loadData
 * (also reached through onActivityResume) requests the tab list for skuId, and showTabs rebuilds
 * the label row and the WebView stack from that list. The two containers stay index-aligned, so
 * selectTab can show exactly one WebView by position. As a flip page it reports whether the
 * selected WebView is scrolled to its top. onDestroy detaches and destroys the WebViews and drops
 * both containers.
 */
package com.weltetia.app.mall.productdetail.page;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.widget.JDFlipPageLayout;
import com.weltetia.corelib.utils.Log;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpHost;
import org.apache.http.client.utils.URIUtils;
import android.view.Gravity;

/**
 * 商品普通详情
 */
public class ProductDetailInfoPage extends Fragment implements JDFlipPageLayout.IFlipPage {
    static final String TAG = ProductDetailInfoPage.class.getName();
    BaseActivity activity;
    private View rootView;
    LinearLayout radioContainer;
    RelativeLayout webViewContainer;
    /**
     * -1 means no tab is selected; it is reset before every request so that the selectTab(0) after
     * a rebuild is not skipped by the same-index check.
     */
    int selectedIndex = -1;

    String skuId;
    /**
     * Set by the first loadData; until then setSkuId only stores the new id and sends no request.
     */
    boolean requested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            Log.d("ProductDetailInfoPage", "Fragment oncreate");
        }
        activity = (BaseActivity) getActivity();
        // The fragment must be created with arguments holding the "skuId" key.
        skuId = getArguments().getString("skuId");
    }

    /**
     * 设置新的商品Id后，若已请求过数据则重新请求
     */
    public final void setSkuId(String skuId) {
        // TextUtils.equals treats two nulls as equal, so setting the same id again does nothing.
        if (!TextUtils.equals(this.skuId, skuId)) {
            this.skuId = skuId;
            if (requested) {
                selectedIndex = -1;
                requestTabInfo();
            }
        }
    }

    /**
     * 选中第 index 个标签；标签还未建立时不做任何事
     */
    public final void setIndex(int index) {
        // Only indexes below the current number of tab labels are accepted.
        if (radioContainer != null && radioContainer.getChildCount() > index) {
            selectTab(index);
        }
    }

    /**
     * 所在页面回到前台：第一次时取标签
     */
    public final void onActivityResume() {
        loadData();
    }

    public final void loadData() {
        if (requested == false) {
            requested = true;
            selectedIndex = -1;
            requestTabInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (Log.D) {
            Log.d("ProductDetailInfoPage", "Fragment onCreateView");
        }

        // When state is being restored, no layout is inflated and the containers keep their
        // current values, which are null for a new instance.
        if (savedInstanceState != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(R.layout.lib_pd_detail_info_page, null);
            radioContainer = (LinearLayout) rootView.findViewById(R.id.detail_info_radio_container);
            webViewContainer = (RelativeLayout) rootView.findViewById(R.id.detail_info_webview_container);

            return rootView;
        }
    }

    private void clearWebViews() {
        // The children are copied before removeAllViews so each WebView is detached before it is
        // destroyed; children that are not WebViews are only removed.
        int count = webViewContainer.getChildCount();
        View[] children = new View[count];
        for (int i = 0; i < count; i++) {
            children[i] = webViewContainer.getChildAt(i);
        }
        webViewContainer.removeAllViews();
        for (View child : children) {
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (radioContainer != null) {
            radioContainer.removeAllViews();
        }
        radioContainer = null;

        if (webViewContainer != null) {
            clearWebViews();
        }
        // The container is nulled while holding this fragment's monitor.
        synchronized (this) {
            webViewContainer = null;
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isFlipToTop() {
        // With selectedIndex at -1, getChildAt returns null, so the page counts as being at its
        // top.
        WebView webView = (WebView) webViewContainer.getChildAt(selectedIndex);
        if (webView != null) {
            return webView.getScrollY() <= 0;
        }
        return true;
    }

    @Override
    public boolean isFlipToBottom() {
        return true;
    }

    private void requestTabInfo() {
        // The request calls "emTab" on the ware host with wareId set to skuId; a null skuId is
        // sent as the text "null".
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("emTab");
        setting.setOnTouchEvent(true);
        setting.setHost(Configuration.getWareHost());
        setting.putJsonParam("wareId", skuId + "");
        ExceptionReporter reporter = new ExceptionReporter(setting);
        setting.setListener(new TabRequestListener(this, reporter));
        // Any exception while queuing on the activity's async pool is ignored, so no request is
        // sent.
        try {
            activity.getHttpGroupaAsynPool().add(setting);
        } catch (Exception e) {
        }
    }

    /**
     * 根据返回的tab列表创建tab按钮和对应的WebView
     */
    void showTabs(JSONArrayPoxy tabs) {
        int length = tabs.length();
        // Both containers are emptied first so the rebuilt labels and WebViews both start at index
        // 0.
        if (radioContainer != null) {
            radioContainer.removeAllViews();
        }
        if (webViewContainer != null) {
            clearWebViews();
        }
        // Coolpad 8690/8691 load the url right away instead of posting it after layout
        String model = Build.MODEL;
        boolean isCoolpadFx;
        if (!TextUtils.isEmpty(model)) {
            // Spaces are removed so a model such as "Coolpad 8690" still matches "Coolpad8690".
            model = model.replace(" ", "").intern();
            isCoolpadFx = model.contains("Coolpad8690") || model.contains("Coolpad8691");
        } else {
            isCoolpadFx = false;
        }
        if (Log.D) {
            Log.d("ProductDetailInfoPage", "current phone mode = " + model);
            Log.d("ProductDetailInfoPage", "current phone is coolpad fx = " + isCoolpadFx);
        }
        // Only tabs with a non-empty englishName and mUrl add children; for tabs [valid, no url,
        // valid] the containers get two children each, with label ids 2000 and 2002, so a child's
        // position can differ from its JSON index.
        for (int i = 0; i < length; i++) {
            JSONObjectProxy tab = tabs.getJSONObjectOrNull(i);
            if (tab != null) {
                String englishName = tab.getStringOrNull("englishName");
                String tabName = tab.getStringOrNull("tabName");
                String url = tab.getStringOrNull("mUrl");
                if (englishName != null && !"".equals(englishName) && url != null
                        && !"".equals(url)) {
                    // An empty or missing tabName falls back to the generic product-detail string.
                    String title = tabName != null && !"".equals(tabName) ? tabName
                            : activity.getString(R.string.lib_pd_product_detail);
                    View tabView = ImageUtil.inflate(R.layout.lib_pd_detail_info_page_tab, null);
                    TextView tabText = (TextView) tabView.findViewById(R.id.detail_info_tab_txt);
                    tabText.setText(title);
                    // Label and WebView ids are offset from the JSON index, not from the child
                    // position.
                    tabText.setId(i + 2000);
                    // Only the first three JSON indexes get a tag from tabNames.
                    if (i < tabNames.length) {
                        tabText.setTag(tabNames[i]);
                    }
                    // The first tab gets a plain white background and the later ones a divider
                    // drawable.
                    if (i == 0) {
                        tabText.setBackgroundResource(R.color.white);
                    } else {
                        tabText.setBackgroundResource(R.drawable.lib_pd_vertical_line);
                    }
                    // Weight 1 splits the row evenly among the tabs.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    params.gravity = Gravity.CENTER;
                    radioContainer.addView(tabView, params);
                    WebView webView = new WebView(activity);
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new DetailWebViewClient(this));
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setSupportZoom(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setUseWideViewPort(true);
                    WebViewHelper.useClientAgent(webView);
                    // setLoadWithOverviewMode is applied only on API level 7 and above.
                    if (Build.VERSION.SDK_INT >= 7) {
                        settings.setLoadWithOverviewMode(true);
                    }
                    webView.setId(i + 3000);
                    // On the matched Coolpad models the URL is first passed through rewriteHost
                    // and loaded before the view is attached; on other devices the view is
                    // attached first and the original URL is loaded by a task posted to run after
                    // pending layout.
                    if (isCoolpadFx) {
                        webView.loadUrl(rewriteHost(url));
                        webViewContainer.addView(webView, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight()));
                    } else {
                        webViewContainer.addView(webView, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight()));
                        webViewContainer.post(new LoadUrlTask(this, webView, url));
                    }
                    tabText.setOnClickListener(tabClickListener);
                }
            }
        }
        // If no tab was valid, getChildAt(0) returns null and the resulting exception is caught
        // inside selectTab.
        selectTab(0);
    }


    /**
     * Tags for the first three tab labels, matched by JSON index.
     */
    String[] tabNames = {"Productinfo_DetailsTab", "Productinfo_SpecificationsTab", "Productinfo_AftersaleTab"};

    View.OnClickListener tabClickListener = new TabClickListener(this);


    void selectTab(int which) {
        try {
            // 因为已经选取了和当前一样的tab，所以不响应
            if (selectedIndex == which) {
                return;
            }

            // Hides every WebView and deselects every label, then shows the chosen pair; this
            // depends on both containers holding the same number of children.
            for (int i = 0; i < radioContainer.getChildCount(); i++) {
                radioContainer.getChildAt(i).setSelected(false);
                webViewContainer.getChildAt(i).setVisibility(View.GONE);
            }
            radioContainer.getChildAt(which).setSelected(true);
            webViewContainer.getChildAt(which).setVisibility(View.VISIBLE);

            selectedIndex = which;
        } catch (Exception ex) {
            // The caught exception is printed only when error logging is on.
            if (Log.E) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the "mHost" property as "host" or "host:port"; "h:8080" gives host h and port 8080,
     * while a missing or non-numeric port gives 80, and a blank or null property leaves the URL
     * unchanged.
     */
    static String rewriteHost(String url) {
        String hostName = Configuration.getProperty("mHost");
        String rewrittenUrl = url;
        if (hostName != null && !TextUtils.isEmpty(hostName.trim())) {
            String[] hostParts = hostName.split(":");
            int port = 80;
            if (hostParts.length > 1) {
                hostName = hostParts[0];
                try {
                    port = Integer.parseInt(hostParts[1]);
                } catch (NumberFormatException e) {
                    port = 80;
                }
            }
            try {
                URI uri = new URI(url);
                // URIUtils replaces the URL's scheme, host and port with those of the HttpHost,
                // which uses the http scheme by default, and keeps the path and query.
                uri = URIUtils.rewriteURI(uri, new HttpHost(hostName, port));
                rewrittenUrl = uri.toString();
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
                // A URL that cannot be parsed is returned unchanged.
                rewrittenUrl = url;
            }
        }
        if (Log.D) {
            Log.d("ProductDetailInfoPage", "url: " + url);
            Log.d("ProductDetailInfoPage", "mergerUrl: " + rewrittenUrl);
        }
        return rewrittenUrl;
    }

    public final void scrollToTop() {
        // Scrolls only the selected WebView; with nothing selected, getChildAt returns null and
        // the call does nothing.
        WebView webView = (WebView) webViewContainer.getChildAt(selectedIndex);
        if (webView != null) {
            webView.scrollTo(0, 0);
            webView.invalidate();
        }
    }

    public final void onPageSelected(int position) {
        if (webViewContainer != null) {
            // The reset task is queued on the container's UI-thread queue rather than run
            // immediately, and is skipped once the container has been cleared.
            webViewContainer.post(new ScrollResetTask(this, 0));
        }
    }
}
