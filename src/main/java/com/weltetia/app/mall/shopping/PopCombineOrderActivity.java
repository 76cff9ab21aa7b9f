/*
 * Shows a paged list of recommended items for one vendor and shop, together with how much more the
 * order must cost to reach the fare amount. onCreate reads the total price, fare, vendor, shop and
 * SKU ids from the intent extras and works out the difference as fare minus total. It then binds
 * the views, fills the price texts and asks for the first page of recommendations. The listener
 * objects made in the constructor each get this activity. The paging fields (pageNum, loading,
 * hasMore, totalCount) and the list behind the adapter are package-visible, so code in the same
 * package can change them. When another screen returns a result, the cart is synced again.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.CartSyncUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.Recommend;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CartListAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Base class MyActivity supplies mHttpGroupWithNPS, the title-back helper and the async pool used
 * below.
 */
public class PopCombineOrderActivity extends MyActivity {
    private LinearLayout summaryBar;
    private LinearLayout loadingLayout;
    private LinearLayout bottomBar;
    private ImageView leftIcon;
    private TextView leftTitle;
    private TextView leftSubtitle;
    private TextView leftHint;
    private ImageView rightIcon;
    private TextView rightTitle;
    private TextView rightSubtitle;
    private TextView rightHint;
    private Button submitButton;
    LinearLayout footerLayout;
	JDProgressBar progressBar;
    private ListView listView;
    private TextView freightView;
    LinearLayout contentLayout;
    private TextView totalPriceView;
    private TextView fareView;
    private RelativeLayout freightTipLayout;
    String totalPrice;
    String fare;
    String priceDiff;
    private String skuIds;
    long venderId;
    private long shopId;
    RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    /**
     * US symbols keep the decimal separator a dot whatever the device locale, because
     * refreshPriceText later reads priceDiff back with Double.parseDouble; "0.00" pads to two
     * places, so 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Time of the last accepted call to isRequestTooFrequent, in epoch milliseconds.
     */
    protected long lastClickTime = 0;
    boolean loading = false;
    /**
     * requestCombineOrder sends pageNum and pageSize with every request, and the progress bar is
     * shown only while pageNum is 1.
     */
    int pageNum = 1;
    private final int pageSize = 20;
    int totalCount = 0;
    boolean hasMore = false;
    
    JDDisplayImageOptions imageOptions;
    /**
     * The adapter gets this same list object, so changes to it show up in the list view after the
     * adapter is notified.
     */
    ArrayList<Recommend> recommendList = new ArrayList<Recommend>();
    CartListAdapter adapter = null;
   
    AbsListView.OnScrollListener scrollListener;
    RecommendCallback requestListener;
    public ShoppingBaseController.AddCartListener addCartListener;

