/*
 * Shows the product ranking for one topic, picked by shopGuideId, in a pull-to-refresh list.
 * onCreate reads the intent extras with defaults, binds the title, share, error and retry views,
 * and then calls loadTopicData, which requests rank data with rankId and shopGuideId. The back
 * button finishes the activity, retry reloads the same topic, and the next-page action replaces
 * shopGuideId with nextShopGuideId before reloading. Sharing builds its text from rankInfo, and
 * every analytics event and the page view carry getPageParam.
 */
package com.weltetia.common.ranking.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankListRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankTopicActivity extends MyActivity implements View.OnClickListener {

    // normal data

    String shopGuideId;
    private String bigEntry;
    private String smallEntry;
    String abTest;
    String floorNumber;
    String nextShopGuideId;
    String shopGuideTitle;
    String rankId;

    // RecyclerView
    PullToRefreshRecyclerView recyclerView;

    // Adapter
    RankListRecyclerAdapter adapter;

    // Title
    TextView titleText;

    // Error layout
    View errorLayout;

    // network datas
    RankInfo rankInfo;
    /**
     * onDestroy clears this list and sets it to null.
     */
    List<RankInfo.RankInfoEntity.ProductsEntity> products;

    // Button
    private SimpleDraweeView titleBack;
    private SimpleDraweeView shareButton;
    private Button retryButton;

    /**
     * Exactly one of the error layout and the list is visible at a time.
     */
    static void showErrorPage(RankTopicActivity activity, boolean showError) {
        activity.errorLayout.setVisibility(showError ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(!showError ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_topic);
        // 初始化必要信息
        if (getIntent() != null) {
            shopGuideTitle = getIntent().getStringExtra("rank_shop_guide_title");
            shopGuideId = getIntent().getStringExtra("rank_shop_guide_id");
            rankId = getIntent().getStringExtra("rank_id");
            bigEntry = getIntent().getStringExtra("rank_big_entry");
            smallEntry = getIntent().getStringExtra("rank_small_entry");
            // The "null" defaults for smallEntry and floorNumber, and "0" for abTest, apply only
            // when an intent is present.
            if (TextUtils.isEmpty(smallEntry)) {
                smallEntry = "null";
            }
            abTest = getIntent().getStringExtra("rank_ab_test");
            floorNumber = getIntent().getStringExtra("floor_number");
            if (TextUtils.isEmpty(floorNumber)) {
                floorNumber = "null";
            }
            if (TextUtils.isEmpty(abTest)) {
                abTest = "0";
            }
        }

        // When an intent is present, abTest was already set to at least "0" above, so this AB-test
        // request is sent only when getIntent() returned null.
        if (TextUtils.isEmpty(abTest)) {
            JSONObject params = new JSONObject();
            try {
                params.put("rankId", rankId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RankApi.requestAbTest(this, params, new TopicInitCallback(this), false);
        }

        // The back button and title text come from the resource class in the com.weltetia.app.pay
        // package, and the other views come from this app's resource class.
        titleBack = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setOnClickListener(this);
        shareButton = (SimpleDraweeView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        if (!TextUtils.isEmpty(shopGuideTitle)) {
            titleText.setText(shopGuideTitle);
        }

        errorLayout = findViewById(R.id.ll_ranking_error);
        retryButton = (Button) findViewById(R.id.btn_retry);

        // RecyclerView
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recycler_view);
        recyclerView.getRefreshableView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().setHasFixedSize(true);
        // The list refreshes only when pulled down from the top.
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnRefreshListener(new TopicRefreshListener(this));

        // 初始化数据
        retryButton.setOnClickListener(this);

        loadTopicData();
    }

    @Override
    protected void onResume() {
        setUseBasePV(false);
        JDMtaUtils.sendPagePv(this, this, getPageParam(), "ProcurementRanking_TopicListMain", "");
        super.onResume();
    }

    /**
     * Reads shopGuideId at call time, so loadNextTopic must change it before calling this.
     */
    final void loadTopicData() {
        JSONObject params = buildRequestParams();
        RankApi.requestRankData(this, params, new TopicDataCallback(this), true);
    }

    private JSONObject buildRequestParams() {
        JSONObject params = new JSONObject();
        // Exceptions are ignored, so the request can go out with only the keys added so far.
        try {
            params.put("rankId", rankId);
            params.put("shopGuideId", shopGuideId);
        } catch (Exception e) {
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case com.weltetia.app.pay.R.id.title_back:
                finish();
                break;
            case R.id.btn_retry:
                loadTopicData();
                break;
            case R.id.ll_next_page:
                loadNextTopic();
                break;
            case R.id.iv_share:
                // The share button is disabled at the tap. A ShareDelayRunnable holding this view
                // is posted 1000 ms later, but only when rankInfo and the share image exist and
                // the dialog was shown.
                v.setEnabled(false);
                if(rankInfo != null) {
                    String shareTitle = rankInfo.shareTitle;
                    String shareContent = rankInfo.shareContent;
                    String shareUrl = rankInfo.shareUrl;
                    // shareQQ is the share content followed directly by the URL, with no
                    // separator.
                    String shareQQ = shareContent + shareUrl;
                    BitmapDrawable image = (BitmapDrawable) getResources().getDrawable(R.drawable.ranking_share_icon);
                    if(image!=null){
                        Bitmap shareBitmap = image.getBitmap();
                        ShareUtil.showShareDialog(this, new ShareInfo(shareTitle,shareContent,shareContent,shareUrl,shareQQ,"",null,shareBitmap));
                        v.postDelayed(new ShareDelayRunnable(this, v), 1000);
                    }
                }
                if (Log.D) {
                    Log.d("Rank_MTA", "event_id: ProcurementRanking_TopicShare\nevent param: " + shopGuideId + "\npage: RankHomeActivity\npage params: " + getPageParam() + "\npage_id: ProcurementRanking_TopicListMain");
                }
                JDMtaUtils.sendCommonData(this, "ProcurementRanking_TopicShare", shopGuideId,
                        "", RankTopicActivity.class.getName(), getPageParam(),
                        "", "", "ProcurementRanking_TopicListMain", "");
                break;
        }
    }

    final void loadNextTopic() {
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_NextTopic\nevent param: " + shopGuideId + "_" + nextShopGuideId + "\npage: RankHomeActivity\npage params: " + getPageParam() + "\npage_id: ProcurementRanking_TopicListMain");
        }
        // The event is sent before the switch, so its parameter pairs the old id with the next
        // one. For example, ids "12" and "13" give "12_13".
        JDMtaUtils.sendCommonData(this, "ProcurementRanking_NextTopic", shopGuideId + "_" + nextShopGuideId,
                 "", RankTopicActivity.class.getName(), getPageParam(),
                "", "", "ProcurementRanking_TopicListMain", "");

        shopGuideId = nextShopGuideId;
        loadTopicData();
    }

    /**
     * For example, abTest "0", bigEntry "b" and smallEntry "s" give "0_b_s_Topic".
     */
    public final String getPageParam() {
        return (TextUtils.isEmpty(abTest) ? "null" : abTest) + "_" + bigEntry + "_" + smallEntry + "_" + "Topic";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the products list and drops the references to it and to the adapter.
        if (products != null) {
            products.clear();
            products = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }
}
