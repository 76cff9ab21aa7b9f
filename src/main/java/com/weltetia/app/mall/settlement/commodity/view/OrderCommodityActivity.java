/*
 * Shows the commodity list of the order being settled. The order, the selected cart info and an
 * OTC count are read from the launching intent. The list gets a header driven by a
 * FreightPresenter, a clickable footer and an adapter over the order. The title shows a computed
 * product count, and the order's show map is split into the main commodities and the other groups.
 * On every finish a result intent with code 717 reports whether the header was shown
 * (baoGuangFlag) and whether it was clicked. onCreate calls initView before initData because
 * initData uses the list and count views that initView looks up.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.commodity.adapter.FillOrderCommodityAdapter;
import com.weltetia.app.mall.settlement.commodity.ui.presenter.CommodityPresenter;
import com.weltetia.app.mall.settlement.presenter.FreightPresenter;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.EditTextUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderCommodityActivity extends SettlementMvpBaseActivity implements OrderCommodityView {

    /**
     * One list per non-"main", non-"gift" key of the order's show map, in map iteration order.
     */
    ArrayList<ArrayList<OrderCommodity>> commodityGroups = new ArrayList<>();// 商品分组清单

    /**
     * Refilled on each showProductNum call from the order's commodities and gifts.
     */
    private ArrayList<OrderCommodity> allCommodities = new ArrayList<>();

    private int otcSkuNum;

    /**
     * May be null; showProductNum then falls back to the order's own counts.
     */
    public SubmitOrderProductInfo selectedCartInfo;// 购物车中选中的商品
    private NewCurrentOrder currentOrder;
    ArrayList<OrderCommodity> mainCommodities;

    private Intent intent;

    /**
     * Kept so finish can report whether the header was clicked.
     */
    FreightPresenter settlementHeader;

    /**
     * Set once the header is built; returned to the caller in finish.
     */
    private boolean baoGuangFlag = false;

    private RelativeLayout footerView;

    private ListView mListView;

    @Override
    protected BasePresenter createPresenter() {
        return createCommodityPresenter();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // init data
        currentOrder = (NewCurrentOrder) getIntent().getSerializableExtra("newCurrentOrder");
        // Read as a Parcelable, while the order is read as a Serializable.
        selectedCartInfo = (SubmitOrderProductInfo) getIntent().getParcelableExtra("selectedCartResponseInfo");
        // Defaults to 0 and is subtracted from the checked count in showProductNum.
        otcSkuNum = getIntent().getIntExtra("otcSkuNum", 0);
        // Result intent, not the launching one: finish and onActivityResult put their extras here.
        intent = new Intent();
        setUseBasePV(false);

        ((CommodityPresenter) getPresenter()).attachUI(this);


        initView();
        initData();
        splitCommodities();

        // 设置列表头部页面滚动到最顶部
        makeViewToTop(mListView);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.fill_order_commodity;
    }

    protected CommodityPresenter createCommodityPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the result, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When this request returns, isPlusBack is added to the result and the screen finishes.
        // The log and switch below still run afterward.
        if (8215 == requestCode) {
            intent.putExtra("isPlusBack", true);
            finish();
        }
        if (Log.D) {
            Log.d("OrderCommodityActivity", "resultCode -->> " + resultCode);
        }
        switch (resultCode) {
            // A RESULT_OK from any request also closes this screen.
            case RESULT_OK:
                finish();
                break;
        }
    }

    private void initData() {
        // Called before setupAdapter so the header view is added before setAdapter, which older
        // Android versions require.
        setupHeader();
        // 显示商品数量
        showProductNum(selectedCartInfo, otcSkuNum, shoppingCarCount);

        // 加载商品列表
        setupAdapter();
    }

    private void initView() {
        // 标题
        EditTextUtils.setTextViewText((TextView) findViewById(R.id.titleText),
                getIntent(), getString(R.string.product_inventory_title_string));

        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new BackClickListener(this));

        // Inflated with no parent; its clicks go to footerClickListener.
        footerView = (RelativeLayout) ImageUtil.inflate(
                R.layout.fill_order_commodity_list_footreview, null);
        footerView.setOnClickListener(footerClickListener);

        mListView = (ListView) findViewById(R.id.fill_order_commodity_list);
        mListView.addFooterView(footerView);
        mListView.setFooterDividersEnabled(false);

        shoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        FillOrderCommodityAdapter adapter = new FillOrderCommodityAdapter(currentOrder,
                (CommodityPresenter) getPresenter(), this);
        mListView.setAdapter(adapter);
    }

    private void setupHeader() {
        LinearLayout header = new LinearLayout(this);

        RelativeLayout headerView = new RelativeLayout(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(40.0F)));
        // attach binds the presenter to the intent and headerView, then bindOrder fills it from
        // currentOrder.
        settlementHeader = new FreightPresenter(this, 2);
        settlementHeader.attach(getIntent(), headerView);
        settlementHeader.bindOrder(currentOrder);
        header.addView(headerView);
        mListView.addHeaderView(header);

        // PV记录 曝光打点
        baoGuangFlag = true;
        onClickEventWithPageId("ProductList_PLUSPriceExpo" , "Neworder_ProductListView");
    }

    @Override
    public void showListDialog(List<ListDialogEntity> dataList) {

        // A null or empty list shows nothing and leaves priceProtectDialog unchanged.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        String title = getResources().getString(R.string.jdprice_protect_info_dialog_title);
        String istSnowTitle = getResources().getString(R.string.i_know);
        priceProtectDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,
                title, dataList, istSnowTitle);
        priceProtectDialog.setCanceledOnTouchOutside(true);
        priceProtectDialog.show();
    }


    /**
     * Initialized with the instance fields, before onCreate runs, so initView can attach it to the
     * footer.
     */
    private View.OnClickListener footerClickListener = new FooterClickListener(this);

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

    private TextView shoppingCarCount;
    JDListDialog priceProtectDialog;

    /**
     * Picks a base count and then adds the quantities of type-16 items. With cart info on a
     * domestic order: checked 10, excluded 2 and otcSkuNum 1 give 7. An international order uses
     * the excluded count alone. Without cart info, a gift-buy order uses its product count, is170
     * uses its ware count, and otherwise the base is 0. Type-16 items with num_int 3 then make 7
     * into 10. Any positive total is shown right-aligned in black; otherwise the view is hidden.
     */
    private void showProductNum(SubmitOrderProductInfo orderProduct, int otcSkuNum, TextView num_textview) {
        // Returns before touching the view, so it keeps its layout state.
        if (null == currentOrder || null == currentOrder.getOrderCommodityArrayList()) {
            return;
        }

        int num_int = 0;
        if (orderProduct != null) {
            int checkedNum = orderProduct.getCheckedWareNum();
            int pNum = 0;
            if (orderProduct instanceof CartResponseInfo) {
                pNum = CartHelper.getExcludedWareNum((CartResponseInfo) orderProduct);
            }
            num_int = pNum;
            if (!currentOrder.getIsInternational()) {
                num_int = checkedNum - pNum - otcSkuNum;
            }
        } else if (currentOrder.isGiftbuy()) {
            num_int = currentOrder.getProductsNumber();
        } else if(currentOrder.is170()){
            num_int = currentOrder.getWareNum();
        }

        if (allCommodities != null) {
            // Cleared first so repeated calls do not add the same type-16 items twice.
            allCommodities.clear();
            allCommodities.addAll(currentOrder.getOrderCommodityAndGifsArrayList());
        }
        if (allCommodities != null && !allCommodities.isEmpty()) {
            // 累加类型为16的商品数量
            for (OrderCommodity commodity : allCommodities) {
                if (null == commodity) {
                    continue;
                }
                if (16 == commodity.getType().intValue()) {
                    num_int = num_int + commodity.num_int;
                }
            }
        }

        // 控制是否能够可见
        if (num_int > 0) {
            num_textview.setVisibility(View.VISIBLE);
            num_textview.setText(getString(R.string.fill_order_product_num, "" + num_int));
            num_textview.setTextSize(15);
            num_textview.setTextColor(Color.BLACK);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.fill_order_title_right_margin);
            num_textview.setLayoutParams(layoutParams);
            num_textview.setBackgroundResource(R.color.transparent);
        } else {
            num_textview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取商品分组清单
     */
    private void splitCommodities() {
        // "main" goes to mainCommodities and "gift" is dropped; every other entry is appended to
        // commodityGroups. The background runnable starts only after the grouping is done.
        if (null == currentOrder) {
            return;
        }

        Map<String, ArrayList<OrderCommodity>> tempMap = currentOrder.getShowMap();
        Set<Map.Entry<String, ArrayList<OrderCommodity>>> set = tempMap.entrySet();

        for (Map.Entry<String, ArrayList<OrderCommodity>> entry : set) {
            if (entry.getKey().equals("main")) {
                this.mainCommodities = entry.getValue();
            } else if (!entry.getKey().equals("gift")) {
                this.commodityGroups.add(entry.getValue());
            }
        }
        new Thread(new CommodityStatsRunnable(this)).start();
    }

    @Override
    public void finish() {
        // Added on every finish, whatever path caused it; the click flag is added only when the
        // header was built.
        intent.putExtra("commodityBaoGuangFlag", baoGuangFlag);
        if (settlementHeader != null) {
            intent.putExtra("commodityClickedFlag", settlementHeader.isClicked());
        }
        setResult(717, intent);
        super.finish();
    }
}