    public PopCombineOrderActivity() {
        // Rounds image corners by 3 dp, turned into pixels for the current screen density.
        this.imageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
        this.scrollListener = new CombineScrollListener(this);
        this.requestListener = new CombineOrderCallback(this);
        this.addCartListener = new CombineAddCartListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130904316);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.totalPrice = bundle.getString("TOTAL_PRICE");
            this.fare = bundle.getString("FARE");
            this.venderId = bundle.getLong("VENDERID");
            this.shopId = bundle.getLong("SHOPID");
            this.skuIds = bundle.getString("SKU_IDS");
            // BigDecimal keeps the subtraction exact. For example, fare "99" and total "79.9" give
            // 19.1, which is formatted as "19.10"; a positive result is the amount still missing.
            BigDecimal totalBig = new BigDecimal(this.totalPrice);
            BigDecimal fareBig = new BigDecimal(this.fare);
            this.priceDiff = formatNumber(Double.valueOf(fareBig.subtract(totalBig).doubleValue()));
        }
        // Destroys any existing request group before making a new one, so two groups never run
        // side by side.
        if (this.mHttpGroupWithNPS != null) {
            this.mHttpGroupWithNPS.destory();
        }
        this.mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), PopCombineOrderActivity.class.getSimpleName(), "", false);
        setTitleBack((ImageView) findViewById(2131165316));
        this.listView = (ListView) findViewById(2131172773);
        this.freightView = (TextView) findViewById(2131172772);
        this.contentLayout = (LinearLayout) findViewById(2131172777);
        this.totalPriceView = (TextView) findViewById(2131172778);
        this.fareView = (TextView) findViewById(2131172779);
        this.freightTipLayout = (RelativeLayout) findViewById(2131172780);
        this.rootLayout = (RelativeLayout) findViewById(2131172770);
        this.progressBar = new JDProgressBar(this);
        this.bottomLayout = (LinearLayout) findViewById(2131172782);
        this.summaryBar = (LinearLayout) findViewById(2131172783);
        this.loadingLayout = (LinearLayout) findViewById(2131166138);
        this.bottomBar = (LinearLayout) findViewById(2131172784);
        // The summary bar and the bottom bar use the same child ids, so each lookup starts from
        // its own bar and not from the activity.
        this.leftIcon = (ImageView) this.summaryBar.findViewById(2131165239);
        this.leftTitle = (TextView) this.summaryBar.findViewById(2131165240);
        this.leftSubtitle = (TextView) this.summaryBar.findViewById(2131165241);
        this.leftHint = (TextView) this.summaryBar.findViewById(2131165242);
        this.rightIcon = (ImageView) this.bottomBar.findViewById(2131165239);
        this.rightTitle = (TextView) this.bottomBar.findViewById(2131165240);
        this.rightSubtitle = (TextView) this.bottomBar.findViewById(2131165241);
        this.rightHint = (TextView) this.bottomBar.findViewById(2131165242);
        this.submitButton = (Button) this.bottomBar.findViewById(2131165236);
        this.leftIcon.setImageDrawable(getResources().getDrawable(2130837707));
        this.leftTitle.setText(getString(2131231071));
        this.leftSubtitle.setText(getString(2131231073));
        // 8 is View.GONE.
        this.leftHint.setVisibility(8);
        this.rightIcon.setImageDrawable(getResources().getDrawable(2130837708));
        this.rightTitle.setText(getString(2131231059));
        this.rightSubtitle.setVisibility(8);
        this.rightHint.setVisibility(8);
        this.submitButton.setText(getString(2131233733));
        // The footer is added before setAdapter, because older ListView versions throw if a footer
        // is added after an adapter is set.
        View footer = ImageUtil.inflate(2130904111, null);
        this.footerLayout = (LinearLayout) footer.findViewById(2131171824);
        this.listView.addFooterView(footer);
        this.submitButton.setOnClickListener(new CombineSubmitClickListener(this));
        this.freightTipLayout.setOnClickListener(new CombineFreightClickListener(this));
        // The fare is cut to a whole number for this label, so "99.9" shows as 99.
        this.freightView.setText(getResources().getString(2131231196, new StringBuilder(String.valueOf((int) Double.parseDouble(this.fare))).toString()));
        refreshPriceText();
        // The from and to arrays are empty, so no columns are mapped automatically.
        this.adapter = new CombineOrderAdapter(this, this, this.recommendList, 2130904110, new String[0], new int[0]);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        // Starts the first page at once; later pages use the same method with a higher pageNum.
        requestCombineOrder();
    }

    /**
     * Switches the content, the list, the loading placeholder and the bottom area in one call;
     * each argument is a View visibility constant.
     */
    public final void setViewVisibilities(int contentVisibility, int listVisibility, int loadingVisibility, int bottomVisibility) {
        this.contentLayout.setVisibility(contentVisibility);
        this.listView.setVisibility(listVisibility);
        this.loadingLayout.setVisibility(loadingVisibility);
        this.bottomLayout.setVisibility(bottomVisibility);
    }

    final void requestCombineOrder() {
        // The progress overlay is attached only for page one and only if it has no parent yet,
        // because adding a view that already has a parent throws IllegalStateException.
        if (this.progressBar.getParent() == null && 1 == this.pageNum) {
            this.rootLayout.addView(this.progressBar);
        }
        // The price difference goes as a string, two decimals and a dot separator, and results
        // arrive through requestListener.
        RecommendRequest.requestRecommend(this.mHttpGroupWithNPS, this.skuIds, this.venderId, this.shopId, "" + this.priceDiff, this.pageNum, this.pageSize, Integer.valueOf(3), this.requestListener);
    }

    public void onPause() {
        super.onPause();
        if (this.mHttpGroupWithNPS != null) {
            // Pauses the request group along with the activity.
            this.mHttpGroupWithNPS.onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Log.D) {
            Log.d("PopCombineOrderActivity", " -->>CombineOrderActivity  onActivityResult ");
        }
        // Syncs the cart without cache after a result comes back; for vendor 1000 the field string
        // is "num,V1000.venderPrice".
        CartSyncUtils.syncCartWithNoCache(getHttpGroupWithNPSGroup(), this, null, new ShoppingBaseController.ShoppingHttpListener(new CombineCartHttpListener(this)), "1", "num,V" + String.valueOf(this.venderId).trim() + ".venderPrice", this.rootLayout);
    }
    
    /**
     * Debounces repeated actions: true means the call came less than 800 ms after the last
     * accepted one. Only accepted calls move the timestamp, so with an accepted call at 0 ms, a
     * call at 500 returns true and a call at 900 returns false.
     */
    protected final boolean isRequestTooFrequent() {
        long time = System.currentTimeMillis();
        if (time - this.lastClickTime < 800) {
            return true;
        }
        this.lastClickTime = time;
        return false;
    }

    public final void refreshPriceText() {
        // A positive difference shows the total with the missing amount and hides the freight tip.
        // Zero or a negative difference shows the other total text and a fixed fare text, and
        // makes the tip visible (0 is View.VISIBLE).
        if (Double.parseDouble(this.priceDiff) > 0.0d) {
            this.totalPriceView.setText(getResources().getString(2131233286, this.totalPrice));
            this.fareView.setText(getResources().getString(2131231194, this.priceDiff));
            this.freightTipLayout.setVisibility(8);
            return;
        }
        this.totalPriceView.setText(getResources().getString(2131233287, this.totalPrice));
        this.fareView.setText(getResources().getString(2131231195));
        this.freightTipLayout.setVisibility(0);
    }

    /**
     * DecimalFormat.format(Object) accepts Number values; for anything else it throws
     * IllegalArgumentException, which is caught here, and the value's own toString is returned
     * instead.
     */
    final String formatNumber(Object number) {
        try {
            return this.priceFormat.format(number);
        } catch (Exception e) {
            if (Log.V) {
                e.printStackTrace();
            }
            return number.toString();
        }
    }
}
