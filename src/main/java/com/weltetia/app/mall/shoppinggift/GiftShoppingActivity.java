/*
 * Runs the gift-wrapping cart page, which shows the main product, an optional gift wrap and
 * greeting card, the order totals and a bottom settle bar. On every resume it asks the gateway for
 * the gift cart and for the list of wraps, and hands each response to its own listener object.
 * updateUI renders a GiftCartData, and many methods share the cartData, currentWrapItem and
 * tmpWrapCurrent fields. A pending wrap in tmpWrapCurrent becomes the current wrap only in
 * refreshWrapView, which also sends the new selection to the server. The settle button is enabled
 * or disabled from the greeting card state, and a finish event on the EventBus closes the page.
 */
package com.weltetia.app.mall.shoppinggift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftShoppingActivity extends MyActivity {
    private TextView singleProductName;
    private ImageView singleProductImage;
    private View commonTitle;
    private TextView titleText;
    private View titleBack;
    private View bigImageClose;
    /**
     * Always renders two decimals with no grouping, so 8 becomes "8.00" and 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private View wrapSelectView;
    private ImageView wrapImage;
    private TextView wrapName;
    private TextView wrapPrice;
    private TextView wrapNumShow;
    CheckBox wrapCheckBox;

    private TextView singleProductPrice;
    private TextView productOtherTitle;
    private LinearLayout mustGiftLayout;
    ImageButton singleNumAdd;
    ImageButton singleNumReduce;
    TextView singleProductNumEt;
    private TextView singleStockTip;
    private TextView wrapStockTip;
    private TextView singleProductNumShow;

    /**
     * The product, wrap and greeting thumbnails all share these options, so each one is drawn with
     * corners rounded by 3dp.
     */
    private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions()
            .displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
    View cartCountPriceLayout = null;

    private TextView originalReturnPriceTv = null;
    TextView cartCountPriceTv = null;
    private TextView settleAccountsBut = null;

    View errorView;
    /**
     * Filled in initViews from the display width and used to make the enlarged image a square of
     * that size.
     */
    private int screenWidth = 0;

    View cartProductItem;
    private View wrapItem;

    ViewPager mViewPager;
    View bigImageView;
    ImageView bigImage;
    LinearLayout cursorLayout;
    View giftWrapLayout;
    private TextView changeGiftWrap;
    ArrayList<WrapEntry> wrapList;

    private TextView greetingName;
    private TextView greetingPrice;
    private View greetingsItem;
    private TextView greetingNumShow;
    private TextView bottomTips;
    private View greetingSelectView;
    private View writeCardView;
    private TextView toCartText;
    MySimpleAdapter wrapAdapter = null;
    /**
     * This placeholder is put back into the enlarged image when the back key hides it. onDestroy
     * sets the field to null.
     */
    Drawable exceptionDrawable = new ExceptionDrawable(JdSdk.getInstance()
            .getApplication().getApplicationContext(), "示例商城");
    private TextView greetingStockTip;
    private View giftWrapCover;
    ArrayList<WrapGoods> wrapItems = new ArrayList<WrapGoods>();

    /**
     * Holds the cart state that many methods share. Some read this field directly and so need it
     * to be set already; getCartData creates an empty one when it is null.
     */
    GiftCartData cartData;
    /**
     * The wrap shown in the wrap row. getCurrentWrapItem wraps reads of it so they never return
     * null.
     */
    WrapGoods currentWrapItem;
    /**
     * A wrap that is pending but not yet confirmed. refreshWrapView promotes it to currentWrapItem
     * and resetWrapState discards it.
     */
    WrapGoods tmpWrapCurrent;
    GiftSelectDialog currentPackHelper;
    /**
     * Set from the result of the request with code 100. Whether it has content decides whether
     * checkout is allowed while a greeting card is selected.
     */
    GiftGreetings currentGreetingCard;
    private ImageView greetingImage;
    CheckBox greetingCheckBox;
    private View singleProductNumEdit;
    /**
     * Set to true by updateGreetingState once the selected card has content. Nothing in this class
     * sets it back to false.
     */
    boolean greetingSaved = false;
    boolean greetingEditing = false;
    ArrayList<String> tipsList = new ArrayList<String>(1);
    boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initViews looks up its views.
        setContentView(R.layout.gift_shopping_activity);
        initViews();
        // This registration is paired with the unregister call in onDestroy. Without it,
        // onEventMainThread would never receive the finish event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so the cart and the wrap list are fetched
        // again whenever the user returns to this page, for example from the card editor.
        initData();
    }

    public void requestGiftStore() {
        // Needs cartData and its mainGoods to be non-null here. The request is skipped when the
        // main product has no sku ids to send.
        JSONObject param = buildSkuIdsParam(cartData.mainGoods.skuGroup);
        if (param == null) {
            Log.d("GiftShoppingActivity", "getGiftStore null and return");
            return;
        }
        // Stock results are handed to StockResponseListener together with this activity.
        GiftCartApi.queryGiftStore(this, param,
                new StockResponseListener(this));
    }

    /**
     * Joins the sku ids of the group with commas into {"ids": "..."}. It returns null when the
     * group is null, empty or joins to an empty string.
     */
    public JSONObject buildSkuIdsParam(GiftCartInfo2 skuGroup) {

        String skuIds = "";
        if (skuGroup != null && !skuGroup.skuList.isEmpty()) {
            StringBuilder sku = new StringBuilder();
            int count = skuGroup.skuList.size();
            for (int i = 0; i < count; i++) {
                // A comma goes only between ids, never after the last one, so ids 11 and 22 give
                // "11,22".
                if (i == count - 1) {
                    sku.append(skuGroup.skuList.get(i).skuId);
                } else {
                    sku.append(skuGroup.skuList.get(i).skuId);
                    sku.append(",");
                }
            }
            skuIds = sku.toString();
        }

        JSONObject json = null;
        // An empty id string leaves json null, and requestGiftStore reads that null as nothing to
        // ask for.
        if (!TextUtils.isEmpty(skuIds)) {
            json = new JSONObject();
            try {
                json.put("ids", skuIds);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("GiftShoppingActivity", "param = " + json.toString());
        }
        return json;
    }

    public void queryGiftWraps() {
        // Set up like requestCart (gateway host, 15000 ms read timeout, up to 5 attempts, no user
        // notification), but with effect 1 instead of 0. The result goes to
        // WrapListRequestListener.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryGiftWraps");
        httpSetting.setNotifyUser(false);
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setReadTimeout(15 * 1000);
        httpSetting.setAttempts(5);
        httpSetting.setEffect(1);
        httpSetting.setListener(new WrapListRequestListener(this));
        getHttpGroupaAsynPool().add(httpSetting);

    }

    public void initViews() {
        // The width has to be known before the enlarged image is sized at the end of this method.
        screenWidth = DPIUtil.getWidth();
        // The views are found in order: title, product rows, then the price bar. Each step stores
        // fields that later handlers read.
        initTitle();
        initProductViews();
        initCartPriceViews();
        bigImageView = findViewById(R.id.big_image_view);
        // Both the enlarged-image overlay and its close control get hide listeners, so either one
        // can dismiss the image.
        bigImageView.setOnClickListener(new HideTipClickListener(this));
        bigImageClose = findViewById(R.id.big_image_close);
        bigImageClose.setOnClickListener(new HideTipSecondClickListener(this));
        bigImage = (ImageView) findViewById(R.id.big_image);
        errorView = findViewById(R.id.loading_error_tips_layout);
        // Sizes the enlarged image as a screenWidth by screenWidth square, for example 1080 by
        // 1080 px on a 1080 px wide screen.
        bigImage
                .setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        Log.d("GiftShoppingActivity", "screenWidth = " + screenWidth);
    }

    private void initCartPriceViews() {
        // All three bar views are looked up inside the price layout, not in the whole window.
        // setGiftWrapPanelVisible later changes their text, gravity and enabled state.
        cartCountPriceLayout = findViewById(R.id.shopping_cart_count_price_layout);
        originalReturnPriceTv = (TextView) cartCountPriceLayout
                .findViewById(R.id.cart_original_return_price_tv);
        originalReturnPriceTv.setVisibility(View.VISIBLE);
        cartCountPriceTv = (TextView) cartCountPriceLayout
                .findViewById(R.id.cart_count_price_tv);
        settleAccountsBut = (TextView) cartCountPriceLayout
                .findViewById(R.id.cart_settle_accounts_but);
        // Tapping the settle button goes to PayClickListener. updateGreetingState and
        // setGiftWrapPanelVisible switch this button on and off.
        settleAccountsBut
                .setOnClickListener(new PayClickListener(this));
    }

    public CartResponseInfo getCartInfo() {
        return null;
    }

    /**
     * Builds the JSON body for a cart change and returns it as a string, or null when there is no
     * cart yet. Checked extras and the plain main product go into "theSkus"; a main product that
     * belongs to a suit goes into "thePacks".
     */
    public String buildCartParams() {
        if (cartData == null) {
            return null;
        }
        JSONObject params = new JSONObject();
        JSONArray skus = new JSONArray();

        JSONArray packs = new JSONArray();
        JSONArray skuOfThePack = new JSONArray();

        GreetingGoods greetingGoods = cartData.greetingGoods;
        WrapGoods wrapGoods = cartData.wrapGoods;
        MainGoods mainGoods = cartData.mainGoods;
        SuitPack suitGoods = null;

        if (mainGoods != null) {
            suitGoods = mainGoods.suitPack;
        }

        // index is the next free slot in theSkus. It moves on only after a put succeeds, so the
        // array has no gaps.
        int index = 0;
        // Only a greeting card with checkType 1 is sent. getGiftCount counts by isSelected
        // instead.
        if (greetingGoods != null && greetingGoods.checkType == 1) {
            JSONObject sku = new JSONObject();
            try {
                sku.put("Id", String.valueOf(greetingGoods.skuId));
                sku.put("num", String.valueOf(greetingGoods.num));
                skus.put(index, sku);
                index++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The wrap follows the same rule and lands in the slot after the greeting card when both
        // are checked.
        if (wrapGoods != null) {
            if (wrapGoods.checkType == 1) {
                JSONObject sku = new JSONObject();
                try {
                    sku.put("Id", String.valueOf(wrapGoods.skuId));
                    sku.put("num", String.valueOf(wrapGoods.num));
                    skus.put(index, sku);
                    index++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // For a suit, the main product is sent as a pack of the suit id, count, suit type and the
        // fixed sType "11", with itself as the only member. Its id is also listed in
        // "SkusOfThePacks".
        if (suitGoods != null) {

            JSONObject pack = new JSONObject();
            try {
                pack.put("Id", suitGoods.suitId);
                pack.put("num", String.valueOf(mainGoods.num));
                pack.put("suitType", mainGoods.suitType);
                pack.put("sType", "11");
                JSONArray skuOfPack = new JSONArray();
                JSONObject sku = new JSONObject();
                // Unlike the other entries, the id and count inside the pack are put as their own
                // values, not converted with String.valueOf.
                sku.put("Id", mainGoods.skuId);
                sku.put("num", mainGoods.num);
                skuOfPack.put(0, sku);
                pack.put("TheSkus", skuOfPack);
                skuOfThePack.put(String.valueOf(mainGoods.skuId));
                packs.put(pack);
                params.put("thePacks", packs);
                params.put("SkusOfThePacks", skuOfThePack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a suit, the main product goes last in theSkus. With the greeting checked and
            // the wrap not checked, the array is [greeting, main] at slots 0 and 1.
            JSONObject sku = new JSONObject();
            try {
                sku.put("Id", String.valueOf(mainGoods.skuId));
                sku.put("num", String.valueOf(mainGoods.num));
                skus.put(index, sku);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        try {
            // "theSkus" is always added, even when empty, while the pack keys appear only for a
            // suit.
            params.put("theSkus", skus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("GiftShoppingActivity", "param = " + params.toString());

        return params.toString();
    }

    /**
     * Returns 0 when the text is not a valid number, so updateUI treats bad input the same as "no
     * original return price".
     */
    private double parseDoubleSafe(String priceText) {
        double price = 0;
        try {
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * The main product count plus one for each selected extra. A count of 3 with both wrap and
     * card selected gives 5. Without a cart it gives 0.
     */
    public int getGiftCount() {
        int count = 0;
        if (cartData != null) {
            if (cartData.mainGoods != null) {
                count = cartData.mainGoods.num;
            }
            if (cartData.greetingGoods != null && cartData.greetingGoods.isSelected) {
                count++;
            }
            if (cartData.wrapGoods != null && cartData.wrapGoods.isSelected) {
                count++;
            }

        }
        return count;
    }

    /**
     * Formats with "0.00". If the value cannot be formatted, it falls back to the value's own
     * toString; value must not be null, because that fallback calls toString on it.
     */
    private String formatPrice(Object value) {
        String price;
        try {
            price = priceFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            price = value.toString();
        }
        return price;
    }

    public void refreshWrapView() {
        // Closes the wrap panel first, then settles which wrap is current.
        giftWrapLayout.setVisibility(View.GONE);
        Log.d("GiftShoppingActivity", "mTmpWrapCurrent = " + tmpWrapCurrent
                + "  mCurrentWrapItem = " + currentWrapItem);
        // A pending wrap always replaces the current one. In both branches, a server update is
        // sent only when the chosen wrap was not already selected, so confirming the same wrap
        // again sends nothing.
        if (tmpWrapCurrent != null) {
            currentWrapItem = tmpWrapCurrent;
            if (!currentWrapItem.isSelected) {
                currentWrapItem.isSelected = true;
                cartData.wrapGoods = currentWrapItem;
                // Writes into the cartData field directly, so the cart must already be loaded when
                // a wrap gets selected.
                GiftCartApi.updateGiftCartSelection(this, cartData, getHttpListener());
            }
        } else {
            if (currentWrapItem != null) {
                if (!currentWrapItem.isSelected) {
                    currentWrapItem.isSelected = true;
                    cartData.wrapGoods = currentWrapItem;
                    GiftCartApi.updateGiftCartSelection(this, cartData, getHttpListener());
                }

            }
        }

        if (currentWrapItem != null) {
            // A count of 0 or less is shown as 1, because a chosen wrap always counts as at least
            // one.
            int num = getCurrentWrapItem().num <= 0 ? 1 : getCurrentWrapItem().num;
            wrapNumShow.setText(getString(R.string.gift_product_num, num));
            wrapName.setText(getCurrentWrapItem().name);
            wrapPrice.setText(getCurrentWrapItem().getPrice());
            JDImageUtils.displayImage(getCurrentWrapItem().imgUrl, wrapImage,
                    mDisplayImageOptions, true);
        }

    }

    final boolean isWrapPanelVisible() {
        return giftWrapLayout.getVisibility() == View.VISIBLE;
    }

    // 显示或隐藏包装选择界面
    public void setGiftWrapPanelVisible(boolean isVisible) {
        // Opening the panel turns the price bar into a confirm bar: the return price is hidden,
        // the button reads "OK" and is forced on, and the centered text names the current wrap.
        if (isVisible) {
            giftWrapLayout.setVisibility(View.VISIBLE);
            giftWrapCover.setVisibility(View.VISIBLE);
            giftWrapCover.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.view_in));
            giftWrapLayout.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.gift_cart_wrap_appear));
            originalReturnPriceTv.setVisibility(View.GONE);
            settleAccountsBut.setText(getString(R.string.ok));
            settleAccountsBut.setEnabled(true);
            cartCountPriceTv.setGravity(Gravity.CENTER);
            cartCountPriceTv.setText(getString(R.string.gift_wrap_selected,
                    getCurrentWrapItem().name));
            // The adapter is cast to GiftProductAdapter, so any adapter stored in wrapAdapter must
            // be of that type. It is told which wrap to highlight before it redraws.
            if (wrapAdapter != null) {
                ((GiftProductAdapter) wrapAdapter).setSelectedProduct(getCurrentWrapItem());
                wrapAdapter.notifyDataSetChanged();
            }
            // Records a click event under the "GiftPackCart_ChangePack" id for this class.
            JDMtaUtils.onClick(this, "GiftPackCart_ChangePack", GiftShoppingActivity.class
                    .getName());
        } else {
            // Closing the panel puts back the return price, the left-aligned total from the cart
            // and the settle count text.
            giftWrapLayout.setVisibility(View.GONE);
            giftWrapCover.setVisibility(View.GONE);
            originalReturnPriceTv.setVisibility(View.VISIBLE);
            cartCountPriceTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            cartCountPriceTv.setText(getString(R.string.cart_count_price_giftshop,
                    formatPrice(getCartData().finalPrice)));
            settleAccountsBut.setText(buildSettleText());
            // Opening the panel forced the button on, so the greeting check runs again here to
            // switch checkout off when a selected card is still empty.
            updateGreetingState();
        }
    }

    /**
     * Never returns null. With no current wrap it returns a new empty WrapGoods, and changes made
     * to that object are not kept.
     */
    public WrapGoods getCurrentWrapItem() {
        return currentWrapItem == null ? new WrapGoods() : currentWrapItem;
    }

    public SpannableStringBuilder buildSettleText() {
        Log.d("GiftShoppingActivity", "getStringBuilder mCartData = " + cartData);
        RelativeSizeSpan size = new RelativeSizeSpan(0.6f);
        // Reads the count from getCartData, not from the data passed to updateUI, so the cartData
        // field must already hold the new cart.
        int cartProductNum = getCartData().totalCount;
        // Counts above 99 are capped, so 120 is shown as "99+" and 42 as "42".
        String num = (cartProductNum > 99) ? "99+" : cartProductNum + "";
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(
                R.string.settle_accounts_value, num));
        // Only the text from the fourth character onward is shrunk to 60%. The first three
        // characters of the formatted resource string stay at full size.
        builder.setSpan(size, 3, builder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    public void initProductViews() {
        // Looks up every view of the product, wrap and greeting rows and attaches their click and
        // check listeners. The wrap and greeting rows use the same layout ids, so each lookup is
        // made inside its own row view.
        cartProductItem = findViewById(R.id.cart_product_item);
        singleProductName = (TextView) cartProductItem
                .findViewById(R.id.cart_single_product_name);
        singleProductPrice = (TextView) cartProductItem
                .findViewById(R.id.cart_single_product_price);
        singleProductNumEdit = cartProductItem
                .findViewById(R.id.cart_single_product_num_edit);
        singleProductImage = (ImageView) cartProductItem
                .findViewById(R.id.cart_single_product_image);
        productOtherTitle = (TextView) cartProductItem
                .findViewById(R.id.cart_product_other_title);
        mustGiftLayout = (LinearLayout) cartProductItem
                .findViewById(R.id.cart_single_must_gift_layout);
        singleNumAdd = (ImageButton) cartProductItem
                .findViewById(R.id.cart_single_product_num_add);
        singleNumReduce = (ImageButton) cartProductItem
                .findViewById(R.id.cart_single_product_num_reduce);
        singleStockTip = (TextView) cartProductItem
                .findViewById(R.id.cart_single_product_stock_tip);
        singleProductNumShow = (TextView) cartProductItem
                .findViewById(R.id.cart_single_product_num_show);
        cursorLayout = (LinearLayout) findViewById(R.id.cart_horizontal_cursor);
        mViewPager = (ViewPager) findViewById(R.id.gift_cart_wrap_viewpager);
        giftWrapLayout = findViewById(R.id.gift_wrap_layout);
        giftWrapLayout.setOnClickListener(new BackClickListener(this));
        // The add and reduce listeners are attached to the buttons found from the product row. The
        // next lookups then point the same fields at the buttons inside the number editor, which
        // updateNumButtons and updateUI later turn on and off.
        singleNumAdd
                .setOnClickListener(new AddGiftClickListener(this));
        singleNumReduce
                .setOnClickListener(new ReduceClickListener(this));

        singleProductNumEt = (TextView) singleProductNumEdit
                .findViewById(R.id.cart_single_product_et_num);
        singleNumAdd = (ImageButton) singleProductNumEdit
                .findViewById(R.id.cart_single_product_num_add);
        singleNumReduce = (ImageButton) singleProductNumEdit
                .findViewById(R.id.cart_single_product_num_reduce);
        // Tapping the number text opens quantity input through QuantityClickListener.
        singleProductNumEt
                .setOnClickListener(new QuantityClickListener(this));
        wrapItem = findViewById(R.id.wrap_item);
        wrapName = (TextView) wrapItem
                .findViewById(R.id.cart_wrap_product_name);
        wrapNumShow = (TextView) wrapItem
                .findViewById(R.id.cart_wrap_product_num_show);
        wrapPrice = (TextView) wrapItem
                .findViewById(R.id.cart_wrap_product_price);
        changeGiftWrap = (TextView) wrapItem
                .findViewById(R.id.change_gift_wrap);
        wrapImage = (ImageView) wrapItem
                .findViewById(R.id.cart_wrap_product_image);
        wrapSelectView = wrapItem
                .findViewById(R.id.cart_wrap_product_select);
        wrapStockTip = (TextView) wrapItem
                .findViewById(R.id.cart_wrap_product_stock_tip);

        wrapCheckBox = (CheckBox) wrapItem
                .findViewById(R.id.cart_wrap_product_cb);
        // The checkbox cannot be tapped directly. The whole select area toggles the wrap through
        // GiftWrapToggleListener, and the box only shows the state.
        wrapCheckBox.setClickable(false);
        wrapCheckBox.setOnCheckedChangeListener(wrapCheckedListener);
        wrapSelectView.setOnClickListener(new GiftWrapToggleListener(this));

        // Tapping the wrap picture enlarges it, and the "change" link opens the wrap panel.
        wrapImage.setOnClickListener(new ZoomInBoxListener(this));
        changeGiftWrap.setOnClickListener(new ExpandPanelListener(this));
        greetingsItem = findViewById(R.id.greetings_item);
        // These ids are the same ones used for the wrap row, but they are looked up under
        // greetingsItem, so they return the greeting row's own views.
        greetingName = (TextView) greetingsItem
                .findViewById(R.id.cart_wrap_product_name);
        greetingNumShow = (TextView) greetingsItem
                .findViewById(R.id.cart_wrap_product_num_show);
        greetingPrice = (TextView) greetingsItem
                .findViewById(R.id.cart_wrap_product_price);
        writeCardView = greetingsItem.findViewById(R.id.writer_cart);
        writeCardView.setVisibility(View.VISIBLE);
        toCartText = (TextView) writeCardView.findViewById(R.id.to_cart_txt);
        bottomTips = (TextView) findViewById(R.id.bottom_tips);
        giftWrapCover = findViewById(R.id.gift_wrap_cover);
        greetingStockTip = (TextView) greetingsItem
                .findViewById(R.id.cart_wrap_product_stock_tip);
        // The greeting row has no "change" link, so that link from the shared layout is hidden.
        greetingsItem.findViewById(R.id.change_gift_wrap).setVisibility(View.GONE);
        greetingImage = (ImageView) greetingsItem
                .findViewById(R.id.cart_wrap_product_image);
        greetingSelectView = greetingsItem
                .findViewById(R.id.cart_wrap_product_select);
        greetingCheckBox = (CheckBox) greetingsItem
                .findViewById(R.id.cart_wrap_product_cb);
        greetingCheckBox.setClickable(false);
        greetingCheckBox.setOnCheckedChangeListener(greetingCheckedListener);
        greetingSelectView.setOnClickListener(new GreetCheckListener(this));

        greetingImage.setOnClickListener(new ZoomInCardListener(this));
        // The write-card entry opens the card editor. updateGreetingState switches its label
        // between "write" and "edit".
        writeCardView.setOnClickListener(new FillCardListener(this));
    }

    /**
     * Returns a new CartRequestListener on each call, so every cart request and selection update
     * gets its own listener bound to this activity.
     */
    public HttpGroup.OnCommonListener getHttpListener() {
        return new CartRequestListener(this);
    }

    public void refreshOnPost() {
        // The work runs later through post, not inside the current call.
        post(new EnableAddRunnable(this));
    }

    /**
     * Reads the count shown in the editor. Empty or non-numeric text gives 0.
     */
    public int getCartCount() {
        int cartCount = 0;
        try {
            cartCount = Integer.parseInt(singleProductNumEt.getText().toString());

        } catch (Exception e) {
        }

        return cartCount;
    }

    /**
     * A wrap picked in the panel but not confirmed is dropped before the count changes, so the
     * cart that comes back keeps its own wrap.
     */
    static void resetWrapState(GiftShoppingActivity activity) {
        activity.tmpWrapCurrent = null;
    }

    /**
     * Called before a count change so that a pending wrap does not stay around.
     */
    final void prepareNumChange() {
        resetWrapState(this);
    }

    /**
     * Works out the next count from the text in numView and action: 100 adds one, 101 subtracts
     * one but not below 0, and any other code such as 0 only checks the current value. It then
     * clamps the count and sets the buttons. The clamped value is returned and not written back to
     * numView.
     */
    final int updateNumButtons(TextView numView, View addButton, View reduceButton,
                               int maxSku, int action) {
        int num = 0;
        try {
            num = Integer.parseInt(numView.getText().toString());
        } catch (Exception e) {
        }
        switch (action) {
            case 100:
                num += 1;
                break;
            case 101:
                if (num > 0) {
                    num = num - 1;
                }
                break;
        }
        boolean isPlusEnable = false;
        boolean isMinusEnable = false;
        // The lower bound is checked first, so at 1 the plus button stays on and minus goes off,
        // whatever maxSku is.
        if (num <= 1) {
            isPlusEnable = true;
            isMinusEnable = false;
            num = 1;
        } else {
            // At or above the limit, the count is clamped and plus is switched off. For example,
            // text "5" with maxSku 5 and action 100 gives 6, which is clamped back to 5.
            if (num >= maxSku) {// 限购
                isPlusEnable = false;
                isMinusEnable = true;
                num = maxSku;
            } else {
                isPlusEnable = true;
                isMinusEnable = true;
            }
        }
        setButtonsEnabled(addButton, reduceButton, isPlusEnable, isMinusEnable);
        return num;
    }

    /**
     * state1 applies to the add button and state2 to the reduce button.
     */
    protected void setButtonsEnabled(View addButton, View reduceButton, boolean state1,
                                     boolean state2) {
        addButton.setEnabled(state1);
        reduceButton.setEnabled(state2);
    }

    public void refreshPage(int type) {
        // CountTextRunnable runs later through post with the given type.
        post(new CountTextRunnable(this, type));
    }

    public void initTitle() {
        commonTitle = findViewById(R.id.common_title);
        titleText = (TextView) commonTitle.findViewById(R.id.titleText);
        titleText.setText("礼品包装");
        titleBack = findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        // The back arrow closes the page through CloseClickListener.
        titleBack.setOnClickListener(new CloseClickListener(this));
    }

    public void initData() {
        // Sends a null body, so the server returns the stored cart. The wrap list is requested at
        // the same time, and the two can finish in either order.
        requestCart("getGiftCart", null);
        queryGiftWraps();
    }

    /**
     * Renders a GiftCartData: the main product with its stock state, required gifts and quantity
     * buttons, then the wrap and greeting rows, then the totals. A null input changes nothing.
     */
    void updateUI(GiftCartData data) {
        if (data == null) {
            Log.d("GiftShoppingActivity", "updateUI data =null,return!");
            return;
        }
        WrapGoods wrapGoods = data.wrapGoods;
        MainGoods mainGoods = data.mainGoods;
        GreetingGoods grettingGoods = data.greetingGoods;
        if (mainGoods != null) {
            singleProductName.setText(mainGoods.name);
            singleProductPrice.setText(mainGoods.getPrice());
            singleProductNumEt.setText(String.valueOf(mainGoods.num));
            JDImageUtils.displayImage(mainGoods.imgUrl, singleProductImage,
                    mDisplayImageOptions, true);
            // A suit tip gets a label image in front of it. Without a tip, the extra title line is
            // hidden.
            if (!TextUtils.isEmpty(mainGoods.suitTip)) {
                showSuitTip(mainGoods.suitTip);

            } else {
                productOtherTitle.setVisibility(View.GONE);
            }
            // An out-of-stock main product cannot be edited: the editor is hidden and a fixed
            // "X<count>" is shown, for example "X2". stockState must not be null here.
            if (mainGoods.stockState.equals(getString(R.string.order_commodity_no_stock))) {
                singleStockTip.setVisibility(View.VISIBLE);
                singleStockTip.setText(getString(R.string.order_commodity_no_stock));
                singleStockTip.setTextColor(getResources().getColor(R.color.white));
                singleStockTip.setBackgroundResource(R.drawable.cart_no_stock_bg_shape);
                singleProductNumEdit.setVisibility(View.GONE);
                singleProductNumShow.setText("X" + mainGoods.num);
                singleProductNumShow.setVisibility(View.VISIBLE);
            } else if (mainGoods.remainNum > 0 && mainGoods.remainNum <= 5) {
                singleProductNumEdit.setVisibility(View.VISIBLE);
                singleProductNumShow.setVisibility(View.GONE);
                singleStockTip.setVisibility(View.VISIBLE);
                singleStockTip.setText("仅剩" + mainGoods.remainNum + "件");
                singleStockTip.setTextColor(Color.parseColor("#4b4b4b"));
                singleStockTip.setBackgroundResource(R.drawable.cart_remain_view_bg);
            } else {
                singleStockTip.setVisibility(View.GONE);
                singleProductNumEdit.setVisibility(View.VISIBLE);
                singleProductNumShow.setVisibility(View.GONE);
            }
            GiftCartInfo2 mGiftCartInfo2 = mainGoods.skuGroup;
            if (mGiftCartInfo2 != null) {
                showMustGifts(mGiftCartInfo2.skuList);
            }
            // The limit passed on is the remaining stock, capped at 1000. With action 0, only the
            // button states are updated, and the return value is ignored.
            if (mainGoods.remainNum < 1000) {
                updateNumButtons(singleProductNumEt, singleNumAdd, singleNumReduce,
                        mainGoods.remainNum, 0);
            } else {
                updateNumButtons(singleProductNumEt, singleNumAdd, singleNumReduce,
                        1000, 0);
            }

            int cartNum = 1;
            try {
                cartNum = Integer.parseInt(singleProductNumEt.getText().toString());
            } catch (Exception e) {
            }
            // This runs after updateNumButtons, so its decision for the plus button wins. With
            // stock 3 and count 3 plus is off; with stock 0 plus is turned back on.
            if (mainGoods.remainNum == 0 || cartNum < mainGoods.remainNum) {
                singleNumAdd.setEnabled(true);
            } else {
                singleNumAdd.setEnabled(false);
            }
        }

        if (wrapGoods != null) {
            wrapName.setText(wrapGoods.name);
            wrapNumShow.setText(getString(R.string.gift_product_num, wrapGoods.num));
            wrapPrice.setText(wrapGoods.getPrice());
            JDImageUtils.displayImage(wrapGoods.imgUrl, wrapImage, mDisplayImageOptions, true);
            // setChecked would fire the listener and send a selection change for a state that came
            // from the server. Detaching it around the call keeps the redraw silent.
            wrapCheckBox.setOnCheckedChangeListener(null);
            if (wrapGoods.checkType == 1) {
                wrapCheckBox.setChecked(true);
            } else {
                wrapCheckBox.setChecked(false);
            }
            wrapCheckBox.setOnCheckedChangeListener(wrapCheckedListener);
            // Compared with the order no-stock string, so stockState must not be null here either.
            if (wrapGoods.stockState.equals(getString(R.string.order_commodity_no_stock))) {
                wrapStockTip.setVisibility(View.VISIBLE);
                wrapStockTip.setText(getString(R.string.order_commodity_no_stock));
            } else {
                wrapStockTip.setVisibility(View.GONE);
            }

        }

        if (grettingGoods != null) {
            greetingName.setText(grettingGoods.name);
            greetingNumShow.setText(getString(R.string.gift_product_num, grettingGoods.num));
            greetingPrice.setText(grettingGoods.getPrice());
            JDImageUtils.displayImage(grettingGoods.imgUrl, greetingImage, mDisplayImageOptions,
                    true);
            // Same detach-and-reattach as for the wrap box, so redrawing does not count as a user
            // toggle.
            greetingCheckBox.setOnCheckedChangeListener(null);
            if (grettingGoods.checkType == 1) {
                greetingCheckBox.setChecked(true);
            } else {
                greetingCheckBox.setChecked(false);
            }
            greetingCheckBox.setOnCheckedChangeListener(greetingCheckedListener);
            if (grettingGoods.stockState
                    .equals(getString(R.string.order_commodity_no_stock))) {
                greetingStockTip.setVisibility(View.VISIBLE);
                greetingStockTip.setText(getString(R.string.order_commodity_no_stock));
            } else {
                greetingStockTip.setVisibility(View.GONE);
            }
        }

        // The settle count comes from getCartData, but the total price shown next to it comes from
        // data.
        settleAccountsBut.setText(buildSettleText());
        cartCountPriceTv.setText(getString(R.string.cart_count_price_giftshop,
                formatPrice(data.finalPrice)));
        double originalReturnPrice = parseDoubleSafe(data.returnPriceText);

        // Without a positive original return price, only the return price is shown. Otherwise both
        // amounts are shown, formatted with two decimals.
        if (originalReturnPrice <= 0) {
            originalReturnPriceTv.setText(getString(R.string.cart_count_price_reprice_2,
                    formatPrice(data.returnPrice)));
        } else {
            originalReturnPriceTv.setText(getString(R.string.cart_count_price_reprice,
                    formatPrice(data.returnPrice), formatPrice(originalReturnPrice)));
        }

        // Runs after the settle text is set, so a selected greeting card with no content leaves
        // checkout switched off.
        updateGreetingState();

        // Reads tips from the cartData field, not from data, so cartData has to be set before this
        // method runs. Empty tips leave the earlier text in place.
        if (!TextUtils.isEmpty(cartData.tips)) {
            bottomTips.setText(cartData.tips);
        }

        // The price bar and product row become visible and the error view is hidden only once a
        // cart has been rendered.
        cartCountPriceLayout.setVisibility(View.VISIBLE);
        cartProductItem.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Posts a cart request to the gateway with the given function id and optional JSON body, using
     * effect 0 and a new cart listener. It is asynchronous: results come back only through the
     * listener.
     */
    public void requestCart(String functionId, JSONObject param) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setJsonParams(param);
        httpSetting.setNotifyUser(false);
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setReadTimeout(15 * 1000);
        httpSetting.setAttempts(5);
        httpSetting.setEffect(0);
        httpSetting.setListener(getHttpListener());
        getHttpGroupaAsynPool().add(httpSetting);

    }

    public void showSuitTip(String suitTip) {
        BitmapDrawable suitDrawable = (BitmapDrawable) getResources().getDrawable(
                R.drawable.cart_two_icon);

        // The label image is the suit icon with the reduce text drawn on it, 35dp wide and
        // spanning from 1.5dp to 16.5dp high.
        com.weltetia.app.mall.utils.ui.ReduceLabelDrawable drawable = new com.weltetia.app.mall.utils.ui.ReduceLabelDrawable(
                GiftShoppingActivity.this, getString(R.string.shopping_cart_product_up_reduce),
                suitDrawable);
        // Rect: left, top, right, bottom
        drawable.setBounds(new Rect(0, DPIUtil.dip2px(1.5f), DPIUtil.dip2px(35),
                DPIUtil.dip2px(16.5f)));
        // The span covers only the first of eight leading spaces, so the label takes that spot and
        // the other seven spaces keep a gap before the tip text.
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        StringBuilder title = new StringBuilder();
        title.append("        ").append(suitTip);
        SpannableStringBuilder spannbleBuild = new SpannableStringBuilder(
                title.toString());

        spannbleBuild.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        productOtherTitle.setText(spannbleBuild);
        productOtherTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the wrap list into ViewPager pages and sets up the page indicator. An empty or null
     * list leaves the pager as it was.
     */
    public void showWrapData(ArrayList<WrapEntry> list, final ViewPager vp,
                             final LinearLayout llLayout) {
        Log.i("GiftShoppingActivity", "showWrapData list size = "
                + (list == null ? 0 : list.size()));
        if (list == null || list.size() == 0) {
            return;
        }
        int pageSize = 1;
        int listSize = list.size();

        // Two wraps go on each page: 5 wraps give ceil(2.5) = 3 pages, while 1 or 2 wraps give one
        // page.
        if (listSize > 2) {
            pageSize = (int) Math.ceil(listSize / 2.0);
        }
        Log.d("GiftShoppingActivity", " initCursorLayout -->> pageSize : " + pageSize);
        if (pageSize > 1) {// 多余一页才显示圆点
            initCursorLayout(pageSize, llLayout);
        } else {
            // With a single page the dots are made INVISIBLE, not GONE, so the layout keeps their
            // space.
            llLayout.setVisibility(View.INVISIBLE);
        }
        GiftWrapPagerAdapter adapter = new GiftWrapPagerAdapter(
                this, pageSize, list);
        vp.setOnPageChangeListener(new GiftPageChangeListener(
                this, pageSize, llLayout));
        // The adapter is set through a posted runnable, not right away. The page listener is set
        // first, so the indicator follows page changes.
        post(new UpdateAdapterRunnable(this, vp, adapter,
                llLayout));

    }

    private void initCursorLayout(int count, LinearLayout llLayout) {
        // The dots are built later through post, not right away.
        post(new IndicatorBuildRunnable(this, llLayout, count));
    }

    /**
     * Highlights one indicator: the selected page gets a red 30x2dp bar and the others get gray
     * 27x1dp bars, each with 1dp side margins. An index out of range leaves all bars gray.
     */
    final void updateCursor(int selectItem, ViewGroup cursorLayout) {
        LinearLayout.LayoutParams layoutParam = null;
        int childCount = cursorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cursor = (View) cursorLayout.getChildAt(i);
            if (i == selectItem) {
                cursor.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
                layoutParam = new LinearLayout.LayoutParams(DPIUtil.dip2px(30),
                        DPIUtil.dip2px(2));
            } else {
                cursor.setBackgroundColor(getResources().getColor(R.color.gray));
                layoutParam = new LinearLayout.LayoutParams(DPIUtil.dip2px(27),
                        DPIUtil.dip2px(1));
            }
            layoutParam.leftMargin = DPIUtil.dip2px(1);
            layoutParam.rightMargin = DPIUtil.dip2px(1);
            cursor.setLayoutParams(layoutParam);
        }
    }

    protected void showMustGifts(List<GiftSkuItem> mustGifts) {
        // Removes the old rows first, so calling this again does not add the same rows twice. A
        // null or empty list hides the whole block.
        mustGiftLayout.removeAllViews();
        LinearLayout.LayoutParams lPLinear;
        if (mustGifts != null && mustGifts.size() > 0) {
            mustGiftLayout.setVisibility(View.VISIBLE);
            int length = mustGifts.size();
            for (int i = 0; i < length; i++) {
                GiftSkuItem item = mustGifts.get(i);
                View itemView = ImageUtil.inflate(R.layout.cart_gitshop_item_delete,
                        null);
                TextView name = (TextView) itemView
                        .findViewById(R.id.cart_must_gift_name);
                TextView noStock = (TextView) itemView
                        .findViewById(R.id.cart_must_gift_no_stock);
                TextView delete = (TextView) itemView
                        .findViewById(R.id.cart_must_gift_delete);
                TextView num = (TextView) itemView
                        .findViewById(R.id.cart_must_gift_num);
                LinearLayout contentLay = (LinearLayout) itemView
                        .findViewById(R.id.cart_yb_gift_content);
                View rightView = itemView
                        .findViewById(R.id.cart_must_gift_right);

                String tagName = getString(R.string.cart_must_gift_tag)
                        + item.name;
                name.setText(tagName);

                contentLay
                        .setBackgroundResource(R.drawable.cart_gift_yb_select_selector);
                rightView.setVisibility(View.GONE);

                // Gift stock is compared with the cart no-stock string, a different resource from
                // the one updateUI uses for the main product.
                if (TextUtils.equals(item.stockState,
                        getString(R.string.shopping_cart_no_stock))) {
                    Log.d("GiftShoppingActivity", " createSingleView -->> no stock  : ");
                    // An out-of-stock gift shows the no-stock mark instead of its count. Only
                    // gifts of type 2 also get the delete action, handled by GiftAddClickListener.
                    rightView.setVisibility(View.VISIBLE);
                    noStock.setVisibility(View.VISIBLE);
                    num.setVisibility(View.GONE);
                    if (item.type == 2) {
                        delete.setVisibility(View.VISIBLE);
                        delete.setOnClickListener(new GiftAddClickListener(this, item));
                    } else {
                        delete.setVisibility(View.GONE);
                    }

                }
                lPLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Rows are 8dp apart, and the last row has no bottom margin, so nothing is added
                // below the block.
                if (i == length - 1) {
                    lPLinear.bottomMargin = DPIUtil.dip2px(0.0F);
                } else {
                    lPLinear.bottomMargin = DPIUtil.dip2px(8);
                }
                mustGiftLayout.addView(itemView, lPLinear);

            }
        } else {
            mustGiftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the wrap panel first, then the enlarged image, and only then leaves the
        // page. Each close uses up the key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (giftWrapLayout.getVisibility() == View.VISIBLE) {
                setGiftWrapPanelVisible(false);
                return true;
            } else if (bigImageView.getVisibility() == View.VISIBLE) {
                bigImageView.setVisibility(View.GONE);
                // The placeholder is put back so the next enlargement does not first show the
                // previous image.
                bigImage.setImageDrawable(exceptionDrawable);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Field initializers run while the activity object is built, before onCreate, so
     * initProductViews and updateUI can attach these listeners.
     */
    public CheckBox.OnCheckedChangeListener wrapCheckedListener = new SelectFirstCheckListener(
            this);

    public CheckBox.OnCheckedChangeListener greetingCheckedListener = new SelectSecondCheckListener(
            this);


    /**
     * Creates an empty cart on first access, so code that goes through here never gets null. The
     * empty cart replaces the null field.
     */
    public GiftCartData getCartData() {
        if (cartData == null) {
            cartData = new GiftCartData();
        }
        return cartData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 100 is handled. The card is read from the
        // "cartItem" extra, so data and its extras must be present. The case then falls through to
        // the default break.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case 100: {
                        currentGreetingCard = (GiftGreetings) data.getExtras()
                                .getSerializable("cartItem");
                        updateGreetingState();
                        break;
                    }

                }
            }

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when the cart has no greeting card. A selected card that is missing or empty
     * disables checkout; once it has content, checkout is enabled and greetingSaved is set.
     */
    public void updateGreetingState() {
        if (getCartData().greetingGoods != null) {
            if (getCartData().greetingGoods.isSelected) {
                writeCardView.setVisibility(View.VISIBLE);
                if (currentGreetingCard != null) {
                    Log.d("GiftShoppingActivity",
                            "mCurrentCardItem hasSaved= "
                                    + currentGreetingCard.hasContent());
                    Log.d("GiftShoppingActivity",
                            "mCurrentCardItem content= "
                                    + currentGreetingCard.content);
                }
                // Until the card has content, the entry offers "write" and settle stays off. After
                // that it offers "edit".
                if (currentGreetingCard == null
                        || !currentGreetingCard.hasContent()) {

                    toCartText.setText(getString(R.string.gift_write_greeting));
                    settleAccountsBut.setEnabled(false);

                } else {
                    toCartText.setText(getString(R.string.gift_edit_greeting));
                    settleAccountsBut.setEnabled(true);
                    greetingSaved = true;
                }
            } else {
                // An unselected card hides its write entry with INVISIBLE, so the row keeps its
                // height, and checkout is allowed.
                writeCardView.setVisibility(View.INVISIBLE);
                settleAccountsBut.setEnabled(true);

            }
        }
    }

    /**
     * Set in onDestroy so that events still arriving afterwards are ignored.
     */
    private boolean mIsDestroy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        exceptionDrawable = null;
        // Unregistering here matches the registration in onCreate, so the bus stops sending events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    com.weltetia.app.mall.shopping.engine.ShoppingEngine.ShoppingCallback shoppingCallback = new DefaultCheckedListener(this);

    /**
     * greenrobot EventBus calls this on the main thread for each posted BaseEvent. Only the
     * "event_type_gift_shop_finish" type is handled, and it closes the page.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        if (mIsDestroy) {
            return;
        }
        if (baseEvent != null) {
            String type = baseEvent.getType();
            if ("event_type_gift_shop_finish".equals(type)) {
                if (Log.D) {
                    Log.d("GiftShoppingActivity", "submit order success! finish");
                }
                finish();
            }
        }
    }

}
