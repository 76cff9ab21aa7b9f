/*
 * Shows the detail page for one worthbuy item, taking its id and srv from the launching Intent.
 * onCreate attaches this view to the presenter, puts id and srv into the request, builds a
 * two-column grid with a footer, fills in the rest of the request info and only then calls
 * requestData. The presenter answers through the view methods: refreshPage fills the adapter,
 * refreshTitle sets up sharing, refreshBottom shows the like/price/buy bar, and the footer methods
 * update the footer view. BottomClickListener sends likes through ZanHelper and opens the product
 * page for the sku that refreshBottom stored last.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyDetailItemDecorator;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyDetailPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyDetailView;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyDetailAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyDetailActivity extends MvpBaseActivity
        implements WorthbuyDetailView {

    private final String TAG = getClass().getSimpleName();
    /**
     * Copied into the presenter's request info in onCreate, so it names the call that loads this
     * page.
     */
    private String functionId = "discZdmGoodsDetail";

    private RecyclerView recyclerView;

    WorthbuyDetailAdapter detailAdapter;

    // bottom view
    private View bottomLayout;
    private View likeLayout;
    SimpleDraweeView likeButton;
    TextView likeTextView;
    private View goBuyButton;
    private TextView priceView;
    /**
     * Latest model passed to refreshBottom, and null if that call got null.
     */
    private DetailPageBottomModel bottomModel;

    // title
    private WorthbuyTitle titleView;

    // footer view
    private View mFooter;

    // request
    String id;
    String srv;
    /**
     * Taken from the bottom model in refreshBottom; the buy click reads this field, not the
     * listener's own model.
     */
    String sku;

    // listener
    private BottomClickListener bottomClickListener;

    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WorthbuyDetailPresenter) getPresenter()).attachUI(this);
        // Must come before initViews, because initViews copies srv into the adapter.
        parseIntent(getIntent());
        setPageId("WorthBuy_Detail");
        // Builds the adapter and footer before the request is sent, so data that comes back has
        // views to land in.
        initViews();
        ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().pageIdentifier = "page_detail_goods";
        ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().channelTag = "worthbuy";
        ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().functionId = functionId;
        ((WorthbuyDetailPresenter) getPresenter()).requestData(this, true);
    }

    /**
     * A missing key leaves its field as it was (null on first launch), and that id value is still
     * put into the JSON params; "bId" is always "1".
     */
    private void parseIntent(Intent intent) {
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("id")) {
                    id = bundle.getString("id");
                }
                if (bundle.containsKey("srv")) {
                    srv = bundle.getString("srv");
                }
                ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().putJsonParam("id", id);
                ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().putJsonParam("bId", "1");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        // 底部like, price，goto_buy
        bottomLayout = findViewById(R.id.bottom_layout);
        likeLayout = findViewById(R.id.like_layout);
        likeButton = (SimpleDraweeView) findViewById(R.id.like_button);
        likeTextView = (TextView) findViewById(R.id.like_text);
        goBuyButton = findViewById(R.id.go_buy);
        priceView = (TextView) findViewById(R.id.price);

        titleView = (WorthbuyTitle) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));// 设置背景色灰色

        //title 初始化
        titleView.bindBackButton(this);
        titleView.setTitleBackground(getResources().getDrawable(R.color.transparent));// 设置透明背景

        //RecyclerView 初始化
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);// RecyclerView配置为2列
        // DetailSpanSizeLookup decides how many of the 2 columns each position spans, using this
        // layout manager.
        layoutManager.setSpanSizeLookup(new DetailSpanSizeLookup(this, layoutManager));
        //FooterView 初始化
        mFooter = new WorthbuyFooterView(this);
        ((WorthbuyFooterView) mFooter).setFooterState(5);
        ((WorthbuyFooterView) mFooter).setEndDataText(null);
        ((WorthbuyFooterView) mFooter).setOnFooterClickListener(new DetailFooterListener(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new WorthbuyDetailItemDecorator());
        detailAdapter = new WorthbuyDetailAdapter(this);
        // srv is copied only once, here, so a later change to the activity's srv does not reach
        // the adapter.
        detailAdapter.srv = srv;
        detailAdapter.setFooter(mFooter);
        recyclerView.setAdapter(detailAdapter);
    }


    @Override
    protected int createLayout() {
        return R.layout.worthbuy_detail_page;
    }

    protected WorthbuyDetailPresenter createDetailPresenter() {
        return new WorthbuyDetailPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * 根据分享信息，更新分享按钮点击事件
     */
    @Override
    public void refreshTitle(ShareInfo shareInfo) {
        // A null ShareInfo or an empty URL hides title item 2. Otherwise a new listener holding
        // this ShareInfo replaces the one set before.
        if (null == shareInfo || TextUtils.isEmpty(shareInfo.getUrl())) {
            // 禁用分享按钮
            titleView.setItemVisibility(2, false);
        } else {
            // 更新分享监听
            if (null != titleView) {
                titleView.setSecondaryClickListener(new DetailShareClickListener(this, shareInfo));
            }
        }
    }

    @Override
    public void setFooterState(int state) {
        if (mFooter == null || !(mFooter instanceof WorthbuyFooterView)) {
            return;
        }
        // Only state 4 empties the list, by giving the adapter an empty list. Every other state
        // changes only the footer.
        if (4 == state && detailAdapter != null && recyclerView != null) {
            detailAdapter.setData(new ArrayList<IWBEntity>());// 清空列表数据
        }

        ((WorthbuyFooterView) mFooter).setFooterState(state);
    }

    @Override
    public void refreshPage(List<IWBEntity> recentUpdate) {
        if (detailAdapter != null && recyclerView != null) {
            detailAdapter.setData(recentUpdate);
        }
    }

    @Override
    public void refreshBottom(DetailPageBottomModel bottomModelLocal) {
        this.bottomModel = bottomModelLocal;
        // Every refresh builds a new listener and attaches it to all four bottom views, so clicks
        // always see the latest model.
        if (null != bottomModel && likeButton != null && likeTextView != null && goBuyButton != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            sku = bottomModelLocal.sku;
            bottomClickListener = new BottomClickListener(bottomModelLocal);
            likeLayout.setOnClickListener(bottomClickListener);
            likeButton.setOnClickListener(bottomClickListener);
            likeTextView.setOnClickListener(bottomClickListener);
            goBuyButton.setOnClickListener(bottomClickListener);

            // The like icon's selected state follows hasLike from the same model that the like
            // click sends.
            likeButton.setSelected(bottomModel.hasLike);
            likeTextView.setText(bottomModel.getLikeNumFormatString());// 更新点赞数量
            // Formats the price, then shortens it to fit 100dp converted to pixels, measured with
            // the price view's own paint.
            priceView.setText(InventoryFormatter.ellipsize(
                    PriceFormatter.formatPrice(WorthbuyDetailActivity.this, bottomModel.skuPrice),
                    priceView.getPaint(), DPIUtil.dip2px(100.0F)));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void onContentNotExist() {
        // Shows a toast, then leaves the page through the normal back handling.
        showToast("此单品内容不存在");
        onBackPressed();
    }

    @Override
    public void setFooterBottomLogo(String logOpath) {
        if (mFooter == null || !(mFooter instanceof WorthbuyFooterView)) {
            return;
        }
        ((WorthbuyFooterView) mFooter).setLogoImage(logOpath, "worthbuy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 7 clears the shared ZanHelper.zanRunning flag; any other
        // request code is ignored.
        if (requestCode == 7) {
            ZanHelper.zanRunning = false;
        }
    }

    class BottomClickListener implements View.OnClickListener {
        DetailPageBottomModel bottomModel;

        public BottomClickListener(DetailPageBottomModel bottomModel) {
            this.bottomModel = bottomModel;
        }

        WorthbuyDetailActivity activity() {
            return WorthbuyDetailActivity.this;
        }

        @Override
        public void onClick(View v) {
            // Tracking parameter id_sku_srv; a null part becomes the text "null". For example, id
            // "12", sku "345" and srv null give "12_345_null".
            String pageParam = bottomModel.id + "_" + bottomModel.sku + "_" + srv;
            switch (v.getId()) {
                case R.id.like_text:
                case R.id.like_layout:
                case R.id.like_button:
                    // The current like state goes to ZanHelper as 1 or 0, and DetailLikeCallback
                    // gets the result.
                    int liked = bottomModel.hasLike ? 1 : 0;
                    ZanHelper.zan(WorthbuyDetailActivity.this, 1, bottomModel.id, liked, new DetailLikeCallback(this));
                    onClickEventWithPageId("WorthBuyDetail_Like", pageParam, "", "WorthBuy_Detail");
                    break;
                case R.id.go_buy:
                    // With an empty sku nothing is opened, but the click event below is still
                    // sent.
                    if (!TextUtils.isEmpty(sku)) {
                        String unionId = ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().unionId;
                        String pin = ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().pin;

                        // The UNPL step runs only when the request info has a unionId; the product
                        // page opens either way.
                        if (!TextUtils.isEmpty(unionId)) {
                            UnplInteractor.generateUnpl(WorthbuyDetailActivity.this, sku, unionId, pin, AdvertUtils.getAdvertSi());
                        }
                        // A non-numeric sku such as "abc" makes parseLong throw; the exception is
                        // caught and printed, and the product page does not open.
                        try {
                            ProductNavigator.toProductDetail(WorthbuyDetailActivity.this, Long.valueOf(Long.parseLong(sku)), "", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    onClickEventWithPageId("WorthBuyDetail_GotoBuy", pageParam, "", "WorthBuy_Detail");
                    break;
            }
        }

    }

    // 获取unionId
    public String getUnionId() {
        // Read from the presenter's request info on every call, so it reflects whatever the
        // presenter holds now.
        return ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().unionId;
    }

    // 获取用户pin
    public String getPin() {
        return ((WorthbuyDetailPresenter) getPresenter()).getRequestInfo().pin;
    }
}
