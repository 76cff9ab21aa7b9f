/*
 * Lists the self-pickup sites for a delivery address and returns the site the user chooses to the
 * calling activity. onCreate reads the address from the intent and builds the list adapter and the
 * map web view, then requests the sites. The response is kept in mPickSitesJSON, copied into
 * listData inside a posted runnable, and refreshLayout switches between the list and the no-data
 * view. The map page reads the location and site JSON through a JavaScript bridge and reports a
 * choice back as a list index. A row tap, a map pick and a back press with a default all end in
 * setResultOk, which returns the site under "getSelfPick" and finishes.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.entity.NewEasyBuyPackSite;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.utils.EditTextUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfPickListListActivity extends MyActivity {

    private boolean isLoaded;

    static final String TAG = SelfPickListListActivity.class.getSimpleName();

    // 当前地址
    NewEasyBuyAddress currentAddress;
    // 自提站点列表
    ArrayList<NewEasyBuyPackSite> listData = new ArrayList<NewEasyBuyPackSite>();
    // 自提站点列表adapter
    MySimpleAdapter adapter;
    ListView mListView;
    // 无数据切换内容
    View layoutNoData;
    // 地图
    WebView webView;
    // 自提站点数据json对象
    JSONObjectProxy mPickSitesJSON = null;
    // 默认切换值
    NewEasyBuyPackSite defalutPackSite;
    // 是否有默认值
    boolean isDefalutBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            Log.d(TAG, " onCreate -->> ");
        }
        setContentView(R.layout.new_easy_buy_self_pick_list);
        // Precondition: the starting intent carries a NewEasyBuyAddress under "UserAddress". The
        // request, the map callback and every list row read it without a null check.
        currentAddress = (NewEasyBuyAddress) getIntent().getSerializableExtra("UserAddress");

        // Order matters here: setAdapter attaches to the mListView that initLayout found, and the
        // adapter must exist before the response reaches refreshLayout.
        initLayout();
        setAdapter();
        initDate();
    }

    /**
     * 控件初始化
     */
    private void initLayout() {
        // 设置标题
        TextView titleText = (TextView) findViewById(R.id.titleText);
        EditTextUtils.setTextViewText(titleText, getIntent(), getString(R.string.new_easy_buy_address_self_pick_title));
        // 返回键
        ImageView back = (ImageView) findViewById(R.id.title_back);
        setTitleBack(back);

        mListView = (ListView) findViewById(R.id.listview_new_easy_buy_self_pack_list);
        layoutNoData = findViewById(R.id.layout_new_easy_buy_self_pack_no_data);

        // 地图控件
        webView = (WebView) findViewById(R.id.webview_new_easy_buy_map);
        WebViewHelper.useClientAgent(webView);
        // 展示地图
        showMapWebView();
    }

    private void setAdapter() {
        if (Log.D) {
            Log.d(TAG, " setAdapter -->> ");
        }
        // Maps the keys siteName and showMessage to the name and address text views. The anonymous
        // subclass adds the selection highlight and the click handler on top of that binding.
        adapter = new MySimpleAdapter(this, listData, R.layout.new_easy_buy_self_pack_list_item, new String[]{"siteName",
                "showMessage"}, new int[]{R.id.textview_new_easy_buy_self_pack_list_item_name,
                R.id.textview_new_easy_buy_self_pack_list_item_address}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                final NewEasyBuyPackSite item = (NewEasyBuyPackSite) getItem(position);
                // 百米列表文本框
                TextView name = (TextView) view.findViewById(R.id.textview_new_easy_buy_self_pack_list_item_name);
                // 选中状态对象
                ImageView select = (ImageView) view.findViewById(R.id.imageview_new_easy_buy_self_pack_list_item_select);
                View root = view.findViewById(R.id.layout_new_easy_buy_self_pack_list_item_root);
                // 当前百米站ID
                int pickId = currentAddress.getPickId();
                // 等于第一个，并且当前站点ID小于等于0 默认选择状态
                if (position == 0 && pickId <= 0) {
                    // 设置颜色
                    name.setTextColor(getResources().getColor(R.color.c_F15353));
                    // 选择对勾显示
                    select.setVisibility(View.VISIBLE);
                    // Because this runs inside getView, the back-key default is recorded only
                    // after row 0 has been drawn. For example, with pickId 0, row 0 is highlighted
                    // and stored as the default.
                    defalutPackSite = item;
                    isDefalutBack = true;
                } else {
                    // Rows are recycled, so each branch sets both the colour and the check mark.
                    // Otherwise a reused row could keep another row's selection. For example, a
                    // site id of 42 with pickId 42 gets the red name and the check mark.
                    if (item.getSiteId().intValue() == currentAddress.getPickId().intValue()) {
                        // 设置颜色为红色
                        name.setTextColor(getResources().getColor(R.color.c_F15353));
                        // 选择对勾显示
                        select.setVisibility(View.VISIBLE);
                    } else {
                        name.setTextColor(getResources().getColor(R.color.pd_black_25));
                        // 选择对勾隐藏
                        select.setVisibility(View.GONE);
                    }
                }
                // Tapping anywhere on the row returns this site and closes the screen.
                root.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setResultOk(item);

                    }
                });

                return view;
            }

        };
        mListView.setAdapter(adapter);

    }

    // 返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否有默认值
        if (keyCode == KeyEvent.KEYCODE_BACK && isDefalutBack && defalutPackSite != null) {
            // Back returns the site only when row 0 was auto-selected. Without a default, the
            // superclass handles back with no result set, so the caller gets a cancelled result.
            setResultOk(defalutPackSite);
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 处理界面结果
     */
    final void setResultOk(NewEasyBuyPackSite item) {
        Intent intent = new Intent();
        intent.putExtra("getSelfPick", item);
        // setResult has to come before finish, or the caller would not receive the chosen site.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initDate() {
        httpGetAddressByPin();

    }

    /**
     * Deferred through post. With rows, it refreshes the list and shows it. With none, it hides
     * the list behind the no-data view. adapter.getCount reflects listData, which the adapter
     * wraps.
     */
    final void refreshLayout() {
        if (adapter != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getCount() > 0) {
                        // 更新数据
                        adapter.notifyDataSetChanged();
                        // 隐藏无数据
                        layoutNoData.setVisibility(View.INVISIBLE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        // 显示无数据
                        layoutNoData.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
    }

    private void httpGetAddressByPin() {

        // Builds an easyBuy request with the action getSelfPickList and a nested address object
        // holding the province, city, county and town ids.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("easyBuy");
        setting.setEffect(1);
        setting.putJsonParam("action", "getSelfPickList");
        JSONObject address = new JSONObject();

        // A JSONException only stops the remaining ids from being added. The request is still sent
        // with whatever fields were set before the failure.
        try {
            address.put("provinceId", currentAddress.getProvinceId());
            address.put("cityId", currentAddress.getCityId());
            address.put("countyId", currentAddress.getCountyId());
            address.put("townId", currentAddress.getTownId());
        } catch (JSONException e) {
            if (Log.D) {
                Log.d(TAG, " -->> " + e);
            }
        }

        setting.putJsonParam("address", address);
        setting.setListener(new HttpGroup.OnCommonListener() {

            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (httpResponse != null) {
                    // 获取json数据
                    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                    // Kept for the map as well: getPickSitesInfo hands it to the page, and
                    // getCurrPickPostionId searches it for the saved pick.
                    mPickSitesJSON = jsonObject.getJSONObjectOrNull("pickSitesInfo");
                    if (mPickSitesJSON != null) {
                        final JSONArrayPoxy jsonArray = mPickSitesJSON.getJSONArrayOrNull("PickSites");
                        if (listData != null) {
                            // Clearing before addAll replaces the list rather than appending to
                            // it, so a repeated response does not duplicate sites.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listData.clear();
                                    listData.addAll(NewEasyBuyPackSite.toList(jsonArray));
                                }
                            });
                        }

                        if (Log.D) {
                            if (listData != null) {
                                Log.d(TAG, " -->> listData size:" + listData.size());
                            }
                        }

                    }

                }

                // Runs even when the response is null or has no pickSitesInfo, so an empty result
                // still shows the no-data view.
                refreshLayout();
            }

            @Override
            public void onError(HttpError httpError) {
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

            }

        });

        setting.setNotifyUser(true);
        // Queued on the asynchronous HTTP pool; the result comes back through the listener above.
        getHttpGroupaAsynPool().add(setting);

    }

    /**
     * 展示地图
     */
    private void showMapWebView() {
        webView.setVisibility(View.GONE);
        // JavaScript must be on for the javascript: calls injected in onPageFinished and for the
        // bridge that the page sees under the name android.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        // Opens the map page at 150 percent zoom.
        webView.setInitialScale(150);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // Any exception from this call is swallowed, so the default error handling
                    // below still runs.
                    WebViewHelper.enablePlatformNotifications();
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 城市ID
                String cid = "javascript:setCity(" + LocManager.provinceId + "," + currentAddress.getCityId() + ")";

                // 当前自提站点
                String currentPick = "javascript:setPickSites(" + getCurrPickPostionId(currentAddress.getPickId()) + "," + Build.VERSION.SDK_INT
                        + ")";
                webView.loadUrl(cid);
                webView.loadUrl(currentPick);
            }

        });

    }

    /**
     * Its constructor is private, so only this activity creates it. Page scripts call its
     * annotated methods, and the selection is passed to the activity through post instead of being
     * acted on inside the bridge call.
     */
    class JavaScriptInterface {

        private JavaScriptInterface() {
        }

        @JavascriptInterface
        public double getLatitude() {
            // Returns the static latitude and longitude held by LocManager, not values taken from
            // the address.
            return LocManager.lati;
        }

        @JavascriptInterface
        public double getLongitude() {
            return LocManager.longi;
        }

        @JavascriptInterface
        public String getPickSitesInfo() {
            // mPickSitesJSON is set only when a response containing "pickSitesInfo" has arrived,
            // so before that null is returned.
            return mPickSitesJSON == null ? null : mPickSitesJSON.toString();
        }

        @JavascriptInterface
        public void pickSitesSelected(String which) {
            // The page sends the index as a string. For example, "2" becomes 2, while non-numeric
            // text is logged and ignored. pickSitesSelectedByJs checks the range afterwards.
            final int index;
            try {
                index = Integer.parseInt(which);
            } catch (NumberFormatException e) {
                if (Log.D) {
                    Log.d(TAG, " pickSitesSelected -->> " + e);
                }
                return;
            }
            post(new Runnable() {

                @Override
                public void run() {
                    pickSitesSelectedByJs(index);

                }
            });
        }
    }


    /**
     * js回调处理
     */
    final void pickSitesSelectedByJs(int which) {

        if (Log.D) {
            Log.d(TAG, "which:" + which);
        }
        // The index points into listData, which was built from the same PickSites array the page
        // receives. Out-of-range values are ignored; for example, 5 with three sites returns
        // nothing.
        if (listData == null || which < 0 || which >= listData.size()) {
            return;
        }
        setResultOk(listData.get(which));
    }

    /**
     * 根据ID获取当前设置站点在列表中的位置
     */
    final int getCurrPickPostionId(int sid) {
        // Searches PickSites in order for an entry whose Id equals sid and returns its position.
        // For example, Ids [11, 42, 7] with sid 42 give 1. If the JSON is missing, sid is not
        // found, or an entry has no numeric Id, the catch applies and the result is 0, so the
        // first site is selected.
        try {
            if (mPickSitesJSON != null) {
                JSONArray array = mPickSitesJSON.getJSONArray("PickSites");
                if (array != null) {
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        if (sid == array.getJSONObject(i).getInt("Id")) {
                            return i;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            if (Log.V) {
                e.printStackTrace();
            }
        }

        return 0;
    }

}
