/*
 * Lets the user pick gifts from gift pools handed in through the intent, then applies the pick in
 * one of two ways chosen by pageSource. With source 20 the selected gift ids are collected in the
 * shared SelectedIdsState and sent to GiftPoolPresenter as a sku or pack gift change, and the
 * presenter answers through showLoadingView or hideLoadingView. Any other source marks the chosen
 * gift in each pool and returns the pools to the caller with RESULT_OK. SelectedIdsState is
 * reached through getInstance() and reset in onDestroy.
 */
package com.weltetia.app.mall.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.engine.state.SelectedIdsState;
import com.weltetia.app.mall.shopping.presenter.GiftPoolPresenter;
import com.weltetia.app.mall.shopping.view.GiftPoolView;
import com.weltetia.app.mall.shopping.view.CartLoadingView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

public class GiftPoolActivity extends MvpBaseActivity implements CartLoadingView {

    private ImageView titleBack;
    private TextView titleTv;
    private Button modifyGiftButton;
    private LinearLayout rootLayout;

    /**
     * Read from the "pageData" extra; when it is missing no views or listeners are set up, so the
     * button never acts.
     */
    private ArrayList<GiftPool> giftPools;

    private GiftPoolView giftPoolView;

    /**
     * Becomes 20 when the extra is absent from a present bundle, but stays 0 when the intent has
     * no extras at all, which then takes the non-20 path on click.
     */
    private int pageSource;

