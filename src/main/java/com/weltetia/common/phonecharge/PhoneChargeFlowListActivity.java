/*
 * Shows the user's data-recharge order list. onCreate binds the back button and the list views,
 * then loadOrderList builds a FlowOrderListPageLoader that pages the queryRscFlowOrderList
 * function on the virtual host into mListView, with loadingLayout as its footer. The list is
 * rebuilt from page one when a request-code-1 result returns RESULT_OK, or when onResume finds the
 * stored flow_charge_cancle flag set. Every touch is also reported through JMA before normal
 * dispatch.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltaro.apifactory.JMA;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

public class PhoneChargeFlowListActivity extends MyActivity {

    /** 流量充值订单列表 */
    private LinearLayout listLayout;
    private LinearLayout emptyLayout;
    private ListView mListView;
    private NextPageLoader pageLoader;
    /**
     * Server function name handed to the page loader on every rebuild in loadOrderList.
     */
    private String functionId = "queryRscFlowOrderList";

    private LinearLayout loadingLayout;

    private boolean isLoading = false;
    private ImageView titleBack;
    String payback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DataCharge_OrderListMain");
        setContentView(R.layout.lib_phone_charge_flow_list_activity);

        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setOnClickListener(new FlowListBackListener(this));
        // 流量充值订单列表

        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        mListView = (ListView) findViewById(R.id.flow_listview);
        // Inflated without a parent so it can be passed to the page loader as its footer view.
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.order_list_load_more_footerview, null);

        // 初始化
        loadOrderList();
    }

    /**
     * 获取列表信息
     */

    public void loadOrderList() {
        // Empty parameter object; the only request-specific settings here are the paging key names
        // and the host.
        JSONObject json = new JSONObject();
        // A new loader replaces pageLoader on every call, so a reload starts again from page one
        // instead of continuing the previous loader.
        pageLoader = new FlowOrderListPageLoader(this, this, mListView, loadingLayout, functionId, json);
        pageLoader.setPageNumParamKey("page");
        pageLoader.setPageSizeParamKey("pageSize");
        pageLoader.setHost(Configuration.getVirtualHost());
        pageLoader.showPageOne(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1 with RESULT_OK triggers a full reload; other codes or a
            // cancelled result leave the list as it is.
            case 1: {
                if (resultCode == RESULT_OK) {
                    loadOrderList();
                }
            }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 统计访问信息

        try {
            JSONObject param = new JSONObject();
            param.put("devicecode", StatisticsReportUtil.readDeviceUUID());
            param.put("uid", LoginUserBase.getLoginUserName());
            param.put("pagename", this.getClass().getCanonicalName());
            param.put("motionparam", ev);
            param.put("eventid", "STouch");
            JMA.report(param);
        } catch (Exception e) {
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
        // When the flag is true the list is reloaded and the flag is written back to false, so one
        // setting causes one reload instead of one per resume.
        boolean isReset = sp.getBoolean("flow_charge_cancle", false);
        if (isReset) {
            loadOrderList();
            sp.putBoolean("flow_charge_cancle", false);
        }
        // The page-view event is recorded on every resume, including the first one after onCreate.
        JDMtaUtils.onClickWithPageId(this, "DataChargeList_UserABTestPVExo", getClass().getName(),"","DataCharge_OrderListMain");
    }



}
