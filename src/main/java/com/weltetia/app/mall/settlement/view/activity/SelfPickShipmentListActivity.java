/*
 * Lists the self-pickup sites passed in through the intent and can switch to a map of them.
 * onCreate finds the views, reads the intent extras, then builds SelfPickAdapter with the list and
 * the current pickId and scrolls to that site. The title's right-hand text is wired to
 * TitleClickListener, and openMap starts SelfMapActivity with request code 1000. When that returns
 * result 1000 with data, the data becomes this screen's result and it closes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.adapters.SelfPickAdapter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 自提点列表界面
 *
 */
public class SelfPickShipmentListActivity extends MyActivity {
    private static final String TAG = SelfPickShipmentListActivity.class.getSimpleName();
    /**
     * 自提点列表
     */
    private ArrayList<PickSite> pickSiteList = new ArrayList<PickSite>();
    private TextView mTitle;
    private TextView rightTitleText;
    private BaseAdapter mAdapter;
    private ListView pickSiteListView;
    /**
     * 页面显示方式
     */
    private int mSupportType = 1;
    private SelfPickShipment selfPickShipment = new SelfPickShipment();
    private NewShipmentInfo shipmentInfo = new NewShipmentInfo();
    /**
     * 是否是预售订单
     */
    private boolean isPresale;

    /**
     * initData must run before setupAdapter, which reads pickSiteList and the shipment's pickId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_order_self_pick_layout);
        initViews();
        initData();
        setupAdapter();

        if (mSupportType == 1) {
            onClickEventWithPageId("ShipPaytype_SelfPickList", "Neworder_PayAndShipWay");
        } else {
            onClickEventWithPageId("Neworder_ShipType_SelfPickList", "Neworder_ShipWay");
        }
        setPageId("NeworderSelfPickAddressList");

    }

    /**
     * getdata from result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent skips everything below, including the super call.
        if (Log.D) {
            Log.d(TAG, " requestCode=== " + requestCode);
            Log.d(TAG, " resultCode=== " + resultCode);
        }
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    // Only result 1000, the code SelfMapActivity.returnPickDetails sets, passes
                    // the map's data on and closes this list; any other code leaves it open.
                    if (resultCode == 1000) {
                        setJDData(data);
                        setJDResult(1000);
                        finish();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化标题信息
     */
    private void initViews() {
        mTitle = (TextView) findViewById(R.id.titleText);
        pickSiteListView = (ListView) findViewById(R.id.fill_order_self_pick_list);
        rightTitleText = (TextView) findViewById(R.id.common_title_tight_textView);
        // The right-hand title text is made visible and labelled as the entry to the map view.
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setText("地图");
        ImageView backImg = (ImageView) findViewById(R.id.title_back);
        setTitleBack(backImg);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.select_type_self);
        rightTitleText.setOnClickListener(new TitleClickListener(this));
    }

    /**
     * 获取传递过来的数据
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            //自提点信息
            final ArrayList<PickSite> temp = (ArrayList<PickSite>) intent.getSerializableExtra("selfPick");
            if (temp != null) {
                // The sites are copied into pickSiteList; a missing extra leaves the list empty.
                pickSiteList.addAll(temp);
            }
            LastOrderInfo lastOrderInfo = intent.getParcelableExtra(LastOrderInfo.class.getSimpleName());
            SelfPickShipment shipment = (SelfPickShipment) intent.getSerializableExtra("shipment_info");
            // The shipment is stored as received, even when the extra is absent; user info is set
            // only when a LastOrderInfo came through.
            shipmentInfo.setSelfPickShipment(shipment);
            if (lastOrderInfo != null) {
                shipmentInfo.setUserInfo(lastOrderInfo.mUserInfo);
            }
            //页面显示方式
            mSupportType = intent.getIntExtra("supportType", 1);
            isPresale = intent.getBooleanExtra("isPresale", false);
        }
    }

    /**
     * 通过地图显示自提点
     */
    final void openMap() {
        // Request code 1000 ties this launch to the case handled in onActivityResult.
        Intent intent = new Intent(this, SelfMapActivity.class);
        intent.putExtra("shipment_info", selfPickShipment);
        intent.putExtra("new_shipment_info", shipmentInfo);
        intent.putExtra("isPresale", isPresale);
        startActivityForResultNoException(intent, 1000);
    }

    /**
     * 设置adapter显示自提点列表
     */
    private void setupAdapter() {
        if (Log.D) {
            Log.d(TAG, " setAdapter -->> ");
            Log.d(TAG, " pickSiteList -->> " + pickSiteList);
        }
        // The adapter gets the same list instance, the current pickId and the presale flag.
        mAdapter = new SelfPickAdapter(this, pickSiteList, getHttpGroupWithNPSGroup(), shipmentInfo.getSelfPickShipment().pickId, isPresale);
        pickSiteListView.setAdapter(mAdapter);
        pickSiteListView.setSelection(findSelectedPickSiteIndex());
    }

    /**
     * 当前使用的自提点居中显示
     *
     * @return
     */
    private int findSelectedPickSiteIndex() {
        // Returns the first index whose id equals the shipment's pickId, e.g. ids [7, 12, 30] with
        // pickId 12 give 1; no match or an empty list gives 0, the top of the list.
        int selectPick = 0;
        if (pickSiteList != null && pickSiteList.size() > 0) {
            int size = pickSiteList.size();
            PickSite tmpSite;
            for (int i = 0; i < size; i++) {
                tmpSite = pickSiteList.get(i);
                if (tmpSite != null && tmpSite.id == shipmentInfo.getSelfPickShipment().pickId) {
                    selectPick = i;
                    break;
                }
            }
        }
        return selectPick;
    }

}