    /**
     * Read from "pagePack" and "pageSku"; on the source-20 path they decide whether a pack change,
     * a sku change or nothing is sent.
     */
    private CartPackGiftSummary packGift;
    private CartSkuGiftSummary skuGift;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((GiftPoolPresenter) getPresenter()).attachUI(this);
        setPageId("3CPresent_Page");
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            pageSource = bundle.getInt("pageSource", 20);
            packGift = bundle.getParcelable("pagePack");
            skuGift = bundle.getParcelable("pageSku");
            giftPools = bundle.getParcelableArrayList("pageData");
        }
        if (giftPools != null) {
            if (Log.D) {
                Log.d("GiftPoolActivity", " onCreate ---> ");
            }
            initView();
            setListener();
        }
    }

    @Override
    public String getPageParam() {
        // Source 21 reports the product detail page and any other source the cart page;
        // GiftPoolView is given the same value.
        if (pageSource == 21) {
            return "Productdetail_MainPage";
        } else {
            return "Shopcart_Main";
        }
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.titleText);
        titleBack = (ImageView) findViewById(R.id.title_back);
        modifyGiftButton = (Button) findViewById(R.id.gift_pool_modify_gift);
        rootLayout = (LinearLayout) findViewById(R.id.gift_pool_root);

        titleTv.setText(R.string.gift_pool_title);
        titleBack.setVisibility(View.VISIBLE);
        giftPoolView = new GiftPoolView(this, giftPools, getPageParam());
        giftPoolView.initView();
        rootLayout.addView(giftPoolView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void setListener() {
        setTitleBack(titleBack);
        modifyGiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftPoolView != null) {
                    HashMap<String, CartResponseSku> responseSkuCheckBox = giftPoolView.getSelectedGift();
                    // A null or empty selection does nothing and leaves the page open.
                    if (responseSkuCheckBox != null && responseSkuCheckBox.size() > 0) {
                        Set<Entry<String, CartResponseSku>> entrySet = responseSkuCheckBox.entrySet();
                        if (pageSource == 20) {
                            // With no selected sku ids the page closes with a "1_0" event,
                            // submitting nothing and setting no result.
                            if (SelectedIdsState.getInstance().getSkuIds().size() <= 0) {
                                CartHelper.sendClickEvent(GiftPoolActivity.this,
                                        "3CPresent_CheckProd_Cancel", "1_0", GiftPoolActivity.this, getPageParam(), "3CPresent_Page");
                                finish();
                            } else {
                                // Every selected gift's sku id is appended to the shared gift id
                                // list, in the map's iteration order.
                                for (Entry<String, CartResponseSku> entry : entrySet) {
                                    SelectedIdsState.getInstance().getGiftIds().add(entry.getValue().getSkuId());
                                    if (Log.D) {
                                        Log.d("GiftPoolActivity", " setListener---> getKey : " + entry.getKey());
                                        Log.d("GiftPoolActivity", " setListener---> getValue : " + entry.getValue());
                                    }
                                }
                                // With a pack present, the sku summary is wrapped in a pack
                                // summary and sent as the pack list with a null sku list; with a
                                // pack but no sku, nothing is sent and the page stays open.
                                if (packGift != null) {
                                    if (skuGift != null) {
                                        ArrayList<CartPackGiftSummary> buyPackGiftRange = new ArrayList<>();
                                        ArrayList<CartSkuGiftSummary> buySkuGiftRange = new ArrayList<>();
                                        buySkuGiftRange.add(new CartSkuGiftSummary(skuGift.getSkuId(), SelectedIdsState.getInstance().getGiftIds(), skuGift.getNum()));
                                        buyPackGiftRange.add(new CartPackGiftSummary(packGift.getPackId(), packGift.getNum(), buySkuGiftRange, packGift.getsType()));
                                        ((GiftPoolPresenter) getPresenter()).submitGiftChange(GiftPoolActivity.this, null, buyPackGiftRange);
                                    }
                                } else if (skuGift != null) {
                                    // Without a pack, only the sku summary is sent and the pack
                                    // list is null; with neither, nothing happens.
                                    ArrayList<CartSkuGiftSummary> buySkuGiftRange = new ArrayList<>();
                                    buySkuGiftRange.add(new CartSkuGiftSummary(skuGift.getSkuId(), SelectedIdsState.getInstance().getGiftIds(), skuGift.getNum()));
                                    ((GiftPoolPresenter) getPresenter()).submitGiftChange(GiftPoolActivity.this, buySkuGiftRange, null );
                                }
                            }
                        } else {
                            // Here the event param only records whether sku ids are selected,
                            // "1_0" for none and "1_1" otherwise; the pools are returned either
                            // way.
                            if (SelectedIdsState.getInstance().getSkuIds().size() <= 0) {
                                CartHelper.sendClickEvent(GiftPoolActivity.this,
                                        "3CPresent_CheckProd_Cancel", "1_0", GiftPoolActivity.this, getPageParam(), "3CPresent_Page");
                            } else {
                                CartHelper.sendClickEvent(GiftPoolActivity.this,
                                        "3CPresent_CheckProd_Cancel", "1_1", GiftPoolActivity.this, getPageParam(), "3CPresent_Page");
                            }
                            // The list is new but holds the same GiftPool objects, so the check
                            // types set below also change giftPools.
                            ArrayList<GiftPool> giftPoolList = new ArrayList<GiftPool>(giftPools);
                            final int size = giftPoolList.size();
                            for (int i = 0; i < size; i++) {
                                GiftPool pool = giftPoolList.get(i);
                                // Selections are keyed by pool id; in a matching pool the gift
                                // whose sku id equals the selected one gets check type 1 and the
                                // rest 0, e.g. gifts A, B, C with B selected become 0, 1, 0. Pools
                                // without a selection and null gifts are skipped.
                                if (pool != null && responseSkuCheckBox.containsKey(pool.getId())) {
                                    ArrayList<CartResponseSku> orderSkus = pool.getGifts();
                                    CartResponseSku sku = responseSkuCheckBox.get(pool.getId());
                                    for (int j = 0; j < orderSkus.size(); j++) {
                                        CartResponseSku orderSku = orderSkus.get(j);
                                        if (orderSku != null ) {
                                            // TextUtils.equals also counts two null ids as equal.
                                            if (TextUtils.equals(sku.getSkuId(), orderSku.getSkuId())) {
                                                orderSku.setCheckType(1);
                                            } else {
                                                orderSku.setCheckType(0);
                                            }
                                        }
                                    }
                                }
                            }
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // Returned under the same "pageData" key the pools came in with.
                            bundle.putParcelableArrayList("pageData", giftPoolList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection state lives in a getInstance() singleton rather than in this page, so it
        // is reset when the page is destroyed.
        SelectedIdsState.getInstance().clearState(0);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String info) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * This page uses no navigator.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.cart_gift_pool_layout;
    }

    protected GiftPoolPresenter newPresenter() {
        return new GiftPoolPresenter(this);
    }

    /**
     * The presenter's answer to a successful gift change: closes without setting a result.
     */
    @Override
    public void showLoadingView() {
        CartHelper.sendClickEvent(GiftPoolActivity.this,
                "3CPresent_CheckProd_Cancel", "1_1", GiftPoolActivity.this, getPageParam(), "3CPresent_Page");
        finish();
    }

    /**
     * The presenter's answer to a failed gift change: logs "0_1" only and does not finish the page.
     */
    @Override
    public void hideLoadingView() {
        CartHelper.sendClickEvent(GiftPoolActivity.this,
                "3CPresent_CheckProd_Cancel", "0_1", GiftPoolActivity.this, getPageParam(), "3CPresent_Page");
    }
}
